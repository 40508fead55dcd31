// Stand-in for Firebase Realtime Database (not served here): the value read at a path.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value as the caller's type: a Map for a node with children, the leaf value, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        // This stub only casts; Firebase converts the value to the indicated type.
        return (T) value;
    }
}
