/*
 * Implemented by a page delegate that takes settings a page sends as JSON.
 */
package com.yy.mobile.ui.utils.js.delegate;

import org.json.JSONObject;

/** A page delegate that can apply WebView settings (such as text zoom) a page asks for. */
public interface JsSettingsDelegate {
    void applySettings(JSONObject settings);
}
