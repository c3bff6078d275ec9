/*
 * Delivers a list of PPListInfoEntity items, or reports that getting them failed.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.peldelia.iotplugin.entity.PPListInfoEntity

/**
 * @Desc：预置点信息监听回调
 */
interface OnPresetInfoListener {
    fun onWebPPArrays(list: List<PPListInfoEntity>)
    fun onWebPPFail()
}
