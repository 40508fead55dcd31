/*
 * Checks the values SharedPreferencesSettingsStore reports for the fresh app from AppTestBase. It
 * also checks that setting the favourites id and then clearing it drives what getCurrentUser
 * returns.
 */
package com.dalvatra.conjugacao.settings;

import com.dalvatra.conjugacao.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsStoreTest extends AppTestBase {

    /** A fresh install has ads on, no saved version, a first run and no user; clearing the favourites id signs out. */
    @Test
    public void defaultsAndClearedFavoritesId() {
        SharedPreferencesSettingsStore store = new SharedPreferencesSettingsStore();
        // isFirstTime starts false while isFirstRun starts true, so the two are separate flags and
        // one can't stand in for the other.
        assertFalse(store.isFirstTime(app()));
        assertNull(store.getSavedVersion(app()));
        assertTrue(store.isFirstRun(app()));
        assertNull(store.getCurrentUser(app()));
        store.setFavoritesId(app(), "user-1");
        assertEquals("user-1", store.getCurrentUser(app()));
        store.clearFavoritesId(app());
        assertNull(store.getCurrentUser(app()));
    }
}
