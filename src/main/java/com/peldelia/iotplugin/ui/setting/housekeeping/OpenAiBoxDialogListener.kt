/*
 * Click handler for the AI box dialog. Both buttons turn the item's switch off in the adapter. The
 * right button then opens the cloud service web page, titled for 4G devices or for other devices.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class OpenAiBoxDialogListener(
    private val item: SettingItemEntity,
    private val fragment: HousekeepingFragment
): ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        // An item with no settingType leaves the switch untouched.
        item.settingType?.let {
            fragment.adapter.setItemSwitchStatus(
                it,
                SwitchView.SwitchViewStatus.SWITCH_OFF
            )
        }
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        // The switch is turned off even on confirm, before any web page opens.
        item.settingType?.let {
            fragment.adapter.setItemSwitchStatus(
                it,
                SwitchView.SwitchViewStatus.SWITCH_OFF
            )
        }
        // Returns early when the fragment has no context or no cloud URL exists. The switch has
        // already been turned off.
        val context = fragment.getContext() ?: return
        val cloudUrl = BasicTools.getCloudUrl() ?: return
        WebViewActivity.startActivity(
            context,
            context.resources.getString(
                if (BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service
            ),
            cloudUrl,
            -1
        )
    }
}
