/*
 * Drives the title bar of a single-device monitor screen. It reads the device id and the
 * multi-monitor origin from its launch arguments, then fills the title, battery, signal and
 * work-mode indicators from the device-info component APIs. The boolean isBlackIcon selects
 * between a white bar with dark icons and a transparent bar with white icons. Every icon chooser
 * reads that flag, so it must be set before icons are refreshed. Monitor status callbacks re-run
 * the same refresh helpers for the current device only, and two lazily built popups are closed on
 * device switch and when the view is destroyed.
 */
package com.landalia.impl_monitor.ui.fragment.title

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.IMultiMonitorApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.databinding.FragmentMonitorTitleBinding
import com.landalia.impl_monitor.databinding.LayoutPopupWorkmodeBinding
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.utils.DevBatteryKit
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.t_saas.bean.readonly.BatteryShowType
import com.landalia.widget_battery.BatteryStateView
import com.landalia.widget_common.ktx.getDp
import java.util.ArrayList

/**
 * Implements OnMonitorStatusListener so the monitor can push playback and device events here. It
 * implements WeakHandler.IHandler for the delayed back action, and the device-info listener is
 * registered in initView and removed in onDestroyView.
 */
class MonitorTitleFragment : ABaseMonitorFragment<FragmentMonitorTitleBinding, MonitorTitleVM>(),
    OnMonitorStatusListener, WeakHandler.IHandler, ISaasEventApi.OnDeviceInfoChangedListener {

    companion object {
        private const val TAG = "MonitorTitleFragment"
        /**
         * Bundle key under which newInstance stores the launch config and onParseParams reads it
         * back.
         */
        private const val KEY_MONITOR_CONFIG = "monitor_config"

        //wifi信号一格区间上限
        private const val V_WIFI_SIGNAL_ONE = 33

        //4g信号一格区间上限
        private const val V_4G_SIGNAL_ONE = 25

        /**
         * Packs the config as a Serializable fragment argument, which Android keeps across
         * fragment recreation.
         */
        @JvmStatic
        fun newInstance(config: MonitorLaunchConfig): MonitorTitleFragment {
            val args = Bundle()
            args.putSerializable(KEY_MONITOR_CONFIG, config)
            val fragment = MonitorTitleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The current device. It is null until onParseParams sets it and is replaced by
     * onChangeMonitorDevice. Helpers that need it skip their work while it is null.
     */
    private var mDeviceId: String? = null

    //标识是否支持从多设备监控返回

    private var isFromMultiMonitor: Boolean = false
    /**
     * Device ids used to reopen the multi-device monitor on back. The back listener takes that
     * route only when this is non-null and isFromMultiMonitor is true.
     */
    private var multiMonitorDeviceList: ArrayList<String>? = null

    /**
     * Only used to post the delayed back navigation; handleMsg does nothing.
     */
    private val handler = WeakHandler(this)

    /**
     * Created on first use by showWorkModePopup and set back to null when its button is tapped.
     */
    private var workModePopup: PopupWindow? = null

    private var talkNoticePop: PopupWindow? = null

    /**
     * Consulted on back only outside the multi-monitor route; returning true keeps the activity
     * open.
     */
    private var onBackInterceptor: (() -> Boolean)? = null

    /**
     * Set by onPlaying and cleared by onStopPlay. onMonitorGuideFinish shows the work-mode popup
     * only while this is true.
     */
    private var isMonitorPlayerPlaying = false
    /**
     * True once the work-mode popup has actually been displayed for the current device, which
     * stops onPlaying from showing it again. It is reset on device switch.
     */
    private var haveShowWorkModePopup = false

    //标题图标是否显示为黑色
    private var isBlackIcon = true

    override fun getLayoutId(): Int {
        return com.landalia.impl_monitor.R.layout.fragment_monitor_title
    }

    /**
     * Registers for device-info changes, which onDestroyView undoes. Then it wires the title bar's
     * click callbacks and paints the battery, work mode and icon theme.
     */
    override fun initView(view: View, savedBundle: Bundle?) {
        super.initView(view, savedBundle)
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
            ?.addOnDeviceInfoChangedListener(this)
        onVideoScale(1.0f)
        mViewBinding.mtTitle.setOnBackListener {
            // Coming from the multi-device screen, this finishes the activity after 333 ms and
            // reopens the multi-device monitor with the same list and the current id. The
            // interceptor is not consulted on this route.
            if (isFromMultiMonitor && multiMonitorDeviceList != null) {
                handler.postDelayed({
                    activity?.finish()
                    GwCompoMediator.getInstance().getCompoApi(IMultiMonitorApi::class.java)
                        ?.startMultiMonitorActivity(
                            AppEnv.APP,
                            multiMonitorDeviceList!!,
                            mDeviceId
                        )
                }, 333)
            } else if (onBackInterceptor?.invoke() == true) {
                //不关闭
            } else {
                activity?.finish()
            }
        }
        mViewBinding.mtTitle.setOnSettingListener {
            // Settings open only for devices that DeviceUtils.isTDevice accepts; for any other
            // device the tap does nothing. The target activity is looked up by key, and nothing
            // starts if no class is returned.
            if (DeviceUtils.isTDevice(mDeviceId)) {
                val clazz = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                    ?.getActivityClass("ACTIVITY_URL_IOT_SETTING")
                if (clazz != null) {
                    val intent = Intent(activity, clazz)
                    val deviceById = DeviceUtils.getDeviceById(mDeviceId)
                    intent.putExtra("put_contact", deviceById)
                    // The AP-mode flag is passed as a nullable Boolean, which is null when the
                    // AP-mode component is absent.
                    intent.putExtra(
                        "iot_ap_connect",
                        GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
                    )
                    startActivity(intent)
                }
            }
        }
        mViewBinding.mtTitle.setOnTitleClickListener {
            showDeviceRightDialog()
        }
        mViewBinding.viewGuide.setOnClickListener {
            closePtzGuide()
        }
        mViewBinding.mtTitle.setOnWorkModeClickListener {
            gotoWorkMode(mDeviceId)
        }
        // updateBattery runs first, then setScaleUI repaints the signal icon and work mode in the
        // current theme's colours.
        updateBattery()
        setScaleUI()
    }

    override fun initData() {
        super.initData()
        setTitle()
    }

    /**
     * Returns an empty string rather than null when no device id has been parsed.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    /**
     * Switches to the transparent bar with white icons. isBlackIcon is cleared first because
     * getSingleImage and setWorkMode read it to choose white drawables.
     */
    fun showTranslateTitle() {
        isBlackIcon = false
        mViewBinding.mtTitle.also {
            it.setRootBgColor(resources.getColor(R.color.transparent))
            it.setBackImage(R.drawable.icon_common_back_white)
            it.setSettingImage(R.drawable.icon_common_setting_white)
            it.setDownImage(R.drawable.icon_common_arrow_down_white)
            it.setWatchImg(R.drawable.icon_common_eye_white)
            it.setTitleColor(R.color.white_100)
            it.setWatchColor(R.color.white_100)
            it.setBatteryColor(R.color.white_100)
            it.setBatteryViewType(BatteryStateView.ViewType.TYPE_WHITE)
            val isApMode =
                GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
                    ?: false
            // In AP mode no signal icon is shown (null); otherwise the icon follows the device's
            // connection type.
            val realImg = if (isApMode) null else getSingleImage()
            it.setSingleImg(realImg)
        }
        mViewBinding.vTitleStatus.setBackgroundColor(resources.getColor(R.color.transparent))
        mDeviceId?.let { setWorkMode(it) }
    }

    /**
     * Maps the connection type from IDevModelInfoApi to a drawable: 2 goes to getWifiSingle, 3 to
     * get4GSingle and 1 to getLineSingle. Any other type, a missing component or a null device id
     * yields null.
     */
    @DrawableRes
    private fun getSingleImage(): Int? {
        mDeviceId?.let {
            val devConnectType =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevConnectType(it)
            if (devConnectType == 2) {
                return getWifiSingle(it)
            } else if (devConnectType == 3) {
                return get4GSingle(it)
            } else if (devConnectType == 1) {
                return getLineSingle()
            }
        }
        return null
    }

    /**
     * Buckets the getWifiSignal value into five levels: below 0 is level 0, 0..24 level 1, 25..49
     * level 2, 50..74 level 3, and 75 or more level 4. For example, 60 gives single3. A missing
     * component reads as 0 and so shows one bar, not zero. The gray or white variant follows
     * isBlackIcon.
     */
    @DrawableRes
    private fun get4GSingle(deviceId: String): Int {
        val wifiSingle = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getWifiSignal(deviceId) ?: 0
        return if (wifiSingle < 0) {
            //无信号
            if (getShowBlackIcon()) {
                R.drawable.ic_common_4g_single0_gray
            } else {
                R.drawable.ic_common_4g_single0_white
            }
        } else if (wifiSingle < V_4G_SIGNAL_ONE) {
            //0-V_4G_SIGNAL_ONE 区间
            if (getShowBlackIcon()) {
                R.drawable.ic_common_4g_single1_gray
            } else {
                R.drawable.ic_common_4g_single1_white
            }
        } else if ((wifiSingle in V_4G_SIGNAL_ONE..49)) {
            //V_4G_SIGNAL_ONE-50 区间
            if (getShowBlackIcon()) {
                R.drawable.ic_common_4g_single2_gray
            } else {
                R.drawable.ic_common_4g_single2_white
            }
        } else if ((wifiSingle in 50..74)) {
            //50-75 区间
            if (getShowBlackIcon()) {
                R.drawable.ic_common_4g_single3_gray
            } else {
                R.drawable.ic_common_4g_single3_white
            }
        } else {
            //75及以上 满格
            if (getShowBlackIcon()) {
                R.drawable.ic_common_4g_single4_gray
            } else {
                R.drawable.ic_common_4g_single4_white
            }
        }
    }

    /**
     * A wired link has no strength levels; isBlackIcon alone chooses between the two drawables.
     */
    @DrawableRes
    private fun getLineSingle(): Int {
        return if (getShowBlackIcon()) {
            R.drawable.ic_monitor_port_wired_connect
        } else {
            R.drawable.ic_monitor_land_wired_connect
        }
    }

    /**
     * Four levels: below 0 is level 0, 0..33 level 1, 34..66 level 2, and above 66 level 3. For
     * example, 40 falls in 34..66 and gives single2. A missing component reads as 0 and shows
     * level 1.
     */
    @DrawableRes
    private fun getWifiSingle(deviceId: String): Int {
        val wifiSingle = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getWifiSignal(deviceId) ?: 0
        return if (wifiSingle < 0) {
            //无信号
            if (getShowBlackIcon()) {
                R.drawable.ic_common_wifi_single0_gray
            } else {
                R.drawable.ic_common_wifi_single0_white
            }
        } else if (wifiSingle in 0..V_WIFI_SIGNAL_ONE) {
            //0-V_WIFI_SIGNAL_ONE 区间

            if (getShowBlackIcon()) {
                R.drawable.ic_common_wifi_single1_gray
            } else {
                R.drawable.ic_common_wifi_single1_white
            }
        } else if ((wifiSingle in V_WIFI_SIGNAL_ONE + 1..66)) {
            //V_WIFI_SIGNAL_ONE-66 区间
            if (getShowBlackIcon()) {
                R.drawable.ic_common_wifi_single2_gray
            } else {
                R.drawable.ic_common_wifi_single2_white
            }
        } else {
            //大于66 满格
            if (getShowBlackIcon()) {
                R.drawable.ic_common_wifi_single3_gray
            } else {
                R.drawable.ic_common_wifi_single3_white
            }
        }
    }

    /**
     * Both getters read isBlackIcon, and getShowWhiteIcon is its negation, so exactly one of them
     * is true at a time.
     */
    private fun getShowBlackIcon() = isBlackIcon


    private fun getShowWhiteIcon() = !isBlackIcon


    /**
     * Mirror of showTranslateTitle for the white bar with dark icons. isBlackIcon is set first for
     * the same reason. Because isBlackIcon starts true, setScaleUI picks this theme on first load.
     */
    fun showWhiteTitle() {
        isBlackIcon = true
        mViewBinding.mtTitle.also {
            it.setRootBgColor(resources.getColor(R.color.white_100))
            it.setBackImage(R.drawable.icon_common_back_black)
            it.setSettingImage(R.drawable.icon_common_setting_black)
            it.setDownImage(R.drawable.icon_common_arrow_down_black)
            it.setWatchImg(R.drawable.icon_common_eye_black)
            it.setTitleColor(R.color.black_90)
            it.setWatchColor(R.color.black_60)
            it.setBatteryColor(R.color.black_60)
            it.setBatteryViewType(BatteryStateView.ViewType.TYPE_BLACK)
            val isApMode =
                GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
            val realImg = if (isApMode) null else getSingleImage()
            it.setSingleImg(realImg)
        }
        mViewBinding.vTitleStatus.setBackgroundColor(resources.getColor(R.color.white_100))
        mDeviceId?.let { setWorkMode(it) }
    }

    /**
     * 设置标题内容
     */
    private fun setTitle() {
        // Does nothing when the id is null or unknown to DeviceUtils, which leaves the previous
        // title in place. onResume calls it again, so the title is re-read from the device record
        // on every resume.
        val device = DeviceUtils.getDeviceById(mDeviceId)
        if (device != null) {
            val deviceIconAdapter =
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.getDeviceIconAdapter(
                        device.contactId
                    )
            mViewBinding.mtTitle.setTitleAndDrawableEnd(device.contactName, deviceIconAdapter)
        }
    }

    /**
     * Always returns MonitorTitleVM whatever T is; the cast is unchecked.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MonitorTitleVM::class.java as Class<T>
    }

    /**
     * The handler here only posts a Runnable from the back listener, so no messages need handling.
     */
    override fun handleMsg(msg: Message?) {

    }

    /**
     * Reads back the config stored by newInstance. If the argument is absent, every field keeps
     * its default: mDeviceId stays null and multi-monitor back is off.
     */
    override fun onParseParams(parseData: Bundle?) {
        super.onParseParams(parseData)
        parseData?.getSerializable(KEY_MONITOR_CONFIG)?.also { config ->
            val monitorInfo = config as MonitorLaunchConfig
            mDeviceId = monitorInfo.deviceId
            isFromMultiMonitor = monitorInfo.fromMultiViewActivity
            isFromMultiMonitor = monitorInfo.fromMultiViewActivity
            multiMonitorDeviceList = monitorInfo.multiMonitorDeviceList
        }
    }

    /**
     * Shows the battery view only for devices that report battery support, which reads as false
     * when the component is missing. Then it refreshes the level and the work-mode icon. It does
     * nothing while mDeviceId is null.
     */
    private fun updateBattery() {
        mDeviceId?.also { deviceId ->
            val isSupportBattery =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportBattery(deviceId) ?: false
            mViewBinding.mtTitle.showBatteryView(isSupportBattery)
            onDeviceBatteryChanged(deviceId)
            setWorkMode(deviceId)
        }
    }

    /**
     * Picks the work-mode icon from the mode string and auto-mode support. An unsupported mode, or
     * a missing component, calls showWorkMode with no icon. Without auto mode, only not-dormant
     * and low-power get icons, and other modes leave the current icon as it is.
     */
    private fun setWorkMode(deviceId: String) {
        val workModeStr = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getWorkMode(deviceId) ?: WorkMode.MODE_NOT_SUPPORT.mode
        val supportAutoWorkMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportAutoWorkMode(deviceId)
                ?: false
        RaltaraLogUtils.i(TAG, "setWorkMode workMode=${workModeStr}, supportAutoWorkMode=$supportAutoWorkMode")
        if (workModeStr != WorkMode.MODE_NOT_SUPPORT.mode) {
            if (!supportAutoWorkMode) {
                //单独工作模式
                when (workModeStr) {
                    WorkMode.MODE_NOT_DORMANT.mode -> {
                        //不休眠
                        mViewBinding.mtTitle.showWorkMode(com.landalia.impl_monitor.R.drawable.ic_monitor_not_sleep)
                    }

                    WorkMode.MODE_LOW_POWER.mode -> {
                        //低功耗
                        mViewBinding.mtTitle.showWorkMode(com.landalia.impl_monitor.R.drawable.ic_monitor_save_power)
                    }

                    else -> {
                        //其他模式
                    }
                }
            } else {
                //智能工作模式
                //工作模式设置与显示需要根据不同的背景色来设置不同的亮色
                val resId = when (workModeStr) {
                    // Auto-mode icons come in white and black pairs chosen by the bar theme. For
                    // example, a transparent bar (isBlackIcon false) in sentry mode gets
                    // ic_monitor_auto_sentry_white.
                    WorkMode.MODE_NOT_DORMANT.mode -> {
                        if (getShowWhiteIcon()) {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_notsleep_white
                        } else {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_notsleep_black
                        }
                    }

                    WorkMode.MODE_LOW_POWER.mode -> {
                        if (getShowWhiteIcon()) {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_savepower_white
                        } else {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_savepower_black
                        }
                    }

                    WorkMode.MODE_SENTRY.mode -> {
                        if (getShowWhiteIcon()) {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_sentry_white
                        } else {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_sentry_black
                        }
                    }

                    WorkMode.MODE_STANDBY.mode -> {
                        if (getShowWhiteIcon()) {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_standby_white
                        } else {
                            com.landalia.impl_monitor.R.drawable.ic_monitor_auto_standby_black
                        }
                    }

                    else -> {
                        //Ignore
                        return
                    }
                }
                // Reached only for the four known auto modes; an unknown mode has already returned
                // without touching the view.
                mViewBinding.mtTitle.showWorkMode(resId)
            }
        } else {
            mViewBinding.mtTitle.showWorkMode()
        }
    }

    /**
     * Opens the device rights dialog unless the app is in AP mode or has no activity. The arrow
     * colour is fixed from the watch text colour read before the dialog shows: white text gets
     * white arrows and any other colour gets black.
     */
    private fun showDeviceRightDialog() {
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
        if (apMode == true) {
            RaltaraLogUtils.e(TAG, "showDeviceRightDialog.apModeApi?.isApMode() == true")
            return
        }
        val context = activity ?: return
        val dialog = DeviceRightsDialog(context)
        dialog.setDeviceId(mDeviceId ?: "")
        dialog.show()
        val watchColor = mViewBinding.mtTitle.getWatchColor()
        if (resources.getColor(R.color.white_100) == watchColor) {
            //如果是白色，箭头也变成向下
            mViewBinding.mtTitle.setDownImage(com.landalia.res_shared.R.drawable.icon_common_arrow_down_white)
        } else {
            mViewBinding.mtTitle.setDownImage(com.landalia.res_shared.R.drawable.icon_common_arrow_down_black)
        }
        // Uses the colour captured when the dialog opened, so a theme switch while it is open
        // still restores the arrow in the earlier colour.
        dialog.setOnDismissListener { di ->
            if (resources.getColor(R.color.white_100) == watchColor) {
                //如果是白色，箭头也变成向下
                mViewBinding.mtTitle.setDownImage(com.landalia.res_shared.R.drawable.icon_common_arrow_down_white)
            } else {
                mViewBinding.mtTitle.setDownImage(com.landalia.res_shared.R.drawable.icon_common_arrow_down_black)
            }
        }
        // While the dialog is open the arrow points up; the dismiss listener above turns it down
        // again.
        if (resources.getColor(R.color.white_100) == watchColor) {
            //如果是白色，箭头也变成向上
            mViewBinding.mtTitle.setDownImage(com.landalia.impl_monitor.R.drawable.ic_monitor_arrow_up_white)
        } else {
            mViewBinding.mtTitle.setDownImage(com.landalia.impl_monitor.R.drawable.ic_monitor_arrow_up_black)
        }
    }

    /**
     * Re-applies whichever theme isBlackIcon currently selects, then refreshes the signal icon and
     * work mode again.
     */
    private fun setScaleUI() {
        if (getShowWhiteIcon()) {
            showTranslateTitle()
        } else {
            showWhiteTitle()
        }
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        mViewBinding.mtTitle.setSingleImg(if (isApMode) null else getSingleImage())
        mDeviceId?.let { setWorkMode(it) }
    }

    /**
     * 在待机界面显示工作模式切换弹窗,首先需要判断视频播放的引导有没有显示过
     */
    private fun showWorkModePopup(deviceId: String, view: View) {
        // The popup needs all of these: the video-play guide already shown, a known device, a
        // supported work mode, the work-mode guide not yet marked for this user, and the user
        // being master of the device. If any check fails, nothing is shown and
        // haveShowWorkModePopup stays false, so later calls can try again.
        val haveShowVideoPlayGuide =
            MonitorSPUtils.instance.getHasShowVideoPlayGuide()
        val supportAutoWorkMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportAutoWorkMode(deviceId) ?: false
        if (haveShowVideoPlayGuide) {
            //视频播放引导已经显示过了
            val workMode =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getWorkMode(deviceId) ?: WorkMode.MODE_NOT_SUPPORT.mode
            val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            val haveShowMonitorWorkModeGuide = MonitorKeyValueKit.haveShowMonitorWorkModeGuide(userId)
            val contact = GwCompoMediator.getInstance().getCompoApi(
                IDevListApi::class.java
            )?.obtainDevInfoWithDevId(deviceId)
            if (contact != null && WorkMode.MODE_NOT_SUPPORT.mode != workMode && !haveShowMonitorWorkModeGuide) {
                //不支持工作模式的设备不显示
                if (DevPermissionUtils.isMaster(contact)) {
                    // The PopupWindow object is kept between calls, but its content is inflated
                    // afresh each time.
                    if (workModePopup == null) {
                        workModePopup = PopupWindow(activity)
                    }
                    workModePopup?.also {
                        val binding: LayoutPopupWorkmodeBinding =
                            DataBindingUtil.inflate(
                                LayoutInflater.from(activity),
                                com.landalia.impl_monitor.R.layout.layout_popup_workmode,
                                null,
                                false
                            )
                        it.contentView = binding.root
                        it.animationStyle = R.style.pop_add
                        it.isOutsideTouchable = false
                        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.tvWorkMode.text = AppEnv.APP.getString(R.string.AA2927)
                        // Exactly one of gotoWorkMode and gotoAutoWorkMode is true, matching the
                        // auto-support check made when the popup was built. The per-user flag is
                        // stored only on this tap, so a popup closed another way, such as by
                        // dismissPopup, can appear again later.
                        binding.tvGoToWorkMode.setOnClickListener {
                            workModePopup?.dismiss()
                            workModePopup = null
                            GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                                ?.startTNordaRel(
                                    AppEnv.APP,
                                    contact,
                                    gotoWorkMode = !supportAutoWorkMode,
                                    gotoAutoWorkMode = supportAutoWorkMode,
                                )
                            MonitorKeyValueKit.setMonitorWorkModeHaveShow(userId, true)

                        }
                        // measure(0, 0) passes unspecified specs, so the content reports its
                        // natural width before showing. xOff then shifts the popup left by its
                        // width minus the dimension. For example, a 300 px popup with a 100 px
                        // dimension gives xOff = -200.
                        it.contentView.measure(0, 0)
                        val popupWidth = it.contentView.measuredWidth
                        RaltaraLogUtils.i(TAG, "windowWidth:$popupWidth")
                        val xOff = (AppEnv.APP.resources.getDimension(R.dimen.dp_34) - popupWidth).toInt()
                        // haveShowWorkModePopup becomes true only when the popup is actually
                        // displayed here.
                        if (!it.isShowing) {
                            haveShowWorkModePopup = true
                            it.showAsDropDown(view, xOff, getDp(2))
                        }
                    }
                }
            }
        } else {
            //视频播放引导没有显示，不显示弹窗
        }
    }

    override fun showPtzGuide(show: Boolean) {
        mViewBinding.viewGuide.isVisible = show
    }

    /**
     * Hides both popups but keeps their references, so later calls can reuse them. It is used on
     * device switch and when the view is destroyed.
     */
    private fun dismissPopup() {
        talkNoticePop?.dismiss()
        workModePopup?.dismiss()
    }

    /**
     * Removes the listener added in initView, so device-info events stop reaching this fragment
     * once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissPopup()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
            ?.removeOnDeviceInfoChangedListener(this)
    }

    /**
     * Playback replaces the live header with the event view and hides the battery; onMonitor
     * restores both.
     */
    override fun onPlayBack(info: EventInfo, playFirstEvent: Boolean, playLastEvent: Boolean) {
        mViewBinding.mtTitle.showEventView()
        mViewBinding.mtTitle.showBatteryView(false)
    }

    /**
     * Unlike showPtzGuide, this also sets the guide overlay's background colour. Tapping the
     * overlay calls closePtzGuide, as wired in initView.
     */
    override fun onPlaybackGuide(playback: View?, show: Boolean) {
        mViewBinding.viewGuide.setBackgroundColor(resources.getColor(R.color.black_65))
        mViewBinding.viewGuide.isVisible = show
    }

    override fun onStartPlay() {

    }

    /**
     * Each time playback starts, this tries the work-mode popup once per device. If its
     * preconditions are not yet met, onMonitorGuideFinish gives it another chance.
     */
    override fun onPlaying() {
        isMonitorPlayerPlaying = true
        //在等待时候显示工作模式切换弹窗
        mDeviceId?.also {
            if (!haveShowWorkModePopup) {
                showWorkModePopup(it, mViewBinding.mtTitle.getWorkModeView())
            }
        }
    }

    /**
     * Retries the popup after the monitor guide ends. It does so only for the current device, only
     * while playing, and only if the popup has not been shown.
     */
    override fun onMonitorGuideFinish(deviceId: String) {
        if (deviceId == mDeviceId && isMonitorPlayerPlaying && !haveShowWorkModePopup) {
            showWorkModePopup(deviceId, mViewBinding.mtTitle.getWorkModeView())
        }
    }

    override fun onStopPlay() {
        isMonitorPlayerPlaying = false
    }

    override fun onSnapSuccess(path: String, fileCount: Int, view: View?) {

    }

    override fun onNotifyWatchNumAndSpeed(watchNum: String, speed: CharSequence) {
        mViewBinding.mtTitle.setWatchNumAndSpeed(watchNum, speed)
    }

    /**
     * Going from playback back to live restores the monitor header and re-evaluates battery
     * visibility, level and work mode.
     */
    override fun onMonitor() {
        mViewBinding.mtTitle.showMonitorView()
        updateBattery()
    }

    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {

    }

    override fun onDeviceExpelChanged(deviceId: String) {

    }

    override fun onDeviceLaserChanged(deviceId: String) {

    }

    /**
     * The id is updated and the popup flag reset first, because every helper that follows reads
     * mDeviceId. Then old popups close, the title, battery and work mode refresh, and the popup is
     * tried for the new device without waiting for onPlaying.
     */
    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        mDeviceId = deviceId
        haveShowWorkModePopup = false
        //切换设备之后，关闭所有弹窗，更新标题
        dismissPopup()
        setTitle()
        updateBattery()
        mViewBinding.mtTitle.showMonitorView()
        showWorkModePopup(deviceId, mViewBinding.mtTitle.getWorkModeView())
    }

    /**
     * Only one interceptor is kept; a later call replaces the earlier one.
     */
    fun setOnBackInterceptor(onBackInterceptor: () -> Boolean) {
        this.onBackInterceptor = onBackInterceptor
    }

    /**
     * Shows or hides both status views together.
     */
    fun setImerViewVisible(visible: Boolean) {
        mViewBinding.vTitleStatus.isVisible = visible
        mViewBinding.vGuideStatus.isVisible = visible
    }

    /**
     * Ignores events for other devices. If the component is missing, the defaults are level 0,
     * percentage display and 5 cells. The level is truncated by toInt, so 87.9 shows as 87. State
     * and colour come from DevBatteryKit.
     */
    override fun onDeviceBatteryChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            val battery = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevBatteryLevel(deviceId) ?: 0f
            val batteryShowType =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getBatteryShowType(deviceId) ?: BatteryShowType.PERCENTAGE
            val maxLevel =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getMaxCells(deviceId) ?: 5
            val batteryState = DevBatteryKit.getBatteryStatus(deviceId)
            val color = DevBatteryKit.getBatteryColor(deviceId)
            mViewBinding.mtTitle.updateBattery(batteryState, battery.toInt(), color, batteryShowType, maxLevel)
        }
    }

    /**
     * Re-reads the device name from its record on every resume.
     */
    override fun onResume() {
        super.onResume()
        setTitle()
    }

    /**
     * Sets the name directly without reading the device record, unlike setTitle, which reads the
     * record again on the next resume.
     */
    override fun onResetDeviceName(name: String) {
        mViewBinding.mtTitle.setDeviceName(name)
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super.onFormatSDResult(deviceId, result)
    }

    override fun onPtzInfoChanged(deviceId: String) {
        super.onPtzInfoChanged(deviceId)
    }

    /**
     * Refreshes only the current device's icon, in the current theme's colours.
     */
    override fun onWorkModeChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            setWorkMode(deviceId)
        }
    }

    override fun onVideoScale(scale: Float, isPlayback: Boolean) {

    }

    /**
     * Builds the talk notice once and reuses it. Its button stores the per-user shown flag,
     * skipped when no user id is available, and then dismisses the popup. The title joins two
     * strings back to back. Each call shows the notice below the settings icon at offset (-6, 10)
     * unless it is already showing.
     */
    override fun showTalkPopup() {
        RaltaraLogUtils.i(TAG, "showTalkPopup")
        val context = activity ?: return
        if (talkNoticePop == null) {
            val view =
                LayoutInflater.from(context)
                    .inflate(com.landalia.impl_monitor.R.layout.pop_talk_notice_layout, null, false)
            talkNoticePop = PopupWindow(context)
            view.findViewById<TextView>(com.landalia.impl_monitor.R.id.tv_title).text =
                getString(R.string.AA2554) + getString(R.string.AA2553)
            view.findViewById<Button>(com.landalia.impl_monitor.R.id.btn_finish).setOnClickListener {
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()?.also {
                    MonitorSPUtils.instance.setHasShowTalkNotice(it, true)
                }
                talkNoticePop?.dismiss()
            }
            // An empty background drawable is set together with isOutsideTouchable false. The code
            // closes this popup only through its button or dismissPopup.
            talkNoticePop!!.setBackgroundDrawable(BitmapDrawable())
            talkNoticePop!!.isOutsideTouchable = false
            talkNoticePop!!.contentView = view
        }
        talkNoticePop?.also {
            if (!it.isShowing) {
                it.showAsDropDown(mViewBinding.mtTitle.getSettingView(), -6, 10)
            }
        }
    }
}
