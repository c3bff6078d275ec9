/*
 * Drives update-state reports for one device: each 30-second tick may report state false to the
 * manager, and the end of the countdown reports state true.
 */
package com.gw.cp_upgrade.manager

import android.os.CountDownTimer
import com.raltara.loglibs.RaltaraLogUtils

class GetDeviceVersionTimer(
    millisInFuture: Long,
    private val deviceId: String,
    private val manager: DevUpgradeManager
) : CountDownTimer(millisInFuture, 30 * 1000) {

    override fun onFinish() {
        RaltaraLogUtils.i("DevUpgradeManager", "getDeviceVersion timer finish")
        manager.notifyUpdateState(deviceId, true)
    }

    override fun onTick(millisUntilFinished: Long) {
        RaltaraLogUtils.i("DevUpgradeManager", "timerGetDeviceVersion: deviceId=$deviceId")
        // The manager is told only when it says this device's refresh is more than a minute old;
        // otherwise the tick just logs.
        if (manager.refreshMoreThan1Min(deviceId)) {
            manager.notifyUpdateState(deviceId, false)
        } else {
            RaltaraLogUtils.i("DevUpgradeManager", "refresh less than 1 MIn,do nothing")
        }
    }
}
