/*
 * Callback that delivers the whole mutable preset list for one device and camera.
 */
package com.landalia.impl_monitor.preset

import com.landalia.compo_dev_setting.entity.PresetItem

interface OnPresetItemListChangedListener {
    /**
     * 预置位列表变化
     */
    fun onPresetListChangedListener(deviceId:String,camId:String,itemList: MutableList<PresetItem>)
}
