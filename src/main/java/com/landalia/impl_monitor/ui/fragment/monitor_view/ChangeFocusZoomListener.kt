/*
 * Reports the outcome of a device zoom-focus write to an optional callback. On success the cached
 * writable properties receive currentZoom and are refreshed before the callback gets true. If the
 * API, the property set or zoomFocusW is missing, the cache is left unchanged but true is still
 * reported.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class ChangeFocusZoomListener(
    private val deviceId: String,
    private val listener: ((Boolean) -> Unit)?,
    private val currentZoom: Float
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        listener?.invoke(false)
    }

    override fun onWriteSuccess() {
        //更新值
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let { api ->
            api.getProWritable(deviceId)?.let {
                it.zoomFocusW?.let { zoomFocusW ->
                    zoomFocusW.value = currentZoom
                    api.refreshProWritAble(deviceId, it)
                }
            }
        }
        listener?.invoke(true)
    }
}
