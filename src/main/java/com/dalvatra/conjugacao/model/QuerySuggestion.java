/*
 * Search suggestion holding a text and a history flag, made Parcelable. writeToParcel and the
 * private Parcel constructor have to stay in the same field order.
 */
package com.dalvatra.conjugacao.model;

import android.os.Parcel;

public class QuerySuggestion implements SearchSuggestion {

    private String text;
    private Boolean history;

    public QuerySuggestion(String text, Boolean isHistory) {
        this.text = text;
        this.history = isHistory;
    }

    @Override
    public String getBody() {
        return text;
    }

    public Boolean getHistory() {
        return history;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // writeValue is used because history is a boxed Boolean: a null flag survives the round
        // trip, which writeByte would not allow.
        dest.writeValue(history);
    }

    public static final Creator<QuerySuggestion> CREATOR = new Creator<QuerySuggestion>() {
        @Override
        public QuerySuggestion createFromParcel(Parcel in) {
            return new QuerySuggestion(in);
        }

        @Override
        public QuerySuggestion[] newArray(int size) {
            return new QuerySuggestion[size];
        }
    };

    private QuerySuggestion(Parcel in) {
        text = in.readString();
        // Reads the text first, then the flag, mirroring writeToParcel.
        history = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
