/*
 * Keeps one shared settings store in a static field. getInstance returns null until setInstance is
 * called, and a later call replaces the store.
 */
package com.dalvatra.conjugacao.settings;

/**
 * Holds the settings store the application installs at start-up.
 */
public class SettingsStoreHolder {

    private static SharedPreferencesSettingsStore instance;

    public static SharedPreferencesSettingsStore getInstance() {
        return instance;
    }

    public static void setInstance(SharedPreferencesSettingsStore store) {
        instance = store;
    }
}
