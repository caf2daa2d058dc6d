/*
 * Part of the Firestore stand-in: turns objects into stored maps and back, field by field,
 * honouring @PropertyName and @ServerTimestamp. Integral numbers are stored as Long and the
 * others as Double, as Firestore does.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {

    private Mapper() {}

    static Map<String, Object> toStored(Object data) {
        Object stored = toStoredValue(data);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("A document must be an object or a map: " + data);
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) stored;
        return map;
    }

    static Object toStoredValue(Object value) {
        // A Date is stored as it is, while Firestore stores a Timestamp, which
        // DocumentSnapshot.get then returns.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toStoredValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(toStoredValue(item));
            return list;
        }
        // Enums fall through to here and are stored as a map of their fields, while Firestore
        // writes an enum as its name.
        Map<String, Object> map = new TreeMap<>();
        for (Field field : fields(value.getClass())) {
            try {
                Object fieldValue = field.get(value);
                if (fieldValue == null && field.isAnnotationPresent(ServerTimestamp.class)) {
                    fieldValue = new Date();
                }
                map.put(name(field), toStoredValue(fieldValue));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                String name = name(field);
                if (data.containsKey(name)) field.set(object, convert(data.get(name), field, name));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(type.getName() + " can't be made from a stored document", e);
        }
    }

    private static Object convert(Object value, Field field, String name) {
        if (value instanceof List && field.getGenericType() instanceof ParameterizedType) {
            Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (element instanceof Class && element != Object.class) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) value) list.add(convert(item, (Class<?>) element, name));
                return list;
            }
        }
        return convert(value, field.getType(), name);
    }

    private static Object convert(Object value, Class<?> type, String name) {
        if (value == null || type == Object.class || type.isInstance(value) && !(value instanceof Map)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return number.longValue();
            // Unlike Firestore, which fails on a value outside the int range, this truncates:
            // 3000000000L becomes -1294967296.
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
            if (type == Float.class || type == float.class) return number.floatValue();
        }
        if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
            return type.isAssignableFrom(Map.class) ? map : toObject(map, type);
        }
        throw new RuntimeException("Stored field '" + name + "' holds a " + value.getClass().getSimpleName()
                + ", which can't be read as " + type.getSimpleName());
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Every non-static, non-transient field is mapped, private ones too, while
                // Firestore maps only public fields and getter or setter properties.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String name(Field field) {
        PropertyName propertyName = field.getAnnotation(PropertyName.class);
        return propertyName != null ? propertyName.value() : field.getName();
    }
}
