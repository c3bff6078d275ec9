/*
 * Beta hint dialog for the fire check switch, drawn from its own layout. Its two buttons act on
 * the owning HousekeepingFragment and the setting item passed in.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog

class FireSwitchBetaHintDialog(
    context: Context,
    private val fragment: HousekeepingFragment,
    private val item: SettingItemEntity
) : BetaHintDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.xt_plugin_dialog_beta_fire_switch
    }

    override fun layoutView(view: View) {
        // Left button: it closes the fragment's betaHintDialog, doing nothing if that is null,
        // then has the adapter reset the fire check item's switch state.
        view.findViewById<AppCompatTextView>(R.id.tx_left).setOnClickListener {
            fragment.betaHintDialog?.dismiss()
            fragment.adapter.setItemSwitchStatus(SettingItemEntity.SettingType.TYPE_FIRE_CHECK)
        }
        // Right button: it hands the item to openFire and does not dismiss the dialog here.
        view.findViewById<AppCompatTextView>(R.id.tx_right).setOnClickListener {
            fragment.openFire(item)
        }
    }
}
