/*
 * Writes a user's cloud favourites to Firebase Realtime Database as one child per verb, set to
 * true, under that user's node. Adding sets the child and removing deletes it.
 */
package com.dalvatra.conjugacao.storage;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Keeps the cloud copy of a user's favourites at favorites/&lt;userId&gt;/favorites/&lt;verb&gt;.
 */
public class FavoritesSync {

    public static void addFavorite(String userId, String verbName) {
        // Neither write is awaited: the results of setValue and removeValue are not checked.
        favorite(userId, verbName).setValue(true);
    }

    public static void removeFavorite(String userId, String verbName) {
        favorite(userId, verbName).removeValue();
    }

    private static DatabaseReference favorite(String userId, String verbName) {
        return FirebaseDatabase.getInstance().getReference()
                .child("favorites").child(userId).child("favorites").child(verbName);
    }
}
