package com.landalia.t_saas.bean.prowritable

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/*
  "modelFile1":
            {
               "resId1": "0_Fire",
               "modelType": 1
            }
 */
data class ModelFile1(
    @SerializedName("resId1")
    var resId1: String?, @SerializedName("modelType")
    var modelType: Int?,
) : IJsonEntity
