/*
 * Models an HttpResult response whose data object says whether PIN codes are supported and whether
 * the user has set their own; Gson maps each JSON key by its SerializedName.
 */
package com.landalia.compo_api_account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

class PinCodeSupportBean : HttpResult() {
    /**
     * data : {"hasSelfPincode":true,"support":true}
     */
    @SerializedName("data")
    var data: DataBean? = null

    class DataBean: IJsonEntity {
        /**
         * hasSelfPincode : true
         * support : true
         */
        @SerializedName("hasSelfPincode")
        var hasSelfPincode: Boolean? = null

        @SerializedName("support")
        var support: Boolean? = null
    }
}
