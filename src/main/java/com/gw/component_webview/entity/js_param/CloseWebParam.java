/*
 * Gson entity whose single int clickType is written under the JSON key clickType.
 */
package com.gw.component_webview.entity.js_param;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class CloseWebParam implements IJsonEntity {
    @SerializedName("clickType")
    public int clickType;

    public CloseWebParam(int clickType) {
        this.clickType = clickType;
    }

}
