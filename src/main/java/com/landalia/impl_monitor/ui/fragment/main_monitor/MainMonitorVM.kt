/*
 * Holds monitor-screen state as LiveData and derives the status tip for the current device.
 * updateShowStatusTip reads onMonitorLD and verticalFullScreenStatus, which callers set, then asks
 * the device-model component for battery, work mode and SD card state to choose a StatusTipType.
 * receiver shows a data-traffic toast when a connectivity change lands on a connected mobile
 * network, unless the account store says it was shown today; registering it is up to callers.
 * updateCurDevFromServer forwards a refresh to the device list component.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.prowritable.WorkMode

class MainMonitorVM : ABaseVM() {
    companion object {
        private const val TAG = "MainMonitorVM"
    }

    enum class StatusTipType {
        BATTERY_LOW,  // 电量低
        AOV_NO_SD_CARD,  // 哨兵模式没插sd卡
        GONE // 隐藏
    }

    /**
     * True in phone vertical full screen; updateShowStatusTip then hides the tip.
     */
    val verticalFullScreenStatus = MutableLiveData(false)
    /**
     * Starts as GONE and is written with value, so updateShowStatusTip must run on the main
     * thread.
     */
    val updateStatusTips = MutableLiveData<StatusTipType>(StatusTipType.GONE)

    fun updateCurDevFromServer(deviceId: String) {
        // getCompoApi may return null, and the refresh is then skipped.
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        devListApi?.updateCurDevInfo(deviceId)
    }

    /**
     * Starts true; whenever it is not true, updateShowStatusTip forces the tip to GONE.
     */
    val onMonitorLD = MutableLiveData<Boolean>(true)


    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            //如果相等的话就说明网络状态发生了变化
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                val connectivityManager =
                    AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                // Falls back to false when the account SP component is missing, so the toast may
                // still show.
                val hasShowToday =
                    GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getTodayHaveShowUsingTrafficView()
                        ?: false
                // All five conditions must hold: an active network that is connected, available,
                // of mobile type, and not yet shown today.
                if (networkInfo != null &&
                    networkInfo.state == NetworkInfo.State.CONNECTED &&
                    networkInfo.isAvailable &&
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE &&
                    !hasShowToday
                ) {
                    val sp = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                    sp?.saveShowUsingTrafficViewTime(System.currentTimeMillis())
                    GwToast.showLong(R_2.string.data_traffic_tips)
                }
            }
        }
    }

    /**
     * 更新当前设备的状态提示
     */
    fun updateShowStatusTip(deviceId: String) {
        // Without the device-model component nothing changes and the tip keeps its current value.
        val compoService = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java) ?: return

        val supportBattery = compoService.isSupportBattery(deviceId)
        val supportWorkMode = compoService.supportWorkMode(deviceId)
        val curDevice = DeviceUtils.getDeviceById(deviceId)

        // Offline or unknown devices return before the monitor checks, so the previous tip stays;
        // online means onLineState equals 1.
        if (curDevice == null || curDevice.onLineState != 1) {
            RaltaraLogUtils.i(TAG, "device is offline")
            return
        }
        if (onMonitorLD.value != true) {
            RaltaraLogUtils.e(TAG, "current status is not monitor")
            updateStatusTips.value = StatusTipType.GONE
            return
        }
        if (verticalFullScreenStatus.value == true) {
            RaltaraLogUtils.e(TAG, "current status is vertical full screen now")
            // 手机竖屏全屏，隐藏状态提示
            updateStatusTips.value = StatusTipType.GONE
            return
        }
        // Devices with neither battery nor work-mode support also keep the old tip.
        if (!(supportWorkMode || supportBattery)) {
            RaltaraLogUtils.i(TAG, "supportWorkMode:$supportWorkMode, supportBattery:$supportBattery")
            return
        }

        val batteryLevel = compoService.getDevBatteryLevel(deviceId)
        val workMode = compoService.getWorkMode(deviceId)
        val sdCardStatus = compoService.getSDCardStatus(deviceId)

        // Low battery wins over the SD card tip: level 8 in sentry mode with no card shows
        // BATTERY_LOW, and exactly 10 also counts as low. Any sdCardStatus other than 1 counts as
        // no card in sentry mode.
        if (supportBattery && batteryLevel <= 10f) {
            updateStatusTips.value = StatusTipType.BATTERY_LOW
        } else if (workMode == WorkMode.MODE_SENTRY.mode && sdCardStatus != 1) {
            updateStatusTips.value = StatusTipType.AOV_NO_SD_CARD
        } else {
            // 其他的都隐藏
            updateStatusTips.value = StatusTipType.GONE
        }
    }
}
