/*
 * Runs repeating Bluetooth LE scans for gateway devices and reports the growing result list to a
 * caller's listener. scanDevice starts a CountDownTimer that calls initScan every 30 seconds for
 * up to a day. Each initScan posts an event, empties the shared gwDeviceList and starts a
 * 25-second BleConfigManager scan. Gateway results are deduplicated, turned into ScanBleEntity
 * objects by scanResultToBleEntity, and kept only if their id passes a numeric check. The listener
 * gets false with each new result and true when a scan or the timer ends, and the activity's
 * onDestroy cancels the timer.
 */
package com.landalia.compo_impl_confignet.ui.scanble

import android.app.Activity
import android.bluetooth.le.ScanResult
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_confignet.entity.GwPageName
import com.landalia.compo_impl_confignet.viewmodel.ConfigBaseVM
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.BleScanListener
import com.fenrano.bleconfig.entity.DevType
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.component_modules.api_plugin.IPluginApi

class ScanBleVM : ConfigBaseVM() {

    companion object {
        const val TAG = "ScanBleVM"
    }

    /**
     * Drives the repeat cycle and is null when none is running. scanDevice cancels any earlier
     * timer before making a new one, so two cycles do not overlap.
     */
    private var scanTimer: CountDownTimer? = null

    /**
     * Results of the current scan. The list is cleared at the start of every initScan and handed
     * to the listener by reference, so a list the caller kept changes on the next cycle.
     */
    private val gwDeviceList = arrayListOf<ScanBleEntity>()

    override val pageName: GwPageName
        get() = GwPageName.ScanBlePage

    /**
     * Stops only the repeat timer and does not call BleConfigManager.stopScan.
     */
    private fun cancelScan(){
        scanTimer?.cancel()
        scanTimer = null
    }

    /**
     * Matches on both advertised name and MAC address, so the same address with a different name
     * counts as new. Results rejected by the numeric check never enter the list, so they are
     * checked again each time they are seen.
     */
    private fun haveAdd(scanResult: ScanResult): Boolean {
        return gwDeviceList.find {
            scanResult?.scanRecord?.deviceName == it.scanResult?.scanRecord?.deviceName && scanResult?.device?.address == it.scanResult?.device?.address
        } != null
    }

    private fun initScan(
        activity: AppCompatActivity,
        bleRegex: Regex?,
        listener: (isFinish: Boolean, list: List<ScanBleEntity>) -> Unit
    ){
        // Posted at the start of every scan cycle, before the list is cleared.
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(false)
        gwDeviceList.clear()

        val getPlugin = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Without the plugin API, the app counts as PrinoDex here and ids are not filtered.
        val isPrinoDexApp = getPlugin?.isPrinodexApp ?: true

        BleConfigManager.startScan(activity,
            object : BleScanListener {
                override fun allScanResult(result: ScanResult) {
                    RaltaraLogUtils.v(TAG, "allScanResult: $result, bleRegex: $bleRegex")
                }

                override fun gwDeviceScanResult(result: ScanResult, supportWifi4GStatus: Int) {
                    RaltaraLogUtils.i(
                        TAG,
                        "gwDeviceScanResult: devMac:${result.device.address},devName:${result?.scanRecord?.deviceName},rssi:${result.rssi}, supportWifi4GStatus: $supportWifi4GStatus"
                    )
                    if (!haveAdd(result)) {
                        // supportWifi4GStatus is an int code, and only DevType.SUPPORT_WIFI_4G's
                        // type maps to true.
                        val entity: ScanBleEntity = scanResultToBleEntity(result, supportWifi4GStatus == DevType.SUPPORT_WIFI_4G.type)

                        //非YooSee APP只取设备ID中的数字，为数字的才加入列表
                        val id = if (isPrinoDexApp) {
                            entity.deviceId
                        } else {
                            // Example: deviceId "A12B3" becomes "123" here. The PrinoDex app keeps
                            // "A12B3" as is for the numeric check.
                            buildString {
                                entity.deviceId.forEach {
                                    if (it.isDigit()) {
                                        this.append(it)
                                    }
                                }
                            }
                        }
                        // Only the filtered id is checked, and the stored entity keeps its
                        // unfiltered deviceId.
                        if (GwStringUtils.isNumeric(id)) {
                            gwDeviceList.add(entity)
                        }
                        RaltaraLogUtils.i(
                            TAG,
                            "gwDeviceList: ${gwDeviceList.toTypedArray().contentToString()}"
                        )
                        // Runs for every result not already in the list, even one the numeric
                        // check just rejected.
                        listener.invoke(false, gwDeviceList)
                    }

                }

                override fun scanFailed(errorCode: Int) {
                    RaltaraLogUtils.i(TAG, "scanFailed: $errorCode")
                    // A failure reports a page error but does not call the listener.
                    onPageError("$errorCode", "蓝牙扫描失败")

                }

                override fun scanFinish() {
                    RaltaraLogUtils.i(TAG, "scanFinish: ${gwDeviceList.toTypedArray().contentToString()}")
                    // Ends this 25-second scan, and the timer starts the next one at its following
                    // tick.
                    listener.invoke(true, gwDeviceList)
                }
            }, 25000L
        )
    }
    
