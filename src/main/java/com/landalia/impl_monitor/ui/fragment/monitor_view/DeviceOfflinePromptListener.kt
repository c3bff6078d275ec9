/*
 * Acts as the offline-prompt dialog's reconnect handler for one device. Every non-null type
 * dismisses the dialog before acting: type 1 calls the view model's goToV4g, type 2 starts a
 * QR-code scan, and type 3 opens an issue or helper page.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.app.Activity
import android.content.Context

import com.landalia.base_appenv.AppEnv
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_device_offline_prompt_dialog.DevOfflinePromptDialog
import com.prinodex.component_modules.api_plugin.IPluginApi

private class DeviceOfflinePromptListener(
    private val promptDialog: DevOfflinePromptDialog,
    private val isPrinodex: Boolean,
    private val pluginApi: IPluginApi?,
    private val activityContext: Context,
    private val fragment: MonitorViewFragment,
    private val deviceId: String
) : DevOfflinePromptDialog.DevOffLineListener {
    override fun onReConnectClick(type: Int?) {
        // A null type returns at once and leaves the dialog showing, while any unlisted code only
        // dismisses it.
        if (type == null) return
        when (type) {
            1 -> {
                promptDialog.dismiss()
                fragment.mFgViewModel.goToV4g(deviceId, null)
            }

            2 -> {
                promptDialog.dismiss()
                val configDeviceAPI = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                // When isPrinodex, scanning goes through ConfigDeviceApi if one is registered;
                // otherwise the plugin scan page opens.
                if (isPrinodex) {
                    configDeviceAPI?.startScanQRCode(AppEnv.APP)
                } else {
                    pluginApi?.openGwiotScanQRCodePage()
                    // The host is finished only on the non-isPrinodex route, and only when the
                    // given context really is an Activity.
                    if (activityContext is Activity) {
                        activityContext.finish()
                    }
                }
            }

            3 -> {
                promptDialog.dismiss()
                // With no plugin API, or one whose isPrinodexApp is true, the fragment's issue web
                // page opens instead; the null check also lets the else branch call pluginApi
                // directly.
                if (pluginApi == null || pluginApi.isPrinodexApp) {
                    fragment.go2IssueWeb()
                } else {
                    pluginApi.openHelperPage()
                }
            }

            else -> {
                promptDialog.dismiss()
            }
        }
    }
}
