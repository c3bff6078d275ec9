/*
 * Adds a nested content object holding one close flag to the base returnType, so JSON shaped as
 * returnType plus content.close maps onto it; both toString methods render the nesting as text.
 */
package com.landalia.impl_webview.entity.js_return;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class CloseJSReturnValue extends BaseJSReturnValue implements IJsonEntity {

    /**
     * Stays null when the JSON has no content key; toString then prints content=null.
     */
    @SerializedName("content")
    public Value content;



    public static class Value implements IJsonEntity {
        @SerializedName("close")
        public boolean close;

        @Override
        public String toString() {
            return "Value{" +
                    "close=" + close +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CloseJS{" +
                "returnType='" + returnType + '\'' +
                ", content=" + content +
                '}';
    }
}
