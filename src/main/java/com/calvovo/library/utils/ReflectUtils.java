package com.calvovo.library.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads and writes fields (also private ones of superclasses) and finds methods by reflection:
 * reflect(obj).field("name").get(), reflect(obj).field("name", value).
 */
public class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(Class<?> clazz) {
        return new ReflectUtils(clazz, clazz);
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    private Field findField(String name) {
        Class<?> c = type;
        while (c != null) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + type);
    }

    /**
     * The value of the field, wrapped for further reflection.
     */
    public ReflectUtils field(String name) {
        try {
            Field field = findField(name);
            Object value = field.get(object == type ? null : object);
            return reflect(value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the field to value.
     */
    public ReflectUtils field(String name, Object value) {
        try {
            findField(name).set(object == type ? null : object, value);
            return this;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The public method of that name (and parameter types) of the reflected class; with no
     * parameter types given, the first public method of that name.
     */
    public Method getMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Method m : parameterTypes.length == 0 ? type.getMethods() : new Method[0]) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        return type.getMethod(name, parameterTypes);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
