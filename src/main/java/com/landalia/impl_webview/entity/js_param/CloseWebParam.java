/*
 * Carries a single integer click type as a JSON entity under the key clickType, with the allowed
 * values 0 and 1 declared in ClickType.
 */
package com.landalia.impl_webview.entity.js_param;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class CloseWebParam implements IJsonEntity {

    public interface ClickType {
        /**
         * 返回
         */
        int TYPE_CLICK_BACK = 0;

        /**
         * 关闭
         */
        int TYPE_CLICK_CLOSE = 1;
    }

    @SerializedName("clickType")
    public int clickType;

    public CloseWebParam(int clickType) {
        this.clickType = clickType;
    }
}
