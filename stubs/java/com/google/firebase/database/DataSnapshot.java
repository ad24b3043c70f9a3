// Stand-in for the Firebase realtime database's snapshot (not served here): a copy of the data at a
// key, whose maps can be read into an object through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** One snapshot per child, in the order of the query (by key otherwise); none for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /**
     * The data as valueType: a map becomes a new instance (public no-argument constructor) with each
     * key given to its setter (setChatId for "chatId"); keys without one are left out.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot " + key + " = " + value;
    }

    // a map is read into type; a leaf (String, Long, Double, Boolean) is handed on as it is stored
    private static Object convert(Object value, Class<?> type) {
        return value instanceof Map ? toObject((Map<?, ?>) value, type) : value;
    }

    private static Object toObject(Map<?, ?> map, Class<?> type) {
        try {
            Object object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setter(type, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                // a key without a setter is left out
                if (setter != null) {
                    setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read the data as " + type.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }
}
