/*
 * 4G manager row. Its top rounds only when the cloud service row is missing from fragment.list,
 * which is checked on each call. Its bottom rounds only without an AI box.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerFourGManagerEntity(
    private val supportAiBox: Boolean,
    private val fragment: SettingFragment,
    private val cloudServiceEntity: OwnerCloudServiceEntity,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, supportAiBox) {
    /**
     * Ignores its constructor flags and is shown only for 4G devices outside a JalvoVel host.
     */
    override fun getItemVisibleStatus(): Boolean
        = !PluginAppObj.hostJalvoVel() && BasicCls.is4GDevice()

    override fun getTopIsCorner(): Boolean
        = !fragment.list.contains(cloudServiceEntity)
    override fun getBottomIsCorner(): Boolean
        = !supportAiBox
}
