/*
 * Gson fills this alarm-detail response, mapping the JSON key "data" onto info.
 */
package com.landalia.t_saas.bean.http

import com.google.gson.annotations.SerializedName
import com.cydara.entity.HttpResult

class IotEventDetail : HttpResult() {

    @SerializedName("data")
    var info: IotEventInfo.Info.AlarmInfo? = null

    @SerializedName("requestId")
    var requestId: String? = null

}
