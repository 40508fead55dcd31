/*
 * Reads and writes the app's settings in one private SharedPreferences file, one key per setting.
 * Every accessor reopens the file through the Context it is given, so callers pass a context on
 * each call and the object caches nothing. Writes use apply(), which updates the in-memory values
 * at once and saves to disk in the background, so a read right after a write already sees the new
 * value.
 */
package com.dalvatra.conjugacao.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one SharedPreferences file.
 */
public class SharedPreferencesSettingsStore {

    private static final String PREFS_NAME = "conjugacao_settings";
    private static final String KEY_ADS_REMOVED = "ads_removed";
    private static final String KEY_VERSION = "version";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_FAVORITES_ID = "favorites_id";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The "ads removed" purchase flag: false until a purchase sets it.
     */
    public boolean isFirstTime(Context context) {
        // isFirstTime and setFirstTime both use KEY_ADS_REMOVED; no other method touches that key.
        return prefs(context).getBoolean(KEY_ADS_REMOVED, false);
    }

    public void setFirstTime(Context context, boolean adsRemoved) {
        prefs(context).edit().putBoolean(KEY_ADS_REMOVED, adsRemoved).apply();
    }

    /**
     * The app version seen last, or null before the first save.
     */
    public String getSavedVersion(Context context) {
        // Returns null until saveVersion has run once, so a caller comparing versions must handle
        // null.
        return prefs(context).getString(KEY_VERSION, null);
    }

    public void saveVersion(Context context, String version) {
        prefs(context).edit().putString(KEY_VERSION, version).apply();
    }

    /**
     * True until {@link #setFirstRun(Context, boolean)} stores false.
     */
    public boolean isFirstRun(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(Context context, boolean firstRun) {
        prefs(context).edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
    }

    /**
     * The signed-in user's id for cloud favourites, or null when none is stored.
     */
    public String getFavoritesId(Context context) {
        return prefs(context).getString(KEY_FAVORITES_ID, null);
    }

    public void setFavoritesId(Context context, String id) {
        prefs(context).edit().putString(KEY_FAVORITES_ID, id).apply();
    }

    public void clearFavoritesId(Context context) {
        // Removing the key, rather than storing null, brings getFavoritesId back to its null
        // default.
        prefs(context).edit().remove(KEY_FAVORITES_ID).apply();
    }

    /**
     * The stored favourites id; non-null while a user is signed in for cloud favourites.
     */
    public String getCurrentUser(Context context) {
        // Reads the same key as getFavoritesId, so clearFavoritesId also makes this return null.
        return getFavoritesId(context);
    }
}
