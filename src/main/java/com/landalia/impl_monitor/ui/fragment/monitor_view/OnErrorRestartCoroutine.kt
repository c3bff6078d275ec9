/*
 * Handles a player error by either restarting playback or posting a device-offline error built
 * from playerErrorInfo; errorCode is used only in the log line.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.player.PlayerErrorInfo

private fun MonitorViewVM.onErrorRestart(
    errorOption: Int,
    twentyErrorAndThreeTimes: Boolean,
    errorCode: Int,
    playerErrorInfo: PlayerErrorInfo
) {
    // Restart playback for restartable errors, otherwise report the device as offline
    if (needRestartError(errorOption) && twentyErrorAndThreeTimes) {
        RaltaraLogUtils.i("MonitorViewVM", "onError restartPlay errorOption:$errorOption,errorCode:$errorCode")
        startPlay()
        // Without this return, the offline error would also be posted right after the restart.
        return
    }
    postDevOffLineError(playerErrorInfo)
}
