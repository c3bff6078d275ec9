/*
 * Backs the white-light plan settings screen: it builds the list rows from plan data cached in
 * DeviceInfoUtils and turns user actions into device writes through IotDeviceWriteUtils. Each
 * write method edits the cached beans, serialises them with GsonUtils and passes a listener from
 * this package. When the device answers, that listener refreshes the cache and posts the result to
 * writeEndEvent. There are two plan models: whiteLightPlan, which has six numbered periods and a
 * master planEn flag, and a single autoWhiteLight plan whose enable value is used as a bit field.
 */
package com.landalia.device_setting.tdevice.lightPlan

import androidx.lifecycle.MutableLiveData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import app.nordarel.ListItem
import app.nordarel.SettingItem
import event.EventItem
import java.util.Calendar

class WhiteLightPlanViewModel : BaseViewModel() {
    /**
     * Holds the result of the last write: 0 on success, or the device error code on failure. The
     * listeners set it with postValue, which can be called from any thread.
     */
    var writeEndEvent = MutableLiveData<Int>()

    //开启或关闭所有时间段
    fun openAllPlan(deviceId: String, isOpen: Boolean, isApSetting: Boolean) {
        // Outside AP setting mode the bare flag "1" or "0" is what gets sent.
        var openType = if (isOpen) "1" else "0"
        var openJson = openType
        // In AP setting mode the cached whiteLightPlan is edited in place and stamped with the
        // current time in whole epoch seconds. The whole object is then sent as JSON instead of
        // the flag.
        if (isApSetting) {
            val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
            val whiteLightPlan = proWritable.whiteLightPlan
            whiteLightPlan.lightPlan.planEn = openType.strToInt()
            whiteLightPlan.time = (System.currentTimeMillis() / 1000).toInt()
            openJson = GsonUtils.entity2Json(whiteLightPlan)
        }
        // The listener gets the bare flag in both modes, so on success it writes the same planEn
        // value into the cache.
        IotDeviceWriteUtils.getInstance().writeAllLightPlanEnable(
            deviceId,
            openJson,
            AllPlanWriteListener(
                deviceId,
                this,
                openType
            )
        )
    }

    //开启或关闭某个时间段
    fun enableSwitchPlan(deviceId: String, type: Int, openType: Int, isApSetting: Boolean) {
        // Nothing is written when the cache holds no plan for this type.
        val plan = DeviceInfoUtils.getInstance()
            .getSwitchPlan(deviceId, type) ?: return
        var openJson = ""
        // In AP setting mode the master planEn is forced to 1 and the JSON comes from
        // DeviceInfoUtils.getSwitchPlan with type and openType. This branch does not assign
        // openType to the plan fetched above.
        if (isApSetting) {
            val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
            val whiteLightPlan = proWritable.whiteLightPlan
            whiteLightPlan.lightPlan.planEn = "1".strToInt()
            openJson = GsonUtils.entity2Json(
                DeviceInfoUtils.getInstance()
                    .getSwitchPlan(whiteLightPlan, type, openType)
            )

        } else {
            // Outside AP setting mode enable is set on the cached plan before the write, so the
            // list shows the new state at once. SwitchPlanWriteListener reverts it if the write
            // fails.
            plan.enable = openType
            openJson = GsonUtils.entity2Json(
                plan
            )
        }

        // getPlanPath gives null for any type outside 1 to 6. The same plan object is passed as
        // both switchPlan and plan.
        IotDeviceWriteUtils.getInstance().writeLightPlan(
            deviceId,
            getPlanPath(type),
            openJson,
            SwitchPlanWriteListener(deviceId, type, plan, this, plan, openType)
        )
    }

    //修改当前选择的时间段数据
    fun setNewWhiteLightPlan(
        deviceId: String, brightness: Int = 0, openTime: Int = 0,
        offTime: Int = 0, weekdayEn: Int = 0, isOpen: Boolean
    ) {
        // When opening, bit value 2 is added and the other bits are kept; when closing, the whole
        // value is replaced by 1. Example: enable 1 opened gives 3, and enable 3 closed gives 1.
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        val lightPlan = autoWhiteLight.lightPlan
        var enable = lightPlan.enable
        enable = if (isOpen) enable or 2 else 1
        lightPlan.enable = enable
        lightPlan.brightness = brightness
        val timePeriod = lightPlan.timePeriod
        timePeriod.openTime = openTime
        timePeriod.offTime = offTime
        timePeriod.weekdayEn = weekdayEn
        // The whole cached autoWhiteLight bean is sent after being edited in place, so brightness
        // and all three time fields are overwritten, even with the default 0 values.
        val json = GsonUtils.entity2Json(autoWhiteLight)
        IotDeviceWriteUtils.getInstance().writeAutoWhiteLightPlan(
            deviceId,
            json,
            AutoPlanWriteListener(deviceId, this, autoWhiteLight)
        )
    }

