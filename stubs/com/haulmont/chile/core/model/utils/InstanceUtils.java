/*
 * Stand-in for the platform class of this name, written from the doors entities' calls.
 */
package com.haulmont.chile.core.model.utils;

import java.util.Objects;

public final class InstanceUtils {

    private InstanceUtils() {
    }

    /**
     * Whether two attribute values are equal by value; null equals null.
     */
    public static boolean propertyValueEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
