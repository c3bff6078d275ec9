/*
 * Holds one cached promotion: its PromotionType, which defaults to NONE, its raw data string,
 * which starts empty, and an optional JSON bean name.
 */
package com.landalia.api_operation.promotion.float_window.entity

/***
 * Promotion data cache
 */
class LocalOperationData {
    var type = PromotionType.NONE

    var data: String = ""

    var jsonBeanName: String? = null

    override fun toString(): String {
        return "LocalOperationData(type=$type, data='$data', jsonBeanName=$jsonBeanName)"
    }

}
