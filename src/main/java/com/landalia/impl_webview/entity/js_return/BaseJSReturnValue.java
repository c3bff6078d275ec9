/*
 * JSON entity with one returnType string field that subclasses extend with content.
 */
package com.landalia.impl_webview.entity.js_return;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class BaseJSReturnValue implements IJsonEntity {

    @SerializedName("returnType")
    public String returnType;
}
