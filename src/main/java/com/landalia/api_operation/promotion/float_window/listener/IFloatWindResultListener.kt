/*
 * Callback through which getFloatWindById delivers the LocalOperationData found for a device and
 * position.
 */
package com.landalia.api_operation.promotion.float_window.listener

import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData

/***
 * float window promotion listener
 */
interface IFloatWindResultListener {
    fun onFloatWind(operationData: LocalOperationData)
}
