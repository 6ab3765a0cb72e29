/*
 * Dispatches a page's call by method name to one of the subclass's public IApiMethod fields, which
 * are found by reflection once and then cached. invokeMethod looks up the name and hands the
 * method its params, its callback and the subclass's Context. release unbinds events through
 * EventCompat.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A module whose methods are its public {@link IApiModule.IApiMethod} fields, found by their
 * {@code methodName()}. Releasing it unbinds its events.
 */
public abstract class BaseApiModule implements IApiModule, EventCompat {
    private static final String TAG = "BaseApiModule";

    private Map<String, IApiMethod> methods;

    /** The Context handed to each method. */
    public abstract Context getContext();

    @Override
    public String invokeMethod(String method, String params, IJsCallback callback) {
        IApiMethod apiMethod = methods().get(method);
        if (apiMethod == null) {
            // An unknown name is answered with a result code of -1 as JSON instead of throwing.
            return JsonParser2.toJson(new ResultData(-1));
        }
        return apiMethod.invoke(params, callback, getContext());
    }

    @Override
    public void release() {
        onEventUnBind();
    }

    /** Read on first use, when the subclass's fields are set. */
    private synchronized Map<String, IApiMethod> methods() {
        // Synchronized so that two first calls build the map only once; getFields also yields
        // public fields inherited from superclasses.
        if (methods == null) {
            methods = new HashMap<>();
            for (Field field : getClass().getFields()) {
                if (IApiMethod.class.isAssignableFrom(field.getType())) {
                    try {
                        IApiMethod apiMethod = (IApiMethod) field.get(this);
                        if (apiMethod != null) {
                            // Null fields are skipped. When two fields share a methodName, the one
                            // stored last wins, and Java does not fix the order in which
                            // reflection lists fields.
                            methods.put(apiMethod.methodName(), apiMethod);
                        }
                    } catch (IllegalAccessException e) {
                        LogUtil.error(TAG, e);
                    }
                }
            }
        }
        return methods;
    }
}
