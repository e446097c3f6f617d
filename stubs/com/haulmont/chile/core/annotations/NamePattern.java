/*
 * Stand-in for the platform annotation of this name, written from the doors entities' use of it.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Instance name of an entity: a format, then "|", then the attributes that fill it, comma-separated.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NamePattern {
    String value();
}
