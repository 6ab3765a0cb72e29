/*
 * Serves as the single entry point for the "device" JS module. A lazily created singleton forwards
 * each call by method name to a JsModuleFinder, which dispatches it to the @JsMethod handlers
 * registered under that module name, and an unknown method becomes an error result.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * 设备信息
 */
public class DeviceModule implements EventCompat, IApiModule {

    public static final String MODULE_NAME = "device";
    private JsModuleFinder jsModuleFinder = new JsModuleFinder(MODULE_NAME);


    public void onEventBind() {

    }

    public void onEventUnBind() {

    }

    private static DeviceModule instance = null;

    private DeviceModule() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static DeviceModule getInstance() {
        if (instance == null) {
            instance = new DeviceModule();
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * When the finder returns the NOT_FOUND_METHOD marker, this returns a ResultData with code -1
     * as JSON instead. Any other result, including a handler's own JSON, passes through unchanged.
     */
    public String invokeMethod(final String methodName, String args, IJsCallback callback) {
        String result = jsModuleFinder.invoke(methodName, args, callback, null);
        if (JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(result)) {
            return JsonParser2.toJson(new ResultData(-1));
        } else {
            return result;
        }
    }

    @Override
    public void release() {
        if (jsModuleFinder != null) {
            jsModuleFinder.release();
        }
    }
}
