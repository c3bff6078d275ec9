/*
 * Shows one device's battery level, charging state, wake and alarm statistics, and a chart for an
 * hour or week range. onParseParams reads the device id from the arguments, and every later
 * request and lookup goes through the view model with that id. initData asks for the hour range
 * first. Two tab clicks in initListener ask again for the other range. Three live data streams
 * feed the screen: statistics, an error code and the chart config. The statistics and error
 * observers switch between an error panel and the charging layout.
 */
package com.landalia.device_setting.tdevice.power_rssi

import android.os.Bundle
import android.view.View
import analytics.ChartConfig
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.landalia.device_setting.tdevice.power_rssi.entity.DevicePowerRssi
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.res_shared.R as R2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentPowerBinding

class DevicePowerFragment :
    ABaseMonitorFragment<FragmentPowerBinding, DevicePowerRssiViewModel>() {

    /**
     * Stays null when the arguments have no "monitor_device_id" string. In that case the view
     * model gets no battery or chart request and getCurrentDeviceId returns an empty string.
     */
    private var mDeviceId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_power
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevicePowerRssiViewModel::class.java as Class<T>
    }

    override fun initData() {
        super.initData()
        getChartData()
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // The key must match the one written in create.
        mDeviceId = arguments?.getString("monitor_device_id")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The battery text and charging indicators are set only when there is both a host activity
        // and a device id. Otherwise they keep their layout defaults.
        activity?.let { activity ->
            mDeviceId?.let {
                mViewBinding.tvCurrentState.text =
                    getString(R2.string.current_battery) + mFgViewModel.getDeviceBattery(it)
                mViewBinding.tvChargingState.visibility =
                    if (mFgViewModel.isCharging(it)) View.VISIBLE else View.GONE
                mViewBinding.lvCharging.visibility =
                    if (mFgViewModel.isCharging(it)) View.VISIBLE else View.GONE
            }
        }
        // One background object is assigned to both tab underlines, so each tab shows the same
        // primary-colour style.
        val background = DynamicSkinHelper.createSelectedBackground(
            SkinManager.getPrimaryColor(),
            2,
            SkinManager.getPrimaryColor()
        )
        mViewBinding.viewSystemLine.background = background
        mViewBinding.viewActiveLine.background = background
        initListener()
    }

    private fun getChartData(isHour: Boolean = true, isWeek: Boolean = false) {
        // With the default arguments this asks for the hour range (isHour = true, isWeek = false).
        // The tab listeners pass the opposite pair for the week range.
        mDeviceId?.let { mFgViewModel.getDeviceBatterySignal(it, true, isHour, isWeek) }
    }

    override fun initLiveData(viewModel: DevicePowerRssiViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Null emissions are ignored. Any other value means data arrived, so a visible error panel
        // is replaced by the charging layout before the statistics are filled in.
        mFgViewModel.getDevicePowerRssiLiveData().observe(this) { deviceBatteryInfo: DevicePowerRssi? ->
            deviceBatteryInfo ?: return@observe
            if (mViewBinding.clNetworkError.visibility == View.VISIBLE) {
                mViewBinding.clNetworkError.visibility = View.GONE
                mViewBinding.clChargLayout.visibility = View.VISIBLE
                mViewBinding.tvCurrentState.visibility = View.VISIBLE
                // The charging indicators are re-read from the view model here, because the error
                // observer hid them along with the layout.
                mDeviceId?.let {
                    mViewBinding.tvChargingState.visibility =
                        if (mFgViewModel.isCharging(it)) View.VISIBLE else View.GONE
                    mViewBinding.lvCharging.visibility =
                        if (mFgViewModel.isCharging(it)) View.VISIBLE else View.GONE
                }
            }
            // The durations and counts are formatted with the activity as context, so without an
            // attached activity these texts are left unchanged.
            activity?.let { activity ->
                mViewBinding.tvTotalWakeTime.text = mFgViewModel.timeToMMSS(
                    deviceBatteryInfo.wakUpTime,
                    activity
                )
                mViewBinding.tvAlarmTime.text =
                    mFgViewModel.timeToMMSS(deviceBatteryInfo.alarmTime, activity)
                mViewBinding.tvAlarmCounts.text =
                    mFgViewModel.getResultToTimes(deviceBatteryInfo.alarmCount, activity)
            }
            // Alarm statistics are only shown when alarmIgnore is 0
            val hasOtherOppositePropertyId =
                deviceBatteryInfo.alarmIgnore == 0
            mViewBinding.tvAlarmTime.visibility =
                if (hasOtherOppositePropertyId) View.VISIBLE else View.GONE
            mViewBinding.tvAlarmCounts.visibility =
                if (hasOtherOppositePropertyId) View.VISIBLE else View.GONE
            mViewBinding.tvAlarmTimeHint.visibility =
                if (hasOtherOppositePropertyId) View.VISIBLE else View.GONE
            mViewBinding.tvAlarmCountsHint.visibility =
                if (hasOtherOppositePropertyId) View.VISIBLE else View.GONE
            mViewBinding.lineTotalWakeTime.visibility =
                if (hasOtherOppositePropertyId) View.VISIBLE else View.GONE
        }
        mFgViewModel.getDevicePowerRssiExceptionLiveData().observe(this) { errorCode: Int? ->
            errorCode ?: return@observe
            // This check makes repeated error codes change nothing after the first one. The panel
            // stays up until the statistics observer gets a non-null value.
            if (mViewBinding.clNetworkError.visibility != View.VISIBLE) {
                mViewBinding.clNetworkError.visibility = View.VISIBLE
                mViewBinding.clChargLayout.visibility = View.GONE
                mViewBinding.tvCurrentState.visibility = View.GONE
                mViewBinding.lvCharging.visibility = View.GONE
                mViewBinding.tvChargingState.visibility = View.GONE
            }
        }
        mFgViewModel.getDevicePowerRssiStatisticsLiveData().observe(this) { chartConfig: ChartConfig? ->
            mViewBinding.lcRssiChart.setChartConfig(chartConfig!!)
        }
    }

    /**
     * Returns an empty string rather than null when no id was passed.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    private fun initListener() {
        activity?.let { activity ->
            mViewBinding.clHourLayout.setOnClickListener {
                mViewBinding.tvSysMsg.setTextColor(ContextCompat.getColor(activity, R2.color.color_2976FF))
                mViewBinding.viewSystemLine.visibility = View.VISIBLE
                mViewBinding.tvActiveMsg.setTextColor(ContextCompat.getColor(activity, R2.color.black_35))
                mViewBinding.viewActiveLine.visibility = View.INVISIBLE
                getChartData(true, false)
            }
            // This mirrors the hour tab and then asks for week-range data.
            mViewBinding.clWeekLayout.setOnClickListener {
                mViewBinding.tvActiveMsg.setTextColor(ContextCompat.getColor(activity, R2.color.color_2976FF))
                mViewBinding.viewActiveLine.visibility = View.VISIBLE
                mViewBinding.tvSysMsg.setTextColor(ContextCompat.getColor(activity, R2.color.black_35))
                mViewBinding.viewSystemLine.visibility = View.INVISIBLE
                getChartData(false, true)
            }
            mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
                override fun onLeftClick(view: View?) {
                    pop()
                }

                override fun onRightClick(view: View?) = Unit
            })
        }
    }

    /**
     * Does nothing while the activity is finishing. An IotBaseActivity pops through its own
     * popFragment. Any other activity pops its support fragment back stack.
     */
    fun pop() {
        activity?.let { activity ->
            if (!activity.isFinishing) {
                if (activity is IotBaseActivity<*>) {
                    activity.popFragment()
                } else {
                    activity.supportFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String): DevicePowerFragment {
            return create(deviceId)
        }

        @JvmStatic
        fun create(deviceId: String): DevicePowerFragment {
            val arguments = Bundle()
            // The id is stored under the same key that onParseParams reads with getString.
            arguments.putSerializable("monitor_device_id", deviceId)
            val fragment = DevicePowerFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

}
