// Stand-in for the Firebase realtime database's snapshot (not served here): a copy of the data at a
// key, whose maps can be read into an object through its setters.
package com.google.firebase.database;

import java.lang.reflect.Field;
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
     * key given to its setter (setChatId for "chatId") or else to a public field of that name; keys
     * with neither are left out. Numbers are converted to the number type asked for.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot " + key + " = " + value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = boxed(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (boxed == Long.class) {
                return number.longValue();
            } else if (boxed == Integer.class) {
                return number.intValue();
            } else if (boxed == Double.class) {
                return number.doubleValue();
            } else if (boxed == Float.class) {
                return number.floatValue();
            }
        }
        if (value instanceof Map) {
            return toObject((Map<?, ?>) value, type);
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        throw new IllegalArgumentException("Cannot read " + value + " as " + type.getName());
    }

    private static Object toObject(Map<?, ?> map, Class<?> type) {
        try {
            Object object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setter(type, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
                } else {
                    try {
                        Field field = type.getField(key);
                        field.set(object, convert(entry.getValue(), field.getType()));
                    } catch (NoSuchFieldException e) {
                        // no setter and no field: the key is left out
                    }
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

    private static Class<?> boxed(Class<?> type) {
        if (type == long.class) {
            return Long.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        }
        return type;
    }
}
