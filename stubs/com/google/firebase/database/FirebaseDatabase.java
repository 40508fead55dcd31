// Stand-in for Firebase Realtime Database (not served here): one in-process tree stands for the server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The tree that stands for the server: nested maps whose leaves are the written values. */
    static final Map<String, Object> ROOT = new LinkedHashMap<>();

    /**
     * Needs no FirebaseApp first, unlike Firebase, which throws without a default app.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The tree lives in memory only: there is nothing to persist. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }
}
