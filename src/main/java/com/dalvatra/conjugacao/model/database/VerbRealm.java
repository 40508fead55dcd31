/*
 * Realm entity for a verb, stored under the Realm class and column names given in the annotations,
 * which differ from the Java field names. It is also Parcelable, so a verb can travel in a Bundle,
 * as ConjugationListFragment does. The fields are read and written only through the realmGet$ and
 * realmSet$ methods, which the public accessors and the Parcel code both call.
 */
package com.dalvatra.conjugacao.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_dalvatra_conjugacao_model_database_VerbRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

/**
 * Verbo Realm | RealmObject
 * Para acessar a database, é feito através de uma instância de {@link VerbRealm}
 */

@RealmClass(name = "Verbo")
public class VerbRealm extends RealmObject implements Parcelable, com_dalvatra_conjugacao_model_database_VerbRealmRealmProxyInterface {

    /**
     * Primary key, so each stored verb has a distinct id.
     */
    @PrimaryKey
    private int id;
    @RealmField(name = "verbo")
    private String infinitive;
    @RealmField(name = "verboLimpo")
    private String plainInfinitive;
    /**
     * The Java name differs from the stored column name; queries against the database must use the
     * name in the annotation.
     */
    @RealmField(name = "pastParticiple")
    private String irregularForms;
    @RealmField(name = "favorito")
    private boolean favorite;
    private String meaning;
    @RealmField(name = "example")
    private String details;

    /**
     * Returns the infinitive when it is non-null and non-empty, otherwise the plain infinitive,
     * which may itself be null. For example, infinitive "" and plain infinitive "x" gives "x".
     */
    public String getDisplayName() {
        return realmGet$infinitive() != null && !realmGet$infinitive().isEmpty() ? realmGet$infinitive() : realmGet$plainInfinitive();
    }

    public String getIrregularForms() {
        return realmGet$irregularForms();
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public String getDetails() {
        return realmGet$details();
    }

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public VerbRealm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, infinitive, plain infinitive, irregular forms, favorite, meaning,
        // details.
        // The Parcel constructor must read in exactly this order.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$infinitive());
        dest.writeString(realmGet$plainInfinitive());
        dest.writeString(realmGet$irregularForms());
        // Parcel has no boolean writer used here, so favorite goes as 1 or 0; the constructor
        // turns any non-zero byte back into true.
        dest.writeByte((byte) (realmGet$favorite() ? 1 : 0));
        dest.writeString(realmGet$meaning());
        dest.writeString(realmGet$details());
    }

    /**
     * A VerbRealm built here with new is a standalone object, not attached to any Realm, so
     * setting fields needs no write transaction.
     */
    protected VerbRealm(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$infinitive(in.readString());
        realmSet$plainInfinitive(in.readString());
        realmSet$irregularForms(in.readString());
        realmSet$favorite(in.readByte() != 0);
        realmSet$meaning(in.readString());
        realmSet$details(in.readString());
    }

    /**
     * Parcelable requires this static CREATOR; getParcelable in ConjugationListFragment uses it to
     * rebuild the verb from the arguments.
     */
    public static final Creator<VerbRealm> CREATOR = new Creator<VerbRealm>() {
        @Override
        public VerbRealm createFromParcel(Parcel in) {
            return new VerbRealm(in);
        }

        @Override
        public VerbRealm[] newArray(int size) {
            return new VerbRealm[size];
        }
    };

    /**
     * These realmGet$ and realmSet$ methods implement the proxy interface and are the only code
     * that reads or writes the fields directly.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$infinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    @Override
    public void realmSet$plainInfinitive(String plainInfinitive) {
        this.plainInfinitive = plainInfinitive;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$irregularForms(String irregularForms) {
        this.irregularForms = irregularForms;
    }

    @Override
    public void realmSet$meaning(String meaning) {
        this.meaning = meaning;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$details(String details) {
        this.details = details;
    }

    @Override
    public String realmGet$infinitive() {
        return infinitive;
    }

    @Override
    public String realmGet$plainInfinitive() {
        return plainInfinitive;
    }

    @Override
    public String realmGet$irregularForms() {
        return irregularForms;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public String realmGet$meaning() {
        return meaning;
    }

    @Override
    public String realmGet$details() {
        return details;
    }
}
