/*
 * Shows the voice reminder beta notice with the beta fire select layout and a title made of the
 * beta title and the voice reminder label joined by a hyphen.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog

/**
 * 语音提醒的测试版提示弹窗
 *
 */
class VoiceRemindBetaHintDialog(
    context: Context,
    private val fragment: VoiceRemindFragment
) : BetaHintDialog(context) {
    override fun getLayoutId(): Int {
        return ResourceIds.layout.xt_plugin_dialog_beta_fire_select
    }

    override fun layoutView(view: View) {
        view.findViewById<AppCompatTextView>(ResourceIds.id.id_title_tv).text =
            fragment.getString(ResourceIds.string.fire_switch_beta_title) + "-" + fragment.getString(ResourceIds.string.voice_remind)

        view.findViewById<AppCompatTextView>(ResourceIds.id.tx_know).setOnClickListener {
            // This dismisses whatever dialog the fragment holds in betaHintDialog, not this
            // instance directly.
            fragment.betaHintDialog?.dismiss()
        }
    }
}
