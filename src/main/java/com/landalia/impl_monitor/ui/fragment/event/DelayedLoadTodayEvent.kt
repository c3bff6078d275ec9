/*
 * Waits two seconds in the calling coroutine, then launches a child of the receiver scope on the
 * main dispatcher. The child looks the device up again by id and passes it to
 * vm.loadEventForTypes, or only logs if the device is gone.
 */
package com.landalia.impl_monitor.ui.fragment.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟加载查询指定设备的事件数据, 只有今天的数据
 * @param deviceId 要查询的设备 id
 * @param vm 设备事件 vm
 */
suspend fun CoroutineScope.delayedLoadTodayEvent(deviceId:String, vm: MonitorEventVM) {
    delay(2000)
    launch(Dispatchers.Main) {
        val reloadDevice = DeviceUtils.getDeviceById(
            deviceId
        )
        if (reloadDevice != null) {
            vm.loadEventForTypes(
                reloadDevice
            )
        } else {
            RaltaraLogUtils.e("MonitorEventVM", "reload device not exist, doNothing")
        }
    }
}
