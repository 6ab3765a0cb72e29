/*
 * Single enum instance; addMethod gathers the methods from a new ApiMethodRegistry and dispatches
 * them to ModelStore as one JsApiMethodAction.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.mobile.model.action.JsApiMethodAction;
import com.yy.mobile.model.store.ModelStore;

public enum MainJsApiModuleManager {

    INSTANCE;

    public final void addMethod() {
        JsApiMethodAction jsApiMethodAction = new JsApiMethodAction(new ApiMethodRegistry().getMethods());
        ModelStore.instance.dispatch(jsApiMethodAction);
    }
}
