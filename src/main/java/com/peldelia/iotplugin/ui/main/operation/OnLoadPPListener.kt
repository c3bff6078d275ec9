/*
 * A callback pair that delivers the loaded preset points as a list, or reports a load failure.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.peldelia.iotplugin.entity.PresetPointEntity

/**
 * @Desc：预置点加载完成后回调
 */
interface OnLoadPPListener {
    fun onLoadPPSuccess(list: List<PresetPointEntity>)
    fun onLoadPPFail()
}
