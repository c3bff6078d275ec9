/*
 * Gson entity whose returnType string is read from and written to the JSON key returnType.
 */
package com.gw.component_webview.entity.js_return;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class BaseJSReturnValue implements IJsonEntity {
    @SerializedName("returnType")
    public String returnType;
}
