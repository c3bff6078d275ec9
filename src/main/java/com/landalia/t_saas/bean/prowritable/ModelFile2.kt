package com.landalia.t_saas.bean.prowritable

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

//    "modelFile2":
//    {
//        "resId2": ,
//        "modelType": 1
//    },
data class ModelFile2(
    @SerializedName("resId2")
    var resId2: String?, @SerializedName("modelType")
    var modelType: Int?,
) : IJsonEntity
