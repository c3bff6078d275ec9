/*
 * Callback contract that hands a LocalOperationData to an implementer's onDevActive.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData

interface OnDevActiveListener {

    fun onDevActive(operationData: LocalOperationData)
}
