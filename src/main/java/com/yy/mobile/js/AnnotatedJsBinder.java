/*
 * inject scans the handler classes for JsMethod methods of this module and maps them by method
 * name. invoke looks up the name, makes or reuses the declaring class's instance, builds the
 * arguments from each parameter's Param and calls the method by reflection. release hands each
 * instance its release call and drops the instances, while the method map stays, so a later invoke
 * builds fresh instances. Both maps are guarded by this object's lock.
 */
package com.yy.mobile.js;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The binder of handler classes whose methods carry {@link JsMethod}: it keeps one instance per
 * class and fills each parameter by its {@link Param} type.
 */
public class AnnotatedJsBinder implements JsBinder {
    private static final String TAG = "AnnotatedJsBinder";
    private final String moduleName;
    private final Class<?>[] handlerClasses;
    /**
     * Keyed by JsMethod.methodName; two methods with the same name overwrite each other, and the
     * one found later wins.
     */
    private final Map<String, Method> methods = new HashMap<>();
    /**
     * One lazily made instance per declaring class, shared by all of that class's methods.
     */
    private final Map<Class<?>, Object> handlers = new HashMap<>();

    public AnnotatedJsBinder(String moduleName, Class<?>... handlerClasses) {
        this.moduleName = moduleName;
        this.handlerClasses = handlerClasses;
    }

    @Override
    public synchronized void inject() {
        methods.clear();
        handlers.clear();
        for (Class<?> clazz : handlerClasses) {
            // getMethods lists public methods only, inherited ones included, so a non-public
            // annotated method is never bound.
            for (Method method : clazz.getMethods()) {
                JsMethod jsMethod = method.getAnnotation(JsMethod.class);
                if (jsMethod != null && moduleName.equals(jsMethod.moduleName())) {
                    methods.put(jsMethod.methodName(), method);
                }
            }
        }
    }

    @Override
    public synchronized boolean contains(String method) {
        return methods.containsKey(method);
    }

    @Override
    public String invoke(String method, String params, IApiModule.IJsCallback callback, JsApiParam jsApiParam) {
        Method target;
        Object handler;
        // Lookup and instance creation run under the lock, but the reflective call below runs
        // outside it, so a slow handler doesn't hold up other calls.
        synchronized (this) {
            target = methods.get(method);
            if (target == null) {
                return JsBinders.INSTANCE.getNOT_FOUND_METHOD();
            }
            handler = handlerOf(target.getDeclaringClass());
        }
        Class<?>[] types = target.getParameterTypes();
        Annotation[][] annotations = target.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = argument(annotations[i], params, callback, jsApiParam);
        }
        try {
            Object result = target.invoke(handler, args);
            // Example: a method returning Integer 3 gives "3", a ResultData gives its JSON, and
            // null or a String passes through unchanged.
            if (result == null || result instanceof String) {
                return (String) result;
            }
            return result instanceof ResultData ? JsonParser2.toJson(result) : String.valueOf(result);
        } catch (InvocationTargetException e) {
            // The handler's own exception is rethrown unchecked, with that exception as the cause.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object handlerOf(Class<?> clazz) {
        Object handler = handlers.get(clazz);
        if (handler == null) {
            try {
                // getDeclaredConstructor with setAccessible lets a private no-argument constructor
                // serve; a class without one makes invoke throw IllegalStateException.
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                handler = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clazz, e);
            }
            handlers.put(clazz, handler);
        }
        return handler;
    }

    private static Object argument(Annotation[] annotations, String params, IApiModule.IJsCallback callback,
                                   JsApiParam jsApiParam) {
        // Only the first Param on a parameter counts; a primitive parameter without one gets null,
        // which Method.invoke rejects with IllegalArgumentException.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Param) {
                switch (((Param) annotation).type()) {
                    case JSON_PARAM:
                        return params;
                    case JS_CALLBACK:
                        return callback;
                    case JS_PARAM:
                        return jsApiParam;
                    default:
                        // CONTEXT and CROSS_PROCESS_CONTEXT both land here.
                        return contextOf(jsApiParam);
                }
            }
        }
        LogUtil.warn(TAG, "parameter without @Param gets null");
        return null;
    }

    private static Context contextOf(JsApiParam jsApiParam) {
        // Null when no JsApiParam was given, when it has no holder, or when the context was
        // collected.
        if (jsApiParam == null || jsApiParam.getContextHolder() == null) {
            return null;
        }
        return jsApiParam.getContextHolder().get();
    }

    @Override
    public synchronized void release() {
        for (Object handler : handlers.values()) {
            if (handler instanceof JsLifecycleProvider) {
                ((JsLifecycleProvider) handler).release();
            }
        }
        // methods is left as it is, so contains still answers true and the next invoke builds a
        // new instance.
        handlers.clear();
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }
}
