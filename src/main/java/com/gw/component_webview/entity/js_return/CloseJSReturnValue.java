/*
 * Gson entity for a close result: the inherited returnType plus a nested content object holding
 * one boolean close flag. Both classes override toString to give a readable dump for logging.
 */
package com.gw.component_webview.entity.js_return;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * js请求的返回结果
 *
 */
public class CloseJSReturnValue extends BaseJSReturnValue implements IJsonEntity {

    @SerializedName("content")
    public Value content;

    @Override
    public String toString() {
        return "CloseJS{" +
                "returnType='" + returnType + '\'' +
                ", content=" + content +
                '}';
    }

    public static class Value implements IJsonEntity {

        /**
         * If the JSON has no close key, the field keeps its default of false.
         */
        @SerializedName("close")
        public boolean close;

        @Override
        public String toString() {
            return "Value{" +
                    "close=" + close +
                    '}';
        }
    }
}
