/*
 * HTTP result whose nullable data field carries the parsed support list.
 */
package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.cydara.entity.HttpResult

data class IesSupportListBeanResp(
    @SerializedName("data") val data: IesSupportListBean?,
) : HttpResult()
