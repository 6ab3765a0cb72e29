/*
 * Kept at run time so AnnotatedJsBinder can find it by reflection; a method is bound only where
 * moduleName equals the binder's module, and then under methodName.
 */
package com.duowan.mobile.jsannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A method that web pages reach as {@code moduleName.methodName}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    String moduleName();

    String methodName();

    String jsDocDesc() default "";
}
