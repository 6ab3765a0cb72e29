/*
 * Retained in class files but not at run time, so reflection can't read it; when unset, busType is
 * 0, busName is empty and sync is false.
 */
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an event handler that a {@code $$EventBinder} subscribes. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    int busType() default 0;

    String busName() default "";

    boolean sync() default false;
}
