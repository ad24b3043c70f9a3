// Stand-in for the Firebase realtime database (not served, no internet): one in-memory tree per
// process; value listeners are told at once, on the writer's thread, of each change they can see.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    // null, or a TreeMap of nodes; a node is a TreeMap, a String, a Long, a Double or a Boolean
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Query.split(path));
    }

    /** Tells the listener of the current data at once, then after every change to it. */
    void addListener(Query query, ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (this) {
            snapshot = query.snapshot(root);
            registrations.add(new Registration(query, listener, snapshot.value));
        }
        listener.onDataChange(snapshot);
    }

    synchronized void removeListener(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    void write(List<String> path, Object value) {
        List<Registration> told = new ArrayList<>();
        List<DataSnapshot> snapshots = new ArrayList<>();
        synchronized (this) {
            root = put(root, path, 0, stored(value, System.currentTimeMillis()));
            for (Registration registration : registrations) {
                DataSnapshot snapshot = registration.query.snapshot(root);
                if (!Objects.equals(snapshot.value, registration.lastValue)) {
                    registration.lastValue = snapshot.value;
                    told.add(registration);
                    snapshots.add(snapshot);
                }
            }
        }
        for (int i = 0; i < told.size(); i++) {
            told.get(i).listener.onDataChange(snapshots.get(i));
        }
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    // puts value at path below node and returns the new node; empty maps are removed
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    // the value as it is stored: maps copied, ServerValue.TIMESTAMP made the time, whole numbers Longs
    private static Object stored(Object value, long now) {
        if (value == null) {
            return null;
        }
        if (ServerValue.TIMESTAMP.equals(value)) {
            return now;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = stored(entry.getValue(), now);
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        throw new IllegalArgumentException("Only maps, strings, numbers and booleans can be stored, not "
                + value.getClass().getName());
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;
        Object lastValue;

        Registration(Query query, ValueEventListener listener, Object lastValue) {
            this.query = query;
            this.listener = listener;
            this.lastValue = lastValue;
        }
    }
}
