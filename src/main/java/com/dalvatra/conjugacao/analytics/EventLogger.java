/*
 * Turns each user action into one Answers custom event. Every public method picks the event name
 * and, for searches, favourites and Amplify, one attribute key with its value. It then hands them
 * to the private log method, which builds the CustomEvent and sends it through the shared Answers
 * instance.
 */
package com.dalvatra.conjugacao.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Sends the app's usage events to Answers, one named event per call.
 */
public class EventLogger {

    public static void logSearch(String query) {
        log("Search", "query", query);
    }

    public static void logAddFavorite(String verb) {
        log("Add favorite", "verb", verb);
    }

    public static void logCloudFavoritesUse(String verb) {
        log("Cloud favorites", "verb", verb);
    }

    public static void logViewShuffledClick() {
        log("View shuffled verb", null, null);
    }

    public static void logShuffleClick() {
        log("Shuffle", null, null);
    }

    public static void logSettingsClick() {
        log("Settings", null, null);
    }

    public static void logSortClick() {
        log("Sort", null, null);
    }

    public static void logEmailClick() {
        log("Email", null, null);
    }

    public static void logInviteClick() {
        log("Invite", null, null);
    }

    public static void logRemoveAdsClick() {
        log("Remove ads", null, null);
    }

    public static void logAmplifyEvent(String event) {
        log("Amplify", "event", event);
    }

    public static void logAdsRemovalPurchase() {
        log("Ads removal purchase", null, null);
    }

    /**
     * The attribute is added only when key is non-null.
     */
    private static void log(String name, String key, String value) {
        CustomEvent event = new CustomEvent(name);
        // A null key drops the attribute even when value is non-null. A non-null key is sent with
        // whatever value it comes with.
        if (key != null) {
            event.putCustomAttribute(key, value);
        }
        Answers.getInstance().logCustom(event);
    }
}
