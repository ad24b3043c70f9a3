// Stand-in for the Firebase realtime database's query (not served here): the children of one node,
// in key order, optionally only those whose child equals a string.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final boolean filtered;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, boolean filtered, String equalTo) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
        this.orderByChild = orderByChild;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    /** The child named key is the one equalTo compares; children stay in key order. */
    public Query orderByChild(String key) {
        return new Query(database, path, key, filtered, equalTo);
    }

    /** Only the children whose ordering child equals value. */
    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, true, value);
    }

    /**
     * The listener gets the current data at once (onDataChange runs before this returns), and then
     * again, on the writing thread, after every write that changes what this query holds.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    /** The listener is told of no more changes. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // what the query holds in the tree below root, copied; children stay in key order
    DataSnapshot snapshot(Object root) {
        Object value = FirebaseDatabase.get(root, path);
        if (!filtered || !(value instanceof Map)) {
            return new DataSnapshot(key(), FirebaseDatabase.copy(value));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            Object ordering = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderByChild) : null;
            if (Objects.equals(ordering, equalTo)) {
                result.put((String) child.getKey(), FirebaseDatabase.copy(child.getValue()));
            }
        }
        return new DataSnapshot(key(), result.isEmpty() ? null : result);
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
