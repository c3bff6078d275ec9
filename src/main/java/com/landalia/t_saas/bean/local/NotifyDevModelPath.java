/*
 * Wraps one device-model path under the JSON key "leaf_path". The only constructor requires that
 * path, so there is no empty instance to fill in later.
 */
package com.landalia.t_saas.bean.local;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class NotifyDevModelPath implements IJsonEntity {
    @SerializedName(value = "leaf_path")
    public String leaf_path;

    public NotifyDevModelPath(String leaf_path) {
        this.leaf_path = leaf_path;
    }

    @Override
    public String toString() {
        return "NotifyDevModelPath{" +
                "leaf_path='" + leaf_path + '\'' +
                '}';
    }
}
