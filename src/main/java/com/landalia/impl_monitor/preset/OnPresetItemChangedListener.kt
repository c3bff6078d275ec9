/*
 * Callback that reports one changed preset item for a given device and camera id.
 */
package com.landalia.impl_monitor.preset

import com.landalia.compo_dev_setting.entity.PresetItem

interface OnPresetItemChangedListener {
    /**
     * 预置位图片变化
     */
    fun onPresetItemChanged(deviceId:String,camId:String,presetItem: PresetItem)
}
