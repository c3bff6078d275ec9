/*
 * Watches the local network for signs that the phone is joined to a device's own hotspot, and then
 * opens the AP direct-connection list screen, at most once per process. queryTDevice is the entry
 * point. It stops when the privacy policy is not agreed, when AP mode is on, or when the
 * foreground screen is not the main or launch screen. Otherwise it asks the wired net-config
 * module for devices, and after every successful answer it also starts the generic local search in
 * queryGDevice. Both paths use the same rule: exactly one device whose address ends in ".1". Both
 * share the isJumpApList flag, and stopSearch releases the generic search once navigation starts.
 */
package com.landalia.impl_backstage_task.ap_search

import android.app.Activity
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_ap_config_net.ILocalNetSearchListener
import com.landalia.lib_ap_config_net.LocalNetSearchManager
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_compo_mediator.GwCompoMediator

object ApSearchManager {
    private const val TAG = "ApSearchManager"

    //记录局域网扫描是否自动切入过AP直连界面，防止单次启动应用以后，多次进入设备直连配网界面
    private var isJumpApList = false

    /**
     * 跳转到AP直连手机热点界面
     */
    private fun jumpToApList() {
        // Without a resumed activity nothing is started and the search keeps running.
        val resumeActivity = ActivityLifecycleManager.getResumeActivity() ?: return
        val apModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        // The target screen is looked up by key. If the AP component is absent or does not know
        // the key, no navigation happens.
        val urlApApList = apModeApi?.getActivityClass("ACTIVITY_URL_AP_LIST")
        urlApApList?.let {
            val intent = Intent(resumeActivity, it)
            // NEW_TASK allows starting from whichever activity is resumed, and SINGLE_TOP reuses
            // the screen if it is already on top.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            resumeActivity.startActivity(intent)
            stopSearch()
        }
    }

    /**
     * 局域网搜索设备
     */
    private fun queryGDevice() {
        // Any running search task is released first, so a new call replaces rather than overlaps
        // the earlier one.
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            LocalNetSearchManager.getInstance().release()
        }
        LocalNetSearchManager.getInstance().start(
            2,
            10000,
            //局域网扫描的局域网内所有设备检索监听器
            object : ILocalNetSearchListener {
                override fun onError(errorCode: Int, errorReason: String?) {
                    RaltaraLogUtils.e(TAG, "onError errorCode:$errorCode, errorReason:$errorReason")
                }

                override fun onReceiveTotalDevWhenFinish(receivedDevs: MutableList<LocalNetGDevInfo>?) {
                    RaltaraLogUtils.i(TAG, "onReceiveTotalDevWhenFinish: ${receivedDevs?.size}")
                    var gateWay: String? = null
                    receivedDevs?.let {
                        if (it.size == 1) {
                            gateWay = it[0].inetAddress.hostAddress
                        }
                    }
                    val currentGateWay = gateWay
                    if (currentGateWay != null && currentGateWay.endsWith(".1") &&
                        !isJumpApList
                    ) {
                        jumpToApList()
                        // The flag is set after the call, so later scans in this process never
                        // open the screen again.
                        isJumpApList = true
                    }
                }

                override fun onSearchFinish() {
                    RaltaraLogUtils.i(TAG, "onSearchFinish")
                }

                // Devices are not acted on one by one; the decision waits for the full list in
                // onReceiveTotalDevWhenFinish.
                override fun onReceiveNewDev(searchDev: LocalNetGDevInfo?) {
                }
            }
        )
    }

    fun isCanJumpToApList(activity: Activity): Boolean {
        // Matching is by substring of the activity's local class name, so any class whose name
        // contains one of these screen names also returns true.
        val localName = activity.localClassName
        return localName.contains("WaitDeviceOnlineActivity")
                || localName.contains("DeviceReadyActivity")
                || localName.contains("ConfigWifiActivity")
                || localName.contains("ModifyDevicePwdActivity")
                || localName.contains("AutoConnectDevWifiActivity")
                || localName.contains("ApConfigActivity")
    }

    fun isCanScanAp(activity: Activity?): Boolean {
        // A null activity gives false, so scanning is skipped when nothing is resumed.
        if (activity?.localClassName?.contains("MainActivity") == true) {
            return true
        }
        if (activity?.localClassName?.contains("LogoActivity") == true) {
            return true
        }
        return false
    }

    /**
     * 查询局域网设备列表
     */
    fun queryTDevice() {
        val privatePolicyApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)
        // When the privacy-policy component is not registered, this check is skipped and scanning
        // continues.
        if(privatePolicyApi != null) {
            if(!privatePolicyApi.hasAgreedPrivatePolicy()) {
                RaltaraLogUtils.i(TAG, "queryTDevice: has not agreed private policy")
                return
            }
        }

        val apApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        // A missing AP component counts as not being in AP mode.
        val isApMode = apApi?.isApMode() == true
        if (isApMode) {
            RaltaraLogUtils.i(TAG, "onReceiveTotalDevWhenFinish: isApMode$isApMode")
            return
        }
        //仅在主界面和启动页进行局域网设备扫描
        if (!isCanScanAp(ActivityLifecycleManager.getResumeActivity())) {
            return
        }
        DevNetConfigMgr.wiredNetConfig().queryDevList(object : IIoTCallback<Array<DeviceInfo>> {
            override fun onSuccess(devices: Array<DeviceInfo>) {
                RaltaraLogUtils.i(TAG, "receive local dev:${devices?.size}")
                devices?.let {
                    //只有一个设备时
                    if (it.size == 1) {
                        // The device's integer ip is turned into dotted form, for example ending
                        // in ".1", for the same test used by the generic search.
                        val address = ApUtils.intToInetAddress(it[0].ip).hostAddress
                        ApUtils.getGatewayIp(AppEnv.APP)
                        //设备ip以.1结尾时跳转AP直连界面
                        if (!address.isNullOrEmpty() && address.endsWith(".1") &&
                            !isJumpApList
                        ) {
                            jumpToApList()
                            isJumpApList = true
                        }
                    }
                }
                // The generic search starts after every successful wired query, whatever the
                // device count.
                queryGDevice()
            }

        })
    }

    fun stopSearch() {
        // This does nothing when no search task is running, so callers need not check first.
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            LocalNetSearchManager.getInstance().release()
        }
    }
}
