/*
 * Shows one device's signal quality, a bandwidth speed test and an hour or week signal chart. The
 * device id travels in the arguments bundle: newInstance writes it and onParseParams reads it
 * back. initView fills the labels from the view model and from the bandwidth cached in
 * DeviceSettingsStore, and initData asks for the hourly chart. The observers set up in
 * initLiveData then push chart configs into the chart and turn speed test results into label
 * updates and a newly cached bandwidth. A test click disables the button and runs the loading
 * animation until a result arrives.
 */
package com.landalia.device_setting.tdevice.power_rssi

import analytics.DeviceSettingsStore
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentRssiBinding
import kotlin.jvm.JvmStatic

class DeviceRssiFragment : ABaseMonitorFragment<FragmentRssiBinding, DevicePowerRssiViewModel>() {
    private var mDeviceId: String? = null
    /**
     * True when the view model reports the test cannot be clicked, or once a test has been started
     * here; with is4GDevice it blocks repeat tests.
     */
    private var isTestSpeed = false

    /**
     * Set by the tab listeners: true after the hour tab is tapped, false after the week tab.
     */
    private var mTimeTypeHour = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_rssi
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevicePowerRssiViewModel::class.java as Class<T>
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // Must match the key used in newInstance; when it is absent, mDeviceId stays null and
        // every device-specific step below does nothing.
        mDeviceId = arguments?.getString("monitor_device_id")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Without an attached activity, or without a device id, the labels and button state keep
        // their layout defaults.
        activity?.let { context ->
            mDeviceId?.let { deviceId ->
                mViewBinding.tvCurrentState.text =
                    getString(R_2.string.current_signal) + mFgViewModel.getRssiQuality(deviceId)
                val speedTime: String = mFgViewModel.getSpeedTime(context, deviceId)
                mViewBinding.tvTestTime.text = speedTime
                mViewBinding.tvRssiTest.isSelected = !mFgViewModel.getCanClickTestSpeed(deviceId)
                mViewBinding.tvRssiTest.requestLayout()
                isTestSpeed = !mFgViewModel.getCanClickTestSpeed(deviceId)
                // The last stored bandwidth is shown before any new test, formatted as the number
                // followed by the unit string.
                val bandwidthBps: Int = DeviceSettingsStore.instance.getTestSpeedResult(deviceId)
                mViewBinding.tvRssi.text = String.format("%d%s", bandwidthBps, getString(R_2.string.network_speed_defult))
                mViewBinding.clTestRssiLayout.visibility = View.GONE
            }
        }

