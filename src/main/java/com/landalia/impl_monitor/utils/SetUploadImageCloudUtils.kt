/*
 * Decides whether to prompt the user to turn on uploading a device's images to the cloud, and
 * shows that prompt. shouldCheckSetUpdateImageCloud combines an AP-mode check, the device's VAS,
 * 4G and cloud-event support, its cached uploadImageCloud setting and a per-device remind flag.
 * showUploadImageCloudDialog sets that flag as soon as it builds the dialog, so later checks for
 * the same device return false whatever the user picks. The "get" action sends the setting to the
 * device and, on success, updates the cached config to 1.
 */
package com.landalia.impl_monitor.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.upload_image_cloud_dialog.UploadImageCloudDialog

object SetUploadImageCloudUtils {
    private const val TAG = "SetUploadImageCloudUtils"

    /**
     * 判断是否支持云事件
     */
    private fun isSupportCloudEvent(deviceId: String?): Boolean {
        // Returns true only when the device is found and cloudEventStatus is exactly 2; an unknown
        // id or any other status gives false.
        val contact = DeviceUtils.getDeviceById(deviceId)
        if (contact != null) {
            RaltaraLogUtils.i(TAG, "isSupportCloudEvent(deviceId = $deviceId): cloudEventStatus = ${contact.cloudEventStatus}")
            if (contact.cloudEventStatus == 2) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否支持vas云
     */
    private fun isSupportVas(deviceId: String?): Boolean {
        val contact = DeviceUtils.getDeviceById(deviceId)
        if (contact != null) {
            RaltaraLogUtils.i(TAG, "isSupportVas(deviceId = $deviceId): " +
                    "addType = ${contact.addType}, " +
                    "contactType = ${contact.contactType}, " +
                    "supportVas = ${contact.supportVas == 2}, " +
                    "isSupportVas = ${contact.isSupportVas}")
            // Every condition must hold: the area supports VAS, addType and contactType are not 2,
            // supportVas is 2 and isSupportVas is true; a missing IDevVasAndCloudApi component
            // also gives false.
            val iDevVasAndCloudApi =
                GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)
            if (iDevVasAndCloudApi != null && iDevVasAndCloudApi.isAreaSupportVas() && contact.addType != 2 && contact.contactType != 2 && contact.supportVas == 2 && contact.isSupportVas) {
                return true
            }
        }
        return false
    }

    /**
     * 是否需要检测上传图片到云弹窗提醒
     */
    fun shouldCheckSetUpdateImageCloud(deviceId: String): Boolean {
        // If the AP-mode component cannot be obtained, the whole check returns false, not only the
        // AP-mode case.
        val iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        if (iApModeApi != null) {
            val isApMode = iApModeApi.isApMode()
            RaltaraLogUtils.i(TAG, "shouldCheckSetUpdateImageCloud(..). isApMode = $isApMode")
            if (isApMode) {
                return false
            }
            val contact = DeviceUtils.getDeviceById(deviceId)
            // A device qualifies through VAS or 4G, and in either case it must also support cloud
            // events; for example, a 4G device without VAS but with cloudEventStatus 2 passes.
            if (contact != null && (isSupportVas(deviceId) || contact.isSupport4G) && isSupportCloudEvent(
                    deviceId
                    )
            ) {
                val contactConfig: ContactConfig? = contact.contactConfig
                if (contactConfig != null) {
                    val uploadImageCloud = contactConfig.uploadImageCloud
                    val closeUploadImageCloud =
                        MonitorSPUtils.instance.getUploadImageCloudRemind(deviceId)
                    RaltaraLogUtils.i(
                        TAG, "shouldCheckSetUpdateImageCloud(..). " +
                                "uploadStatus = $uploadImageCloud, " +
                                "closeUploadImageCloud = $closeUploadImageCloud"
                    )
                    // Prompts only when upload is currently 0 (off) and the remind flag for this
                    // device has not been set by showUploadImageCloudDialog.
                    if (uploadImageCloud == 0 && !closeUploadImageCloud) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 显示上传图片到云弹窗
     */
    fun showUploadImageCloudDialog(
        context: Context,
        deviceId: String,
        onDismissListener: DialogInterface.OnDismissListener,
    ): Dialog {
        RaltaraLogUtils.i(TAG, "showUploadImageCloudDialog(context, deviceId=$deviceId, OnDismissListener)")
        val dialog = UploadImageCloudDialog(context)

        // Outside taps and the back key cannot close it, so only the dialog's own actions end it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The flag is written before the user chooses, so the prompt appears at most once per
        // device whether the user closes it or accepts.
        MonitorSPUtils.instance.setUploadImageCloudRemind(deviceId, true)
        dialog.setOnDismissListener(onDismissListener)
        dialog.setOnDialogItemClickListener(object : UploadImageCloudDialog.OnDialogItemClickListener{
            // Only logs; the remind flag set when the dialog was built is what stops it from
            // returning.
            override fun onCloseClick() {
                RaltaraLogUtils.i(TAG, "dialog.setOnDialogItemClickListener.onCloseClick()")
            }

            override fun onGetClick() {
                RaltaraLogUtils.i(TAG, "dialog.setOnDialogItemClickListener.onGetClick()")
                val contact = DeviceUtils.getDeviceById(deviceId)
                // If the device can no longer be found, nothing is sent and no toast is shown; the
                // device IP is converted to an int for the request.
                if (contact != null) GSetSettingInfoKits.setUploadImageCloud(deviceId, contact.password, true, 0, NetAddressUtils.ipToIntValue(contact.ipadressAddress), object :
                    IGwRespMsgDataListener<Boolean> {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(TAG, "IGwRespMsgDataListener.onError(errorCode=$errorCode, errorMsg=$errorMsg)")
                    }

                    override fun onSuccess(msgData: Boolean) {
                        RaltaraLogUtils.i(TAG, "IGwRespMsgDataListener.onSuccess(..): msgData: $msgData")
                        
                        val contactConfig = contact.contactConfig
                        // Updating the cached config makes a later shouldCheckSetUpdateImageCloud
                        // see 1 and skip the prompt.
                        if (contactConfig != null) contactConfig.uploadImageCloud = 1
                        
                        val iApModeApi =
                            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                        // A missing AP-mode component is treated as not in AP mode, so the defence
                        // state is still refreshed.
                        if (iApModeApi == null || !iApModeApi.isApMode()) {
                            val iDevListApi =
                                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                            if (iDevListApi != null) iDevListApi.refreshDevDefenceState(contact)

                        }
                        // The success toast is shown for any msgData value, true or false.
                        GwToast.showLong(R_2.string.gpio_success)
                    }
                })
            }

            override fun onPrivateClick() {
                RaltaraLogUtils.i(TAG, "dialog.setOnDialogItemClickListener.onPrivateClick()")
                val privatePolicyApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)
                // Does nothing if the privacy-policy component is not available.
                privatePolicyApi?.gotoPrivacyPolicyPage()
            }

        })
        dialog.show()
        return dialog
    }
}
