/*
 * Shows a dialog about a break in an event's recording and offers two follow-up actions. The
 * dialog variant is fixed once, when the dialog is built, from the event and the device state.
 * initView then renders that variant's numbered content and button labels, and initData wires the
 * close, white and blue buttons. Each button dismisses the dialog before it launches a target
 * through a component API looked up from GwCompoMediator.
 */
package com.landalia.impl_cloud_smartguard.dialogs

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.landalia.BaseDialogX
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.DialogMasterBreakEventBinding
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.entities.BreakEventDialogType
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.widget_common.ktx.toString
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BreakEventDialog(
    private val contact: Contact,
    private val eventInfo: EventInfo,
    activity: FragmentActivity,
) : BaseDialogX<DialogMasterBreakEventBinding>(activity, R_2.layout.dialog_master_break_event) {
    /**
     * Old-hardware events and events whose cloud record was opened both map to
     * EventOpenedCloudRecord. Otherwise the closed variant records whether the contact is master
     * and whether upload is currently open; a missing INordaRelApi or a null answer counts as not
     * open.
     */
    private val dialogType: BreakEventDialogType = run {
        val hasOpenedCloudRecord = eventInfo.hasOpenedCloudRecord
        val eventClosedCloudRecord = if (eventInfo.isOldHarWareEvent()) {
            BreakEventDialogType.EventOpenedCloudRecord()
        } else if (hasOpenedCloudRecord) {
            BreakEventDialogType.EventOpenedCloudRecord()
        } else {
            val currentOpen = GwCompoMediator.getInstance()
                .getCompoApi(INordaRelApi::class.java)?.hasOpenUpload(contact.contactId)
                ?: false
            BreakEventDialogType.EventClosedCloudRecord(
                isMaster = DevPermissionUtils.isMaster(contact),
                currentOpen = currentOpen
            )
        }
        eventClosedCloudRecord
    }

    override fun initView(binding: DialogMasterBreakEventBinding) {
        val context = binding.root.context
        // The first lambda turns each entry's zero-based index into a one-based mark, so index 0
        // gives "1、". The second supplies a newline between entries.
        binding.tvContent.text = dialogType.content.toString(context, { index, _ ->
            "${index + 1}、"
        }, { _, _ ->
            "\n"
        })

        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        binding.btWhite.setText(dialogType.whiteBtnResId)
        // For the opened-record variant, whiteBtnResId is always replaced: feedback inside the
        // Prinodex app, the help center elsewhere.
        if (dialogType is BreakEventDialogType.EventOpenedCloudRecord && inPrinodexApp(
                pluginApi
            )
        ) {
            binding.btWhite.setText(com.landalia.res_shared.R_2.string.feed_back)
        } else if (dialogType is BreakEventDialogType.EventOpenedCloudRecord) {
            binding.btWhite.setText(com.landalia.res_shared.R_2.string.prinodex_kit_help_center)
        }
        binding.btBlue.setText(dialogType.blueBtnResId)
        // The same skin primary color is passed for both color arguments, so the blue button
        // follows the current skin.
        val buttonDrawable = DynamicSkinHelper.createSelectedBackground(
            SkinManager.getPrimaryColor(), 25, SkinManager.getPrimaryColor()
        )
        binding.btBlue.background = buttonDrawable

        // Only the closed variant changes visibility here. The white button stays visible only
        // when the contact is master and upload is not currently open; in every other closed case
        // it is removed from layout.
        if (dialogType is BreakEventDialogType.EventClosedCloudRecord) {
            val hideBtnForFamily = dialogType.isMaster && dialogType.currentOpen.not()
            binding.btWhite.visibility = if (hideBtnForFamily) View.VISIBLE else View.GONE
        }
    }

    override fun initData(binding: DialogMasterBreakEventBinding) {
        binding.ivClose.setSingleClickListener {
            dismiss()
        }
        // The target follows the variant: feedback for the event's device when the record was
        // opened, otherwise the NordaRel page for this contact with gotoAlert set.
        binding.btWhite.setSingleClickListener {
            dismiss()
            // Dismissal comes first, so with no context the dialog still closes and nothing is
            // launched.
            val context = getContext() ?: return@setSingleClickListener
            if (dialogType is BreakEventDialogType.EventOpenedCloudRecord) {
                val deviceId = eventInfo.deviceId
                GwCompoMediator.getInstance().getCompoApi(FeedbackApi::class.java)
                    ?.startFeedbackImpl(-1, deviceId, 0L)
            } else {
                GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                    ?.startTNordaRel(
                        context,
                        contact,
                        gotoAlert = true,
                    )
            }
        }
        binding.btBlue.setSingleClickListener {
            dismiss()
            val context = getContext() ?: return@setSingleClickListener
            val deviceId = eventInfo.deviceId

            // startTime is treated as seconds and converted to milliseconds for playback, so 90 s
            // becomes 90,000 ms. If the playback API is missing, the tap only closes the dialog.
            val startTime = eventInfo.startTime
            val endTime = eventInfo.endTime

            val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
            iPluginApi?.startPlaybackActivity(
                context,
                deviceId,
                showWeb = true,
                startPlayTime = startTime.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            )
        }
    }
}
