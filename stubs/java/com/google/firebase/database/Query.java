// Stand-in for the Firebase realtime database's query (not served here): the children of one node,
// ordered by one child's value and optionally only those whose child equals a string.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

    /** Children ordered by the value of their child named key (missing first), then by their key. */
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

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // what the query holds in the tree below root, copied
    DataSnapshot snapshot(Object root) {
        Object value = FirebaseDatabase.get(root, path);
        if (orderByChild == null || !(value instanceof Map)) {
            return new DataSnapshot(key(), FirebaseDatabase.copy(value));
        }
        List<Map.Entry<?, ?>> children = new ArrayList<Map.Entry<?, ?>>(((Map<?, ?>) value).entrySet());
        // stable: children with equal values stay in key order
        Collections.sort(children, new Comparator<Map.Entry<?, ?>>() {
            @Override
            public int compare(Map.Entry<?, ?> a, Map.Entry<?, ?> b) {
                return compareValues(orderingValue(a.getValue()), orderingValue(b.getValue()));
            }
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : children) {
            if (!filtered || Objects.equals(orderingValue(child.getValue()), equalTo)) {
                result.put((String) child.getKey(), FirebaseDatabase.copy(child.getValue()));
            }
        }
        return new DataSnapshot(key(), result.isEmpty() ? null : result);
    }

    private Object orderingValue(Object child) {
        return child instanceof Map ? ((Map<?, ?>) child).get(orderByChild) : null;
    }

    // missing values first, then booleans, numbers, strings, and nodes last
    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0 || a == null || a instanceof Map) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof String) {
            return 3;
        }
        return 4;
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
