/*
 * Handles "ui.showTreasureBoxRedPoint" by posting a RedPointEvent for the "playTogether" entry on
 * the PluginBus, with the dot shown only when the "show" option equals 1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.main.events.RedPointEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class ShowTreasureBoxRedPointMethod {

    private static final String LOG_TAG = "OnBindPhoneResult";

    public ShowTreasureBoxRedPointMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showTreasureBoxRedPoint")
    public String showTreasureBoxRedPoint(@Param(type = ParamType.JSON_PARAM) String optionsJson) {
        try {
            JSONObject jsonObject = new JSONObject(optionsJson);
            // A missing or non-numeric "show" falls back to 0, which hides the dot. On any parse
            // error the problem is logged and nothing is posted; the call always returns an empty
            // string.
            int show = jsonObject.optInt("show", 0);
            RedPointEvent event = new RedPointEvent("playTogether", show == 1);
            PluginBus.INSTANCE.get().post(event);
        } catch (Throwable throwable) {
            LogUtil.error(LOG_TAG, throwable);
        }
        return "";
    }
}
