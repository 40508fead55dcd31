// Stand-in for Firebase Realtime Database (not served here): a path in the in-process tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(child);
        return new DatabaseReference(childPath);
    }

    /** This reference's key (its last path segment); null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Reads the value once and hands a copy of it to the listener right away. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = FirebaseDatabase.ROOT;
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
            value = null;
        }
        // Calls the listener before returning; Firebase delivers the value later, on the main
        // thread.
        listener.onDataChange(new DataSnapshot(copy(value)));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        if (value == null) {
            removeValue();
            return;
        }
        Map<String, Object> node = FirebaseDatabase.ROOT;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(path.get(path.size() - 1), copy(value));
    }

    public void removeValue() {
        if (path.isEmpty()) {
            FirebaseDatabase.ROOT.clear();
        } else {
            remove(FirebaseDatabase.ROOT, 0);
        }
    }

    /** Removes this reference's value below node (at path depth); returns whether node is left empty. */
    @SuppressWarnings("unchecked")
    private boolean remove(Map<String, Object> node, int depth) {
        String key = path.get(depth);
        if (depth == path.size() - 1) {
            node.remove(key);
        } else {
            Object child = node.get(key);
            if (child instanceof Map && remove((Map<String, Object>) child, depth + 1)) {
                node.remove(key);
            }
        }
        return node.isEmpty();
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            // Values that are not maps, beans included, are kept as the same object; Firebase
            // would turn a bean into its fields.
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}
