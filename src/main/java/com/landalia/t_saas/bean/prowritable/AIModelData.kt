package com.landalia.t_saas.bean.prowritable

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
   {
      "resId": 7,
      "modelFile1":
            {
               "resId1": "0_Fire",
               "modelType": 1
            },
      "AICtrl": 1,
      "gesture":
      {
        "okCtrl":1,
        "palmCtrl":1
      }


   }

   {
                  "resId": 7,
                  "modelFile1":
                        {
                            "resId1": "0_Fire",
                            "modelType": 1
                        },
                  "AICtrl": 1,
                  "gesture":
                  {
                    "okCtrl":1,
                    "palmCtrl":1
                  }
    }
 */
data class AIModelData(
    @SerializedName("resId") var resId: String?,
    @SerializedName("modelFile1") var modelFile1: ModelFile1?,
    @SerializedName("modelFile2") var modelFile2: ModelFile2?,
    @SerializedName("AICtrl") var aiCtrl: Int?,
    @SerializedName("gesture") var gesture: AIModelGesture?
) : IJsonEntity