        // One drawable in the primary skin color serves as the underline for both tabs.
        var lineBackground: GradientDrawable = DynamicSkinHelper.createSelectedBackground(
                SkinManager.getPrimaryColor(), 2, SkinManager.getPrimaryColor()
        )
        mViewBinding.viewSystemLine.background = lineBackground
        mViewBinding.viewActiveLine.background = lineBackground
        initListener()
    }

    override fun initData() {
        super.initData()
        getChartData()
    }

    override fun initLiveData(viewModel: DevicePowerRssiViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each posted chart config is forced non-null before it reaches the chart, so a null
        // emission throws here.
        mFgViewModel.getDevicePowerRssiStatisticsLiveData().observe(this) {
            mViewBinding.lcRssiChart.setChartConfig(it!!)
        }

        // A null result leaves every field null, and that null bandwidth is still passed to
        // getCurrentBandwidth.
        mFgViewModel.devSpeedTestResultLD.observe(this) {
            var lostCnt: Int? = it?.lostCnt
            var bandWidth: Double? = it?.bandWidth
            var totalCnt: Int? = it?.totalCnt
            var lostPer: Double? = it?.lostPer
            var jitter: Double? = it?.jitter
            RaltaraLogUtils.i(
                TAG, "onRecvDeviceSpeed: lostCnt: $lostCnt, bandWidth: $bandWidth" +
                        ", totalCnt: $totalCnt, lostPer: $lostPer, jitter: $jitter"
            )
            mDeviceId?.let { deviceId ->
                val bandwidthBps: Int = mFgViewModel.getCurrentBandwidth(it?.bandWidth)
                val resultMbps = String.format("%d%s", bandwidthBps, getString(R_2.string.network_speed_defult))

                activity?.let { context ->
                    context.runOnUiThread(Runnable {
                        mViewBinding.tvRssi.text = resultMbps
                        mViewBinding.tvRssiTest.isEnabled = true
                        mViewBinding.ivRssiLoading.cancelAnimation()
                        mViewBinding.ivRssiLoading.progress = 0F
                        mViewBinding.tvRssiTest.isSelected = true
                        mViewBinding.tvRssiTest.requestLayout()
                        mViewBinding.tvRssiTest.text = getString(R_2.string.restart_detection)
                        mViewBinding.tvCurrentState.text =
                                getString(R_2.string.current_signal) + mFgViewModel.getRssiQuality(deviceId)
                    })
                }

                val testSpeedResult = DeviceSettingsStore.instance
                val bandwidth: Int = mFgViewModel.getCurrentBandwidth(it?.bandWidth)
                testSpeedResult.setTestSpeedResult(deviceId, bandwidth)
            }
        }
    }

    /**
     * isBattery is passed as false for this screen; with the default arguments the hourly series
     * is requested.
     */
    private fun getChartData(isHour: Boolean = true, isWeek: Boolean = false) {
        mDeviceId?.let {
            mFgViewModel.getDeviceBatterySignal(deviceId = it, isBattery = false, isHour = isHour, isWeek = isWeek)
        }
    }

    private fun initListener() {
        // Without an activity, no click listeners are attached.
        val context = activity ?: return
        mViewBinding.tvRssiTest.setOnClickListener {
            mDeviceId?.let { deviceId ->
                if (isTestSpeed && mFgViewModel.is4GDevice(deviceId)) {
                    GwToast.showShort(R_2.string.detection_limit)
                } else {
                    isTestSpeed = true
                    mViewBinding.tvRssiTest.isSelected = false
                    mViewBinding.tvRssiTest.isEnabled = false
                    mViewBinding.tvRssiTest.requestLayout()
                    mViewBinding.ivRssiLoading.playAnimation()
                    mViewBinding.tvRssi.text = getString(R_2.string.detection_ing)
                    mViewBinding.tvRssi.setTextColor(ContextCompat.getColor(context, R_2.color.color_2976FF))
                    mViewBinding.tvRssi.setTypeface(null, Typeface.BOLD)
                    // The click time is stored per device in DeviceSettingsStore before the view
                    // model starts the test.
                    val currentTime = System.currentTimeMillis()
                    DeviceSettingsStore.instance.setClickTestSpeed(deviceId, currentTime)
                    mFgViewModel.startDeviceSpeed(deviceId)
                }
            }
        }

        // Hour tab: highlights its label and underline, dims the week tab, and requests hourly
        // data.
        mViewBinding.clHourLayout.setOnClickListener {
            mViewBinding.tvSysMsg.setTextColor(ContextCompat.getColor(context, R_2.color.color_2976FF))
            mViewBinding.viewSystemLine.visibility = View.VISIBLE
            mViewBinding.tvActiveMsg.setTextColor(ContextCompat.getColor(context, R_2.color.black_35))
            mViewBinding.viewActiveLine.visibility = View.INVISIBLE
            mTimeTypeHour = true
            getChartData(true,false)
        }
        // Week tab: the mirror image of the hour tab, requesting weekly data.
        mViewBinding.clWeekLayout.setOnClickListener {
            mViewBinding.tvActiveMsg.setTextColor(ContextCompat.getColor(context, R_2.color.color_2976FF))
            mViewBinding.viewActiveLine.visibility = View.VISIBLE
            mViewBinding.tvSysMsg.setTextColor(ContextCompat.getColor(context, R_2.color.black_35))
            mViewBinding.viewSystemLine.visibility = View.INVISIBLE
            mTimeTypeHour = false
            getChartData(false,true)
        }
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener{
            override fun onLeftClick(view: View?) {
               pop()
            }

            override fun onRightClick(view: View?) {
            }

        })
    }

    /**
     * Does nothing while the activity is finishing. An IotBaseActivity pops through its own
     * popFragment, and any other activity pops its support back stack.
     */
    fun pop(){
        val context = activity ?: return
        if (!context.isFinishing){
            if (context is IotBaseActivity<*>){
                context.popFragment()
            }else{
                context.supportFragmentManager.popBackStack()
            }
        }
    }

    override fun getCurrentDeviceId(): String {
        // Returns an empty string when no device id was passed.
        return mDeviceId?:""
    }

    companion object {
        const val TAG = "DeviceRssiFragment"

        @JvmStatic
        fun newInstance(deviceId: String): DeviceRssiFragment {
            val bundle = Bundle()
            bundle.putSerializable("monitor_device_id", deviceId)
            val fragment = DeviceRssiFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
