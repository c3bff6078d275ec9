/*
 * Backs the device battery and Wi-Fi signal screen: it requests hourly or weekly history, turns
 * raw readings into chart points and axis labels, and exposes the results through live data.
 * getDeviceBatterySignal builds the request flow and feeds it to a collector, which calls back
 * into handleData and posts to the live data exposed by the getters. The other helpers format
 * current battery, signal quality, speed test times and durations. A stored timestamp gates the
 * speed test to once per local day.
 */
package com.landalia.device_setting.tdevice.power_rssi

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.ChartConfig
import analytics.DeviceSettingsStore
import com.google.gson.JsonObject
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.tdevice.power_rssi.entity.DevicePowerRssi
import com.landalia.device_setting.tdevice.power_rssi.entity.DevicePowerRssiEntity
import com.landalia.device_setting.tdevice.view.XAxisType
import com.landalia.iotvideo.entity.DevSpeedTestResult
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import com.fenrevo.iotvideo.accountmgr.AccountMgr
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DevicePowerRssiViewModel : ABaseVM() {
    private val devicePowerRssiLiveData: MutableLiveData<DevicePowerRssi> = MutableLiveData()
    /**
     * Returned as mutable so the collector can post success and failure values from outside the
     * class.
     */
    fun getDevicePowerRssiLiveData(): MutableLiveData<DevicePowerRssi> {
        return devicePowerRssiLiveData
    }

    private val devicePowerRssiStatisticsLiveData: MutableLiveData<ChartConfig> =
        MutableLiveData()

    fun getDevicePowerRssiStatisticsLiveData(): MutableLiveData<ChartConfig> {
        return devicePowerRssiStatisticsLiveData
    }

    private val devicePowerRssiExceptionLiveData = MutableLiveData<Int>()
    fun getDevicePowerRssiExceptionLiveData(): MutableLiveData<Int> {
        return devicePowerRssiExceptionLiveData
    }

    //获取电量信号弱
    fun getDeviceBatterySignal(
        deviceId: String?,
        isBattery: Boolean,
        isHour: Boolean,
        isWeek: Boolean
    ) {
        // Collection runs in viewModelScope, so it stops when the view model is cleared; each call
        // gets its own collector carrying the flags.
        viewModelScope.launch {
            val action =
                DeviceBatterySignalCollector(this@DevicePowerRssiViewModel, isBattery, isWeek)
            processDevicePowerRssiFlow(deviceId, isBattery, isHour, isWeek).collect(action)
        }
    }


    fun processDevicePowerRssiFlow(
        deviceId: String?,
        isBattery: Boolean,
        isHour: Boolean,
        isWeek: Boolean
    ): Flow<HttpAction<JsonObject>> {
        // The component account manager wins when it is registered; otherwise the fallback
        // singleton is used, though that singleton is fetched on every call either way.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val mgr: AccountMgr = AccountMgrInstance.YOSEE.get()
        // The booleans become the server's numeric codes: battery 0 or signal 1, hour 0 or day 1,
        // range 7 or 24, plus the time zone in minutes.
        return (if (compoApi != null) compoApi.accountMgr else mgr)
            .httpService.devicePowerRssiFlow(
            deviceId, isBattery(isBattery), isHour(isHour), isWeek(isWeek), timeZoneMinute()
        )
    }


    private fun isBattery(isBattery: Boolean): Int {
        return if (isBattery) QUERY_BATTERY_LEVEL else QUERY_RSSI
    }

    private fun isHour(isHour: Boolean): Int {
        return if (isHour) QUERY_HOUR else QUERY_DAY
    }

    private fun isWeek(isWeek: Boolean): Int {
        return if (isWeek) ONE_WEEK else ONE_DAY
    }

    /**
     * 时区
     * @return 当前时区分钟数
     */
    private fun timeZoneMinute(): Int {
        //例如东八区时，值应是480
        val tz = (TimeZoneUtils.getCurrentTimeZone() * 60).toInt()
        // The hour offset times 60 is converted with toInt, so a half-hour zone like +5.5 gives
        // 330, and zones west of UTC give negative minutes.
        return tz
    }


    companion object {
        const val TAG = "DevicePowerRssiViewModel"

        /**
         * Marks a missing reading; clamp and strengthCalculation pass it through unchanged, so it
         * is never scaled or capped.
         */
        const val ERROR_CODE_NO_POINT = 65535
        const val ONE_WEEK = 7 //7天
        const val ONE_DAY = 24 //24小时

        const val QUERY_BATTERY_LEVEL = 0 //查询电池电量
        const val QUERY_RSSI = 1 //查询wifi信号强度

        const val QUERY_HOUR = 0 //当天电池电量查询小时
        const val QUERY_DAY = 1 //一周电池电量查询天

        const val FORMAT_DAY_LOCAL = "MM/dd"
        const val FORMAT_DAY = "yyyyMMdd"

        const val DEVICE_RSSI_ZERO = 0

        const val QUERY_TYPE_TCP = 1

        //检测出的两兆带宽
        const val QUERY_BANDWIDTH_2M = 2
    }

    /**
     * Maps dBm to a score by 4 × (105 + rssi): -80 gives 100, -90 gives 60, and anything at or
     * below -105 gives 0; values above 100 are left for clamp.
     */
    private fun strengthCalculation(rssi: Int) = if (rssi == ERROR_CODE_NO_POINT) {
        rssi
    } else {
        val strength = 4 * (105 + rssi)

        if (strength < 0) {
            0
        } else {
            strength
        }
    }

    /**
     * Bounds a reading to 0..100 by default, so 140 becomes 100 and -3 becomes 0, except the
     * missing-reading marker, which is returned as is.
     */
    fun clamp(value: Int, min: Int = 0, max: Int = 100) =
        when {
            value == ERROR_CODE_NO_POINT -> value
            value > max -> max
            value < min -> min
            else -> value
        }

    fun handleData(data: DevicePowerRssiEntity?, isBattery: Boolean, isWeek: Boolean) {
        // A null entity or null payload leaves the chart untouched, and nothing is posted.
        val dataMap = data?.data ?: return

        // LinkedHashMap keeps points in the order the history keys are iterated, which is the
        // order they are plotted.
        val result: MutableMap<Int, Int> = LinkedHashMap()
        val list: MutableList<String> = ArrayList()
        var position = 0
        if (isWeek) {
            val sdf = SimpleDateFormat(FORMAT_DAY, Locale.getDefault())
            val dateFormat = SimpleDateFormat(FORMAT_DAY_LOCAL, Locale.getDefault())
            // Weekly keys are parsed as yyyyMMdd dates; position is incremented first, so points
            // are numbered from 1, and each parsed date becomes an MM/dd label.
            dataMap.history.keys.forEach { date ->
                position++
                val date1: Date? = sdf.parse(date)
                date1?.run {
                    list.add(dateFormat.format(date1))
                }
                dataMap.history[date]?.apply {
                    // Battery values are clamped directly; signal values are converted to a score
                    // first, so -70 gives 140 and is capped at 100.
                    result[position] = if (isBattery) {
                        clamp(this)
                    } else {
                        clamp(strengthCalculation(this))
                    }
                }
            }
        } else {
            // Hourly keys give their hour through their last two characters; here position starts
            // at 0 and is incremented after use.
            dataMap.history.keys.forEach { hour ->
                val hourString = hour.takeLast(2).strToInt()
                // Only odd hours get a label, so a full day of 24 keys yields 12 labels, matching
                // the 12 columns configured below.
                if (hourString % 2 != 0) {
                    list.add(hourString.toString())
                }
                dataMap.history[hour]?.apply {
                    result[position] = if (isBattery) {
                        clamp(this)
                    } else {
                        clamp(strengthCalculation(this))
                    }
                }
                position++
            }
        }

        val startMargin =
            DensityUtil.dip2pxFloat(AppEnv.APP, 5f)
        val bottomMargin =
            DensityUtil.dip2pxFloat(AppEnv.APP, 15f)
        // Battery charts show text on the right axis, so they reserve a wider right margin.
        val rightMargin =
            if (isBattery)
                DensityUtil.dip2pxFloat(AppEnv.APP, 33f)
            else
                DensityUtil.dip2pxFloat(AppEnv.APP, 5f)

        val chartConfig = ChartConfig(
            startMargin = startMargin,
            bottomMargin = bottomMargin,
            rightMargin = rightMargin,
            columnCount = if (isWeek) ONE_WEEK else ONE_DAY / 2,
            rows = 5,
            rightTextShow = isBattery,
            pointColorDefault = !isBattery,
            dataPoints = result,
            xText = list,
            xAxisType = if (isWeek) XAxisType.DAYS7 else XAxisType.HOURS24,
        )
        devicePowerRssiStatisticsLiveData.postValue(chartConfig)
    }

    /**
     * 设备速度测试
     */
    fun startDeviceSpeed(deviceId: String?) {
        // A null id is sent as an empty string.
        IoTVideoInitializer.getP2pAlgorithm().startDeviceSpeedTest(deviceId.orEmpty(), 1, 2)
    }

    private val _devSpeedTestResultLD = MutableLiveData<DevSpeedTestResult>()
    /**
     * Read-only view of the speed test result for observers.
     */
    val devSpeedTestResultLD: LiveData<DevSpeedTestResult> = _devSpeedTestResultLD

    fun getCurrentBandwidth(bandwidth: Double?): Int {
        //KB/s ---> B/s
        return bandwidth?.let {
            // Converts KB/s to B/s with truncation, so 1.5 gives 1536; null and 0 both give 0.
            if (it != 0.0) {
                (it * 1024).toInt()
            } else {
                0
            }
        } ?: kotlin.run {
            0
        }
    }

    fun getRssiQuality(deviceId: String): String {
        val signalRssi =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getSignalRssi(deviceId) ?: 0
        // A value of 0, whether reported or substituted when the component is absent, means
        // unknown and yields an empty string.
        if (signalRssi == 0) return ""
        // Thresholds are strict, so -86 falls into the second band; -90 reads favorable, and -104
        // reads bad.
        return when {
            signalRssi > -86 -> {
                AppEnv.APP.getString(R_2.string.rssi_good)
            }

            signalRssi > -92 -> {
                AppEnv.APP.getString(R_2.string.rssi_favorable)
            }

            signalRssi > -98 -> {
                AppEnv.APP.getString(R_2.string.reei_generally)
            }

            signalRssi > -104 -> {
                AppEnv.APP.getString(R_2.string.rssi_weak)
            }

            else -> {
                AppEnv.APP.getString(R_2.string.rssi_bad)
            }
        }
    }

    fun getDeviceBattery(deviceId: String): String {
        // Passing the percent sign as an argument avoids escaping it in the format string, giving
        // results such as 87%.
        val battery = "%d%s".format(
            DeviceInfoUtils.getInstance().getDeviceBattery(deviceId).toInt(), "%"
        )
        return battery
    }


    fun is4GDevice(deviceId: String) = DeviceInfoUtils.getInstance().isSupport4G(deviceId)

    fun isCharging(deviceId: String): Boolean {
        // Only charge mode 1 counts as charging.
        return DeviceInfoUtils.getInstance().getDeviceChargeMode(deviceId) == 1
    }

    fun timeToMMSS(time: Int, context: Context): String {
        // Zero or negative durations produce an empty string.
        if (time <= 0) return ""

        val maxHntflag: Boolean
        val hoursTitle: String
        val minuteTitle: String
        val secondTitle: String

        val language = LanguageUtils.getLanguage(context)
        // Chinese locales use localized unit words with no spaces; all other languages use h, m
        // and s separated by spaces.
        if (language == "zh-rCN" || language == "zh-rHK" || language == "zh-rTW" || language == "zh") {
            hoursTitle = context.getString(R_2.string.hour)
            minuteTitle = context.getString(R_2.string.minutes)
            secondTitle = context.getString(R_2.string.second)
            maxHntflag = false
        } else {
            hoursTitle = "h"
            minuteTitle = "m"
            secondTitle = "s"
            maxHntflag = true
        }

        // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, shown as 01h 02m 05s; under an
        // hour the hour part is dropped, so 125 gives 02m 05s.
        val hours = time / 3600
        val minutes = time % 3600 / 60
        val seconds = time % 60

        return if (hours > 0) {
            if (maxHntflag) {
                String.format(
                    Locale.getDefault(),
                    "%02d%s %02d%s %02d%s",
                    hours,
                    hoursTitle,
                    minutes,
                    minuteTitle,
                    seconds,
                    secondTitle
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%02d%s%02d%s%02d%s",
                    hours,
                    hoursTitle,
                    minutes,
                    minuteTitle,
                    seconds,
                    secondTitle
                )
            }
        } else {
            if (maxHntflag) {
                String.format(
                    Locale.getDefault(),
                    "%02d%s %02d%s",
                    minutes,
                    minuteTitle,
                    seconds,
                    secondTitle
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%02d%s%02d%s",
                    minutes,
                    minuteTitle,
                    seconds,
                    secondTitle
                )
            }
        }
    }


    fun getSpeedTime(context: Context, deviceId: String): String {
        val clickTestSpeed = DeviceSettingsStore.instance.getClickTestSpeed(deviceId)
        // A stored time of 0 or less means no test is recorded and yields an empty string;
        // otherwise the localized label is followed by the formatted timestamp.
        if (clickTestSpeed > 0) {
            val resultToTimeStrings =
                context.getString(R_2.string.detection_time) + GwTimeUtils.formatTime(
                    clickTestSpeed,
                    "yyyy-MM-dd HH:mm"
                )
            return resultToTimeStrings
        } else
            return ""
    }

    fun getCanClickTestSpeed(deviceId: String): Boolean {
        val lastTime = DeviceSettingsStore.instance.getClickTestSpeed(deviceId)

        val timeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // 设置当前时间
        calendar.timeInMillis = timeMillis
        // 设置为当天的0点时间
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // True only when the last recorded test is earlier than local midnight today, so a test
        // stored today blocks another until the day changes; a stored 0 always passes.
        return lastTime < calendar.timeInMillis
    }

    fun getResultToTimes(result: Int, context: Context): String {
        // Appends a localized suffix string directly after the integer, with no separator.
        return "%d%s".format(result, context.getString(R_2.string.secondary))
    }
}