    //开启或关闭白光灯时间段功能
    fun openAllAutoWhiteLightPlan(deviceId: String, isOpen: Boolean) {
        // Sends the current brightness and time period back unchanged, so only the enable value
        // changes.
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)

        val lightPlan = autoWhiteLight.lightPlan
        val brightness = lightPlan.brightness
        val timePeriod = lightPlan.timePeriod
        val openTime = timePeriod.openTime
        val offTime = timePeriod.offTime
        val weekdayEn = timePeriod.weekdayEn
        setNewWhiteLightPlan(
            deviceId, brightness,
            openTime, offTime, weekdayEn, isOpen
        )
    }

    //转换为时间戳
    fun timeToTimestamp(hour: Int, minute: Int): Int {
        // An input of 00:00 returns 0, which is also what the arithmetic below would give.
        if (hour == 0 && minute == 0) {
            return 0
        }
        // Works in milliseconds and divides back to seconds. Example: 7:30 gives 25200000 +
        // 1800000 = 27000000 ms, which is returned as 27000.
        val second = minute.toLong() * 60 * 1000
        val hourToSecond = hour.toLong() * 1000 * 3600
        val all = second + hourToSecond
        return (all / 1000).toInt()

    }

    //转换为时间
    fun timestampToTime(timestamp: Int): String {
        // Zero and negative values both show "00:00". Example: 27000 gives hour 7, and the
        // remainder of 1800000 ms gives minute 30, so the result is "07:30". Hours are not wrapped
        // at 24.
        return if (timestamp > 0) {
            val second: Long = timestamp * 1000L
            val hour = second / (1000 * 3600)
            val minute = second % (1000 * 3600) / (1000 * 60)
            String.format("%02d:%02d", hour, minute)
        } else {
            "00:00"
        }
    }


    fun getAutoWhiteLightWeek(deviceId: String): Int {
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        // Returns 0 when any link in the chain is null.
        return autoWhiteLight?.lightPlan?.timePeriod?.weekdayEn ?: 0
    }

    fun getAutoWhiteLightPlanEndTime(deviceId: String): Int {
        // Reads offTime as seconds since the epoch through Calendar, clears seconds and
        // milliseconds, and returns whole-minute seconds. Example: 27045 becomes 27000, and a
        // missing value stays 0.
        val calendar = Calendar.getInstance()
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        val endTime = autoWhiteLight?.lightPlan?.timePeriod?.offTime ?: 0
        calendar.timeInMillis = endTime.toLong() * 1000
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return (calendar.timeInMillis / 1000).toInt()
    }

    /**
     * Applies the same whole-minute rounding as the end time, but to openTime.
     */
    fun getAutoWhiteLightPlanStartTime(deviceId: String): Int {
        val calendar = Calendar.getInstance()
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        val startTime = autoWhiteLight?.lightPlan?.timePeriod?.openTime ?: 0
        calendar.timeInMillis = startTime.toLong() * 1000
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return (calendar.timeInMillis / 1000).toInt()
    }

    fun getAutoWhiteLightPlanEnable(deviceId: String): Boolean {
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        val enable = autoWhiteLight?.lightPlan?.enable
        // True only when enable shifted right by one is exactly 1, meaning enable is 2 or 3. A
        // value such as 6 has bit value 2 set but still returns false.
        if (enable != null && (enable shr 1) == 1) {
            return true
        }
        return false
    }

    fun getAutoWhiteLightPlan(deviceId: String): Int {
        val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId)
        return autoWhiteLight?.lightPlan?.brightness ?: 0

    }

    /**
     * Rows come in screen order: first the master switch (type 0), then one row per period with
     * types 1 to 6 matching getPlanPath, then the add row. Returns an empty list when the device
     * has no cached light plan.
     */
    fun getItems(deviceId: String): List<EventItem> {
        val list = mutableListOf<EventItem>()
        val lightPlan = DeviceInfoUtils.getInstance().getLightPlan(deviceId) ?: return list
        var settingItem = SettingItem(4)
        settingItem.type = 0
        settingItem.name = AppEnv.APP.resources.getString(R.string.white_light_time_setting)
        settingItem.needSwitch = true
        // The master switch shows on only when planEn is exactly 1.
        settingItem.switchType = 1 == lightPlan.lightPlan.planEn
        list.add(settingItem)

        // Each period row shows its start time as HH:mm and the light on/off text. Its switch
        // shows on only for enable 1. The row is hidden when enable is negative.
        settingItem = SettingItem(4)
        settingItem.type = 1
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan1)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan1)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan1.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan1.enable == 1
        list.add(settingItem)

        settingItem = SettingItem(4)
        settingItem.type = 2
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan2)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan2)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan2.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan2.enable == 1
        list.add(settingItem)

        settingItem = SettingItem(4)
        settingItem.type = 3
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan3)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan3)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan3.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan3.enable == 1
        list.add(settingItem)

        settingItem = SettingItem(4)
        settingItem.type = 4
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan4)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan4)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan4.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan4.enable == 1
        list.add(settingItem)

        settingItem = SettingItem(4)
        settingItem.type = 5
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan5)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan5)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan5.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan5.enable == 1
        list.add(settingItem)

        settingItem = SettingItem(4)
        settingItem.type = 6
        settingItem.name = buildTime(lightPlan?.lightPlan?.plan6)
        settingItem.explanation = getLightStatus(lightPlan?.lightPlan?.plan6)
        settingItem.isVisible = getIsVisitable(lightPlan.lightPlan.plan6.enable)
        settingItem.needSwitch = true
        settingItem.switchType = lightPlan.lightPlan.plan6.enable == 1
        list.add(settingItem)

        val listItem = ListItem()
        listItem.label = AppEnv.APP.resources.getString(R.string.AA2032)
        // The add row shows only while planEn is 1 and getEnablePlan reports fewer than six plans.
        listItem.visible =
            (1 === lightPlan.lightPlan.planEn && DeviceInfoUtils.getInstance()
                .getEnablePlan(deviceId).size < 6)
        list.add(listItem)
        return list
    }

    //判断当前时间段是否可以编辑
    private fun getIsVisitable(enable: Int): Boolean {
        // A negative enable hides the period row; 0 and 1 keep it shown.
        return enable >= 0
    }

    //时间段路径
    private fun getPlanPath(type: Int): String? {
        // Maps a row type to the device property path that enableSwitchPlan writes to.
        return when (type) {
            1 -> "ProWritable.whiteLightPlan.setVal.plan1"
            2 -> "ProWritable.whiteLightPlan.setVal.plan2"
            3 -> "ProWritable.whiteLightPlan.setVal.plan3"
            4 -> "ProWritable.whiteLightPlan.setVal.plan4"
            5 -> "ProWritable.whiteLightPlan.setVal.plan5"
            6 -> "ProWritable.whiteLightPlan.setVal.plan6"
            else -> null
        }
    }


    //所有参数都不为空时才执行exit
    inline fun <R> notNull(
        vararg args: Any?,
        exit: () -> R
    ): R? {
        // The block runs only when no argument was filtered out as null; otherwise null is
        // returned without calling it. With no arguments at all, the block runs.
        if (args.filterNotNull().size == args.size) {
            return exit()
        }
        return null
    }

    //构造开始时间
    private fun buildTime(plan: ProWritable.WhiteLightPlan.LightPlan.Plan?): String? {
        val builder = StringBuilder()
        if (plan == null) {
            return null
        }
        val hour = plan.planTime?.hour
        val minute = plan.planTime?.minute
        // If hour or minute is missing, the block is skipped and an empty string is returned. null
        // is returned only for a null plan. The !! operators rely on the notNull check. Example: 7
        // and 5 give "07:05".
        notNull(hour, minute) {
            if (hour!! < 10) {
                builder.append("0")
            }
            builder.append(hour)
            builder.append(":")
            if (minute!! < 10) {
                builder.append("0")
            }
            builder.append(minute)
        }
        return builder.toString()
    }

    //构造灯光状态
    private fun getLightStatus(plan: ProWritable.WhiteLightPlan.LightPlan.Plan?): String? {
        if (plan != null) {
            // openLight equal to 1 shows the on text; any other value shows the off text.
            return if (1 == plan.openLight) {
                AppEnv.APP.resources.getString(R.string.white_light_open)
            } else {
                AppEnv.APP.resources.getString(R.string.white_light_close)
            }
        }
        return null
    }
}
