/*
 * Kept at run time; AnnotatedJsBinder reads the first Param on each parameter to choose its
 * argument, and passes null where there is none.
 */
package com.duowan.mobile.jsannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks what a parameter of a {@link JsMethod} receives. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    ParamType type();
}
