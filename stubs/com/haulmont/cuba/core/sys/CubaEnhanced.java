/*
 * Stand-in for the platform interface of this name, written from the doors entities' use of it.
 */
package com.haulmont.cuba.core.sys;

/**
 * Marks an entity class as already enhanced, so nothing enhances it again.
 */
public interface CubaEnhanced {
}
