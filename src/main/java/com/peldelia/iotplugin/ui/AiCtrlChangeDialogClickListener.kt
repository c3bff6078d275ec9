/*
 * Handles the two buttons of a dialog that asks to change the AI control setting. Cancel only
 * dismisses the dialog. Confirm ends in IoTMainCmd.aiScenesDialogSkip with aiCtrl, but first runs
 * whatever check the current top activity needs. On the main activity, the monitor command may
 * first stop talking and recording. On playback, the activity decides when to go ahead. Any other
 * activity goes ahead at once.
 */
package com.peldelia.iotplugin.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class AiCtrlChangeDialogClickListener(
    private val dialog: ConfirmOrCancelDialog,
    private val topActivity: AppCompatActivity,
    private val iotMainCmd: IoTMainCmd,
    private val aiCtrl: Int
) : ConfirmOrCancelDialog.onClickListener {
    override fun onLeftClick(view: View?) {
        dialog.dismiss()
    }

    override fun onRightClick(view: View?) {
        // Branches on the runtime type of topActivity, so the smart cast lets PlaybackActivity's
        // own method be called below.
        when (topActivity) {
            is IoTMainActivity -> {
                val tMonitorFragmentCmd: MonitorFragmentCmd? =
                    PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
                // isCanSkip is null when PluginCmdFactory finds no MonitorFragmentCmd. In that
                // case the check below is false and nothing is applied from this branch. The
                // listener's confirm path applies the change only after interruptTalkAndRecord
                // reports success, and shows a long failure toast otherwise.
                val isCanSkip: Boolean? = tMonitorFragmentCmd?.skipSkipOperation(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                        RaltaraLogUtils.i(
                            "IoTMainCmd",
                            "onLeftClick"
                        )
                    }

                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        RaltaraLogUtils.i(
                            "IoTMainCmd",
                            "onRightClick"
                        )
                        tMonitorFragmentCmd?.interruptTalkAndRecord(object :
                            MonitorFragmentCmd.OnTalkingStopListener {
                            override fun onFail() {
                                ToastTools.showToastLong(R.string.operation_fail)
                            }

                            override fun onSuccess() {
                                iotMainCmd.aiScenesDialogSkip(
                                    aiCtrl,
                                    topActivity
                                )
                            }
                        }, false)
                    }
                })
                RaltaraLogUtils.i(
                    "IoTMainCmd",
                    "showAiCtrlChangeDialog: isCanSkip $isCanSkip"
                )
                // An explicit comparison with true is used because isCanSkip is nullable. Null and
                // false both skip the direct call and leave any change to the listener above.
                if (isCanSkip == true) {
                    iotMainCmd.aiScenesDialogSkip(aiCtrl, topActivity)
                }
            }
            is PlaybackActivity -> {
                // The change is applied only when the activity calls onNext. isBreakOff is
                // ignored, so either value leads to the same call.
                topActivity.isCanSkipOperation(object : OnRecordStatusListener {
                    override fun onNext(isBreakOff: Boolean) {
                        iotMainCmd.aiScenesDialogSkip(aiCtrl, topActivity)
                    }
                })
            }
            else -> {
                // Any other activity applies the change at once, with no check.
                iotMainCmd.aiScenesDialogSkip(aiCtrl, topActivity)
            }
        }
    }
}
