/*
 * Writes a QuerySuggestion and a VerbRealm into an Android Parcel and reads each back through its
 * CREATOR, then compares every field of the copy with the value that was written. Robolectric runs
 * the class so Parcel works on the JVM. Both tests go through roundTrip, which handles the write,
 * the rewind and the read.
 */
package com.dalvatra.conjugacao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvatra.conjugacao.model.database.VerbRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * Writing leaves the parcel's position at its end, so the position is reset to 0 before
     * createFromParcel reads. Without that reset the read would start past the data. The parcel is
     * recycled only after the copy has been built from it.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** A suggestion keeps its text and its history flag, null included. */
    @Test
    public void querySuggestionRoundTrip() {
        QuerySuggestion unknown = roundTrip(new QuerySuggestion("falar", null), QuerySuggestion.CREATOR);
        assertEquals("falar", unknown.getBody());
        // A null history has to come back as null, not as false, so the write side must keep the
        // null case apart from the two boolean values.
        assertNull(unknown.getHistory());
        QuerySuggestion history = roundTrip(new QuerySuggestion("pôr", true), QuerySuggestion.CREATOR);
        assertEquals("pôr", history.getBody());
        assertEquals(Boolean.TRUE, history.getHistory());
    }

    /** A verb keeps every field, the favourite flag included. */
    @Test
    public void verbRoundTrip() {
        VerbRealm verb = new VerbRealm();
        verb.realmSet$id(18);
        verb.realmSet$infinitive("pôr");
        verb.realmSet$plainInfinitive("por");
        verb.realmSet$irregularForms("6#1:ponho");
        verb.realmSet$favorite(true);
        verb.realmSet$meaning("Colocar");
        verb.realmSet$details("pôr|pondo|posto");
        VerbRealm copy = roundTrip(verb, VerbRealm.CREATOR);
        assertEquals(18, copy.realmGet$id());
        assertEquals("pôr", copy.realmGet$infinitive());
        assertEquals("por", copy.realmGet$plainInfinitive());
        // The asserts mix plain getters with realmGet$ accessors, so the copy has to show the same
        // value through both kinds of access.
        assertEquals("6#1:ponho", copy.getIrregularForms());
        assertTrue(copy.isFavorite());
        assertEquals("Colocar", copy.realmGet$meaning());
        assertEquals("pôr|pondo|posto", copy.getDetails());
    }
}
