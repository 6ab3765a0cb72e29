/*
 * Opens a multi-column picker for "ui.showPicker" through the DialogLinkManager that JsMethodUtil
 * supplies. The options JSON is passed through unparsed. The picker's result string is delivered
 * later, in single quotes, to the callback, and only when the user confirms.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * @Description ${选择器面板}
 */
public class ShowPickerMethod {

    public ShowPickerMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showPicker")
    public String showPicker(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                             @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        DialogLinkManager dialogLinkManager = JsMethodUtil.getDialogLinkManager(null);
        if (dialogLinkManager != null) {
            dialogLinkManager.showMultiPicker(optionsJson, new DialogLinkManager.OnMultiPickerCallback() {
                @Override
                public void onOk(String jsonResult) {
                    if (callback != null) {
                        callback.invokeCallback("'" + jsonResult + "'");
                    }
                }
            });
        }
        // The immediate return is a quoted, serialized empty string whether or not a picker was
        // shown; the real answer comes through the callback.
        return "'" + JsonParser2.toJson("") + "'";
    }
}