    private fun scanResultToBleEntity(result: ScanResult, supportWifi4GStatus: Boolean): ScanBleEntity{
        // replace removes every occurrence of the text, so "GW_BLE_12345" gives "12345". A missing
        // name gives an empty string.
        val name = result.scanRecord?.deviceName?.replace("GW_BLE_", "") ?: ""

        //PrinoDex APP显示带前缀的设备ID
        val deviceName = if (TextUtils.isEmpty(name).not()) {
            // Unlike initScan, a missing plugin API counts as not PrinoDex here, so the name is
            // shown without the label. With PrinoDex, "12345" becomes the device_id string plus
            // ":12345".
            val isPrinoDexApp = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp == true
            if (isPrinoDexApp) AppEnv.APP.getString(R_2.string.device_id) + ":$name" else name
        } else ""

        // deviceId is the stripped name without any label, and initScan filters it.
        return ScanBleEntity(result,null, false, deviceName, deviceId = name, wifi4GDev = supportWifi4GStatus)
    }

    fun hideErrorIssueIfContains(){
        val ibacktaskapi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        ibacktaskapi?.dismissOrHideErrorIssueWindow()
    }

    /**
    展示配网问题帮助窗口
     */
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        val ibacktaskapi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        ibacktaskapi?.createOrShowErrorIssueWindow(
            activity,
            HelpIssueType.ISSUE_CONFIG_NET,
            deviceId)
    }

    /**
     * Leaves scanTimer running, so the next tick starts a new scan.
     */
    fun stopScan(activity: AppCompatActivity){
        BleConfigManager.stopScan(activity)
    }

    fun scanDevice(
        activity: AppCompatActivity,
        bleRegex: Regex?,
        listener: (isFinish: Boolean, list: List<ScanBleEntity>) -> Unit
    ) {
        cancelScan()
        // CountDownTimer calls onTick right after start(), so the first scan begins at once and
        // then repeats every 30 seconds. 25-second scans leave about 5 seconds between runs, and
        // after a day onFinish reports the list as done.
        scanTimer = object : CountDownTimer(DateUtils.DAY_IN_MILLIS, 30 * DateUtils.SECOND_IN_MILLIS){
            override fun onTick(millisUntilFinished: Long) {
                RaltaraLogUtils.i(TAG, "onTick: $millisUntilFinished")
                initScan(activity, bleRegex, listener)
            }

            override fun onFinish() {
                RaltaraLogUtils.i(TAG, "onFinish: ")
                listener.invoke(true, gwDeviceList)
            }
        }.apply {
            start()
        }

        // Only onDestroy does work, cancelling the timer. A new observer is added on every
        // scanDevice call.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                cancelScan()
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }
}
