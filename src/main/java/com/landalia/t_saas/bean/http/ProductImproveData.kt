/*
 * Response wrapper whose data property holds ImproveData and defaults to null.
 */
package com.landalia.t_saas.bean.http

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class ProductImproveData(
    var data: ImproveData? = null,
) : HttpResult(), IJsonEntity
