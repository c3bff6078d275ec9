/*
 * Drives the device-preparation screen of the network-configuration flow in two steps: first the
 * user powers the device on (battery or plugged layouts), then confirms the device's sound or
 * light cue. The screen reads a ConfigNetEntity from the intent in onParseParams and uses it to
 * pick layouts, and DeviceReadyVM can load per-device agent config that replaces the default
 * first-step picture, title and video link. For some IoT devices a config token is fetched first
 * and the view model then polls for the device coming online. readyStep and isConfirm gate the
 * next button. go2Next cancels polling, routes to the next activity from the entity's flags and
 * reports the step timing to ConfigNetSaMgr.
 */
package com.landalia.compo_impl_confignet.ui.deviceready

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieAnimationView
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.api_webview.IWebViewApi.OnWebViewCallback
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityDeviceReadyBinding
import com.landalia.compo_impl_config_net.databinding.PopupWindowChargeIssueBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity.FromSettingEnter
import com.landalia.compo_impl_confignet.entity.DevReadyType
import com.landalia.compo_impl_confignet.entity.http.AgentConfigData
import com.landalia.compo_impl_confignet.entity.http.AgentConfigItem
import com.landalia.compo_impl_confignet.entity.http.AgentConfigPowerWay
import com.landalia.compo_impl_confignet.entity.http.AgentConfigType
import com.landalia.compo_impl_confignet.entity.http.BatteryDevOpenType
import com.landalia.compo_impl_confignet.entity.http.PlugDevOpenType
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.apn_config.ApnConfigActivity
import com.landalia.compo_impl_confignet.ui.choosetype.ChooseConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.not_dudu.NotDuDuActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.utils.BleSDKInitKit
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.compo_impl_confignet.utils.ConfigViewAnim
import com.landalia.compo_impl_confignet.view.BottomType
import com.landalia.compo_impl_confignet.view.DeviceConnectView
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as RResource
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.titleview.GwCommonTitleView
import kotlin.math.abs

/**
 * The activity also implements OnWebViewCallback so the help web page opened from the
 * light-not-flicking link can send the user on to APN configuration through onApnConfig.
 */
class DeviceReadyActivity : ABaseMVVMDBActivity<ActivityDeviceReadyBinding, DeviceReadyVM>(),
      OnWebViewCallback {

    companion object {

        private const val TAG = "DeviceReadyActivity"
        /**
         * Intent extra keys; startActivity writes them and onParseParams reads them back, so both
         * sides must use the same names.
         */
        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"
        private const val KEY_FROM_RESET_DEV = "fromResetDev"

        /**
         * 准备步骤：第一步或者第二步
         */
        private const val STEP_FIRST = 1
        /**
         * readyStep holds one of these two values; onBackPressed goes from STEP_SECOND back to
         * STEP_FIRST instead of closing the screen.
         */
        private const val STEP_SECOND = 2

        /**
         * fromResetDev defaults to false; when true, the first step's next button jumps straight
         * to NotDuDuActivity.
         */
        fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            fromResetDev: Boolean = false
        ) {
            val intent = Intent(context, DeviceReadyActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_FROM_RESET_DEV, fromResetDev)
            // Starting an activity from a non-Activity context such as an application context
            // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the intent extras and then changed in place, for example token, deviceOnLine and
     * configType, before being handed to the next activity.
     */
    private var configNetEntity: ConfigNetEntity? = null
    private var fromResetDev = false
    /**
     * Starts at 1 (STEP_FIRST) and is set to STEP_SECOND when the user moves on.
     */
    private var readyStep = 1
    /**
     * Mirrors the confirm checkbox; the next button does nothing while this is false.
     */
    private var isConfirm = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only after the player's prepared callback fires; pausePlay and onStop use it to choose
     * between pause/stop and reset.
     */
    private var isPrepared = false
    /**
     * Last value from the sound toggle; the completion listener restarts playback while it stays
     * true, so the sound loops until the user turns it off.
     */
    private var canPlay = false
    private var ivPlay: LottieAnimationView? = null
    private var fromSettingConfig: FromSettingEnter = FromSettingEnter.FROM_CONFIG_NET
    /**
     * Both come from the agent config response and are only forwarded to NotDuDuActivity; they
     * stay null when no config was loaded.
     */
    private var resetWay: Int? = null
    private var notDuDuConfig: AgentConfigItem? = null

    /**
     * Cleared in its dismiss listener, so a dismissed popup is rebuilt with fresh measurements the
     * next time it is opened.
     */
    private var questionWindow: PopupWindow? = null

    /**
     * 设备端提醒的图片链接
     */
    private var secondTypeImgUrl: String? = null

    /**
     * Set in onContentViewLoad and reported by go2Next as the start of the preparation step.
     */
    private var startTime: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_device_ready

    /**
     * Depends on onParseParams having already filled configNetEntity and fromSettingConfig; with a
     * null entity, neither the token request nor the agent-config query runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //开启配网流程
        ConfigNetProcessStateKit.setConfigNet(true)
        //如果需要去获取配网token才进行下一步
        if (needGetConfigToken()) {
            // The view model returns the token through this callback; only after storing it does
            // online polling start, so the polled device already has its token.
            mViewModel.getConfigNetToken(configNetEntity?.mDeviceId!!) {
                configNetEntity?.token = it
                queryOnLine()
            }
        }

        // Bluetooth SDK initialisation runs only when the flow is entered from a settings page,
        // not from the normal config-net entry.
        if (fromSettingConfig != FromSettingEnter.FROM_CONFIG_NET) BleSDKInitKit.initBleSDK(this)
        configNetEntity?.let {
            // With no device id there is nothing to query, so the default layouts are shown and no
            // loading dialog is opened.
            if (TextUtils.isEmpty(it.mDeviceId)) {
                initFirstStepByDefault()
                return
            }
            showLoadDialog()
            mViewModel.uploadDeviceStartConfigNet(it.mDeviceId)
            // The loading dialog opened above is dismissed at the end of this callback whether or
            // not config came back.
            mViewModel.queryAgentConfig(it.mDeviceId) { _config ->
                RaltaraLogUtils.i(TAG, "_config:$_config")
                val _itemList = _config?.dataList
                // A null config, a null list or an empty list all fall back to the default first
                // step chosen by deviceChargeType.
                if (_config == null || _itemList == null || _itemList.isEmpty()) {
                    //没有网络配置，按照默认的初始化
                    initFirstStepByDefault()
                } else {
                    resetWay = _config.resetWay
                    // Each config type is found by the first matching item in the list; duplicate
                    // items of the same type after the first are ignored.
                    notDuDuConfig = _itemList.firstOrNull { item ->
                        item.type == AgentConfigType.RESET_DEVICE.type
                    }

                    val _firstStep = _itemList.firstOrNull { item ->
                        item.type == AgentConfigType.FIRST_STEP.type
                    }

                    if (_firstStep != null) {
                        initFirstStepByCustom(_firstStep, _config, _itemList)
                    } else {
                        initFirstStepByDefault()
                    }

                    val _secondType = _itemList.firstOrNull { item ->
                        item.type == AgentConfigType.SECOND_STEP.type
                    }

                    // Without a SECOND_STEP item the second-step view keeps whatever initReadyView
                    // set up; with one, the remote picture replaces it, and ic_config_net_light
                    // serves as its placeholder.
                    if (_secondType != null) {
                        RaltaraLogUtils.i(TAG, "secondStep: _secondType = $_secondType")
                        secondTypeImgUrl = _secondType.picUrl
                        mViewBinding.layoutReadySecondStep.llConnect.setConnectTitle(RResource.string.AA3007)
                        mViewBinding.layoutReadySecondStep.llConnect.setConnectImageUrl(
                            _secondType.picUrl,
                            R.drawable.ic_config_net_light
                        )
                        mViewBinding.layoutReadySecondStep.llConnect.setDuDuVisible(true)
                    }
                }
                dismissLoadDialog()
            }
        }
    }

    /**
     * Chooses the first-step layout from the config's power way and open type, then fills its
     * custom view with the remote picture. If powerWay matches neither BATTERY nor PLUG, nothing
     * here changes and the layouts stay as they were.
     */
    private fun initFirstStepByCustom(
        _firstStep: AgentConfigItem,
        _config: AgentConfigData,
        _itemList: List<AgentConfigItem>
    ) {
        RaltaraLogUtils.i(TAG, "firstStep: _firstStep = $_firstStep")
        // Takes only a VIDEO item that has a non-empty videoUrl, so an empty first VIDEO item does
        // not hide a later usable one.
        val videoItem = _itemList.firstOrNull { item ->
            item.type == AgentConfigType.VIDEO.type && !TextUtils.isEmpty(item.videoUrl)
        }

        if (_config.powerWay == AgentConfigPowerWay.BATTERY.powerWay) {
            // The drawable is only a placeholder for the item's remote picUrl; the string becomes
            // the custom title. TYPE_ONE gets the long-press image and text, and every other open
            // type gets the slide version.
            val (imgRes, textRes) = if (_config.openType == BatteryDevOpenType.TYPE_ONE.openType) {
                R.drawable.ic_config_net_battery_long_press_open to getString(RResource.string.AA3003)
            } else {
                R.drawable.ic_config_net_battery_slide_open to getString(RResource.string.AA3004)
            }
            mViewBinding.layoutBatteryStep.root.visibility = View.VISIBLE
            mViewBinding.layoutPluggedStep.root.visibility = View.GONE
            mViewBinding.layoutPluggedStep.llDefaultLayout.visibility = View.GONE
            initFirstStep(
                mViewBinding.layoutBatteryStep.llDefaultLayout,
                mViewBinding.layoutBatteryStep.dcvCustom,
                mViewBinding.layoutBatteryStep.ivDevBatteryReadyQuestion,
                imgRes,
                textRes,
                _firstStep,
                videoItem,
                _config
            )
        } else if (_config.powerWay == AgentConfigPowerWay.PLUG.powerWay) {
            mViewBinding.layoutBatteryStep.root.visibility = View.GONE
            mViewBinding.layoutPluggedStep.root.visibility = View.VISIBLE
            mViewBinding.layoutBatteryStep.llDefaultLayout.visibility = View.GONE

            // Plugged devices: TYPE_TWO and TYPE_THREE have their own images and texts; any other
            // open type, including unknown ones, falls back to the Type-C supply picture and
            // step-1 text.
            val (imgRes, textRes) = when (_config.openType) {
                PlugDevOpenType.TYPE_TWO.openType -> {
                    R.drawable.ic_config_net_plugged_connect_supply to getString(RResource.string.plugged_dev_2_step)
                }

                PlugDevOpenType.TYPE_THREE.openType -> {
                    R.drawable.ic_config_net_plugged_bulb_dev to getString(RResource.string.plugged_dev_3_step)
                }

                else -> {
                    R.drawable.ic_config_net_plugged_typec_supply to getString(RResource.string.plugged_dev_1_step)
                }
            }
            initFirstStep(
                mViewBinding.layoutPluggedStep.llDefaultLayout,
                mViewBinding.layoutPluggedStep.dcvCustom,
                mViewBinding.layoutPluggedStep.ivDevPluggedReadyQuestion,
                imgRes,
                textRes,
                _firstStep,
                videoItem,
                _config
            )
        }
    }

    /**
     * Used when no agent config applies: a known charge type shows its own layout directly, and
     * anything else, including a null entity, goes to the user-selectable unknown view.
     */
    private fun initFirstStepByDefault() {
        when (configNetEntity?.deviceChargeType) {
            ConfigNetEntity.DeviceChargeType.BATTERY -> {
                mViewBinding.layoutBatteryStep.root.visibility = View.VISIBLE
                mViewBinding.layoutPluggedStep.root.visibility = View.GONE
            }

            ConfigNetEntity.DeviceChargeType.PLUGGED -> {
                mViewBinding.layoutBatteryStep.root.visibility = View.GONE
                mViewBinding.layoutPluggedStep.root.visibility = View.VISIBLE
            }

            else -> {
                initUnknownView()
            }
        }
    }

    /**
     * Hides the default layout and the question icon, then fills the custom DeviceConnectView. The
     * bottom area is VIDEO only when both the item's video URL and the config's web page URL are
     * present.
     */
    private fun initFirstStep(
        defaultLayout: View,
        customView: DeviceConnectView,
        questionIv: ImageView,
        @DrawableRes placeHolder: Int,
        customTitle: String,
        stepItem: AgentConfigItem,
        videoItem: AgentConfigItem?,
        config: AgentConfigData
    ) {
        // For example, videoItem with a videoUrl but config.videoWebUrl empty gives showVideo
        // false and BottomType.NONE.
        val showVideo = !(videoItem == null || TextUtils.isEmpty(videoItem.videoUrl) ||
              TextUtils.isEmpty(config.videoWebUrl))
        defaultLayout.visibility = View.GONE
        customView.visibility = View.VISIBLE
        questionIv.visibility = View.GONE
        customView.setConnectImageUrl(stepItem.picUrl, placeHolder)
        customView.showLightNotFlick(false)
        customView.setConnectTitle(customTitle)
        customView.setBottomType(
            when (showVideo) {
                true -> BottomType.VIDEO
                else -> BottomType.NONE
            }
        )
        // The listener is set even when no video button is shown; goToPlayVideo repeats the same
        // checks, so a click then does nothing.
        customView.setOnPlayVideoClickListener {
            goToPlayVideo(videoItem, config.videoWebUrl)
        }
    }

    private fun goToPlayVideo(videoItem: AgentConfigItem?, videoWebUrl: String?) {
        if (videoItem != null && !TextUtils.isEmpty(videoItem.videoUrl) &&
            !TextUtils.isEmpty(videoWebUrl)
        ) {
            // The video URL and its cover picture travel in VideoParam, while the web page URL is
            // what the web view opens.
            val videoParam = VideoParam(videoItem.videoUrl, videoItem.picUrl, null)
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.startWebActivity(
                    AppEnv.APP,
                    videoWebUrl!!, null, null, null, null, null,
                    null,
                    null, false, "", videoParam
                )
        }
    }

    /**
     * Sets up the shared parts of both steps: the charge-type title for unknown devices, the hint
     * text, the second-step sound and light controls, and the question popups.
     */
    private fun initReadyView() {
        mViewBinding.devReadyTypeTitle.visibility =
            if (ConfigNetEntity.DeviceChargeType.UNKNOWN == configNetEntity?.deviceChargeType) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (ConfigNetEntity.DeviceChargeType.UNKNOWN == configNetEntity?.deviceChargeType) {
            //未知充电方式
            initUnknownView()
        }

        // For a known charge type both first-step layouts are hidden here; initFirstStepByDefault
        // or initFirstStepByCustom later shows the matching one.
        if (ConfigNetEntity.DeviceChargeType.UNKNOWN == configNetEntity?.deviceChargeType ?: null) {
            //未知充电方式
            initUnknownView()
        } else {
            //已知充电方式
            mViewBinding.layoutBatteryStep.root.visibility = View.GONE
            mViewBinding.layoutPluggedStep.root.visibility = View.GONE
        }
        mViewBinding.tvHint.text = resources.getString(RResource.string.device_power_on)

        //灯不闪烁提示
        val showLightNotFlickHelp =
            configNetEntity?.let { 1 == it.deviceType || it.is4GDevice } == true ||
                  //4G WiFi设备
                  configNetEntity?.let {
                      it.is4GWifiDev && it.allSupportMode?.contains("2048") == true
                  } == true

        // The light-not-flicking help is offered for deviceType 1 or 4G devices, and for 4G WiFi
        // devices only when allSupportMode contains "2048".
        mViewBinding.layoutReadySecondStep.llConnect.showLightNotFlick(showLightNotFlickHelp)
        mViewBinding.layoutReadySecondStep.llConnect.setDuDuVisible(true)
        mViewBinding.layoutReadySecondStep.llConnect.setOnLightNotFlickClickListener {
            // When the device supports APN config, 1 is passed to the help-URL builder; otherwise
            // null.
            val count =
                if (configNetEntity?.supportApnConfig() == true) 1 else null
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                ?.webServerUrl?.getHelpLightNotFlickUrl(count)?.let {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.apply {
                        startWebActivity(this@DeviceReadyActivity, it)
                        // Registering this activity lets the help page call back into onApnConfig;
                        // onDestroy removes the registration.
                        addOnWebViewCallback(this@DeviceReadyActivity)
                    }
                }
        }

        mViewBinding.layoutReadySecondStep.llConnect.setBottomType(BottomType.DU_DU)
        // The toggle state is stored before playback starts or stops, because the completion
        // listener reads canPlay to decide whether to loop.
        mViewBinding.layoutReadySecondStep.llConnect.setOnPlaySoundListener { canPlay ->
            this.canPlay = canPlay
            if (canPlay) {
                playDeviceSound()
            } else {
                pausePlay()
            }
        }

        mViewBinding.layoutBatteryStep.ivDevBatteryReadyQuestion.setOnClickListener { view -> showQuestionWindow(view)
        }
        mViewBinding.layoutPluggedStep.ivDevPluggedReadyQuestion.setOnClickListener { view -> showQuestionWindow(view)
        }
    }

    /**
     * The charge type is remembered per deviceType (0 when the entity is null). The saved value
     * picks the shown layout now, and each user change is both shown and saved for the next visit.
     */
    private fun initUnknownView() {
        val chargeType = ConfigNetKVUtils.instance
              .getDevReadyChargeType(configNetEntity?.deviceType ?: 0)
        RaltaraLogUtils.i(TAG, "save chargeType:$chargeType")
        mViewBinding.devReadyTypeTitle.setDevReadyType(chargeType)
        showFirstStep(chargeType)
        mViewBinding.devReadyTypeTitle.onDevReadyTypeChangeListener = { _type ->
            showFirstStep(_type.type)
            ConfigNetKVUtils.instance
                .saveDevReadyChargeType(configNetEntity?.deviceType ?: 0, _type.type)
        }
    }

    override fun initView() {
        // The left title button goes through onBackPressed, so on the second step it returns to
        // the first step instead of closing.
        mViewBinding.tlTitle.setTitleBgColor(resources.getColor(RResource.color.color_F5F5F5))
        mViewBinding.tlTitle.setOnCommonTitleClickListener(object :
              GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                onBackPressed()
            }

            override fun onRightClick(view: View?) {
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.beginnerUrl?.let {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.apply {
                        startWebActivity(this@DeviceReadyActivity, it)
                    }
                }
            }
        })

        /**
         * 确认已经完成
         */
        mViewBinding.llConfirm.setOnClickListener {
            // Tapping the row flips the state and sets the checkbox; the checkbox listener then
            // fires with the same value, so both paths leave isConfirm, enabled state and alpha in
            // agreement.
            isConfirm = !isConfirm
            mViewBinding.configCb.isChecked = isConfirm
            mViewBinding.nextTv.isEnabled = isConfirm
            mViewBinding.nextTv.alpha = if (isConfirm) 1f else 0.5f
        }

        // Also fires when code sets isChecked, which is how moving between steps re-locks or
        // unlocks the next button.
        mViewBinding.configCb.setOnCheckedChangeListener { _, _isConfirm ->
            isConfirm = _isConfirm
            mViewBinding.nextTv.isEnabled = isConfirm
            mViewBinding.nextTv.alpha = if (isConfirm) 1f else 0.5f
        }

        mViewBinding.tvNotDudu.setOnClickListener {
            configNetEntity?.let {
                // Polling is stopped before leaving so a late online result cannot also navigate
                // away.
                mViewModel.cancelTimer()
                NotDuDuActivity.startNotDuDuActivity(
                    this,
                    it,
                    resetWay,
                    notDuDuConfig,
                    fromSettingConfig
                )
            }
        }

        // Starts disabled until the user confirms, matching the 0.5 alpha of the unconfirmed
        // state.
        mViewBinding.nextTv.isEnabled = false
        mViewBinding.nextTv.setOnClickListener {
            if (!isConfirm) {
                return@setOnClickListener
            }

            if (STEP_FIRST == readyStep) {
                // && binds tighter than ||, so this reads as (4G WiFi device entered from a
                // settings page) or fromResetDev or deviceHasBind; any of them skips the second
                // step and opens NotDuDuActivity.
                if (configNetEntity?.is4GWifiDev == true && fromSettingConfig != FromSettingEnter.FROM_CONFIG_NET ||
                    fromResetDev ||
                    configNetEntity?.deviceHasBind == true
                ) {
                    configNetEntity?.let {
                        mViewModel.cancelTimer()
                        NotDuDuActivity.startNotDuDuActivity(
                            this,
                            it,
                            resetWay,
                            notDuDuConfig,
                            fromSettingConfig
                        )
                    }
                    return@setOnClickListener
                }

                // Moving to the second step clears the checkbox; through its listener this sets
                // isConfirm to false and disables next, so the user must confirm again.
                readyStep = STEP_SECOND
                //动画效果
                ConfigViewAnim().delayShowAnim(mViewBinding.tvNotDudu, lifecycle)
                //两个状态切换
                mViewBinding.devReadyTypeTitle.visibility = View.GONE
                mViewBinding.layoutReadySecondStep.root.visibility = View.VISIBLE
                mViewBinding.clFirstStep.visibility = View.GONE
                mViewBinding.configCb.isChecked = false
                mViewBinding.tvHint.text = resources.getString(RResource.string.hear_dudu_now)
                mViewBinding.tvNotDudu.visibility = View.VISIBLE
                // The next button's bottom margin becomes 12dp on the second step; onBackPressed
                // restores 25dp.
                mViewBinding.nextTv.layoutParams =
                    (mViewBinding.nextTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = DensityUtil.dip2px(this@DeviceReadyActivity, 12f)
                    }
            } else {
                // The second step with confirmation leads to go2Next.
                go2Next()
            }
        }
        initReadyView()
    }

    /**
     * Each poll result comes back in this callback; only an online result acts, and it always
     * proceeds through go2Next to WaitDeviceOnlineActivity.
     */
    private fun queryOnLine() {
        mViewModel.timerToQueryDevOnLine { isOnLine ->
            RaltaraLogUtils.i(TAG, "device is online, goto bind")
            if (isOnLine) {
                configNetEntity?.apply { deviceOnLine = true }
                configNetEntity?.apply {
                    // configType becomes 3 when allSupportMode contains "64" and 2 otherwise; that
                    // value is reported and carried into later screens.
                    if (allSupportMode != null && allSupportMode!!.contains("64")) {
                        this.configType = 3
                    } else {
                        this.configType = 2
                    }
                }
                go2Next()
            }
        }
    }

    /**
     * Branches are checked in order: already online, then 4G WiFi, then deviceType 0, then
     * deviceType 1, then configType. Only the 4G WiFi branch and configType 5 in
     * goToNextWithConfigType finish this activity; the others leave it in the back stack.
     */
    private fun go2Next() {
        // Stopping the poll first keeps a later online result from starting a second navigation.
        mViewModel.cancelTimer()
        if (configNetEntity?.deviceOnLine == true) { //设备上线了
            WaitDeviceOnlineActivity.startActivity(this, configNetEntity!!)
        } else if (configNetEntity != null && configNetEntity!!.is4GWifiDev) {
            RaltaraLogUtils.i(TAG, "is 4GWiFi device, need to choose link type")
            //请选择链接方式
            when (fromSettingConfig) {
                FromSettingEnter.FROM_CONFIG_NET -> {
                    ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                    finish()
                }

                // Every fromSettingConfig value leads to ConnectBleActivity with a null first
                // argument, after which this screen closes.
                FromSettingEnter.FROM_4G_SETTING_ENTER -> {
                    ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                    finish()
                }

                else -> {
                    ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                    finish()
                }
            }
        } else if (configNetEntity?.deviceType == 0) {
            ChooseConfigTypeActivity.startActivity(this, configNetEntity!!)
        } else if (configNetEntity?.deviceType == 1) {
            QRCodeConfigActivity.startActivity(this, configNetEntity!!, true)
        } else {
            goToNextWithConfigType()
        }
        // Reported after navigation is started, with the start time and the current time both
        // formatted as yyyy/MM/dd HH:mm:ss.
        configNetEntity?.let {
            ConfigNetSaMgr.configReadyNext(
                it.addPath,
                GwTimeUtils.formatTime(startTime, "yyyy/MM/dd HH:mm:ss"),
                GwTimeUtils.formatTime(
                    System.currentTimeMillis(),
                    "yyyy/MM/dd HH:mm:ss"
                ),
                ConfigNetSaMgr.getDevType(it),
                it.devBleMac,
                it.devVersion,
                ConfigNetSaMgr.getStatisticsConfigType(it.configType)
            )
        }
    }

    /**
     * Picks the next screen by configType: 2 opens ConfirmConnectLineActivity, 5 opens the BLE
     * screens, 3 opens WaitDeviceOnlineActivity, and any other value including null opens
     * ConfigWifiActivity.
     */
    private fun goToNextWithConfigType() {
        dismissLoadDialog()
        when (configNetEntity?.configType) {
            2 -> {
                configNetEntity?.let { ConfirmConnectLineActivity.startActivity(this, it) }

            }

            5 -> {
                configNetEntity?.let {
                    // For configType 5, addPath 101 or 102 connects over BLE directly and other
                    // paths scan first. For example, addPath 101 opens ConnectBleActivity and
                    // addPath 7 opens ScanBleActivity.
                    if (it.addPath == 101 || it.addPath == 102) {
                        ConnectBleActivity.startActivity(this, null, it)
                    } else {
                        ScanBleActivity.startActivity(this, it)
                    }
                    finish()
                }
            }

            3 -> {
                configNetEntity?.let { WaitDeviceOnlineActivity.startActivity(this, it) }
            }

            else -> {
                configNetEntity?.let { ConfigWifiActivity.startActivity(this, it) }
            }
        }
    }

    /**
     * 根据充电方式显示对应的第一步
     */
    private fun showFirstStep(type: Int) {
        // Any type matching neither BATTERY nor PLUGGED hides both layouts.
        mViewBinding.layoutBatteryStep.root.visibility =
            if (DevReadyType.BATTERY.type == type) View.VISIBLE else View.GONE
        mViewBinding.layoutPluggedStep.root.visibility =
            if (DevReadyType.PLUGGED.type == type) View.VISIBLE else View.GONE
    }

    /**
     * 需要先获取配网token再进行下一步
     */
    private fun needGetConfigToken(): Boolean {
        // Result: false for a null entity or a non-IoT device id; true for other IoT devices; for
        // 4G WiFi IoT devices, true only when configType is 3 and the flow was entered from the 4G
        // settings page.
        configNetEntity ?: return false

        if (IoTDeviceUtils.isIoTDevice(configNetEntity!!.mDeviceId)) {
            configNetEntity?.let {
                if (it.is4GWifiDev) {
                    //4gWifi设备的状态获取
                    return it.configType == 3 && fromSettingConfig == FromSettingEnter.FROM_4G_SETTING_ENTER
                }
                return true
            }
        }
        return false
    }

    /**
     * 设备播放声音
     */
    private fun playDeviceSound() {
        // One player is kept and reused across toggles; onStop releases it and sets it to null, so
        // the next play creates a new one.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        isPrepared = false
        // reset puts the player back in its idle state, which setDataSource requires, whether it
        // was playing, paused or still preparing.
        mediaPlayer?.reset()
        val afd = resources.openRawResourceFd(R.raw.du)
        mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // The descriptor can be closed as soon as setDataSource returns.
        afd.close()
        // Preparation is asynchronous; playback starts only in the prepared listener, where
        // isPrepared also becomes true.
        mediaPlayer?.prepareAsync()
        mediaPlayer?.setVolume(0.5f, 0.5f)
        mediaPlayer?.setOnPreparedListener {
            isPrepared = true
            mediaPlayer?.start()
        }
        // Restarting on completion makes the sound repeat while canPlay is true; errors here are
        // logged rather than thrown.
        mediaPlayer?.setOnCompletionListener {
            try {
                if (canPlay && mediaPlayer != null) {
                    mediaPlayer?.start()
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "replay sound error:$e")
            }
        }
    }

    /**
     * 暂停播放
     * A player still preparing is reset instead, which cancels the pending start.
     */
    private fun pausePlay() {
        mediaPlayer?.let {
            if (isPrepared) it.pause() else it.reset()
        }
    }

    /**
     * The player is released whenever the screen is no longer visible: stop is called only when it
     * was prepared, and release always runs.
     */
    override fun onStop() {
        super.onStop()
        ivPlay?.cancelAnimation()
        ivPlay?.setImageResource(R.drawable.icon_device_ready_sound)
        pausePlay()
        mediaPlayer?.apply {
            if (isPrepared) stop()
            release()
        }
        mediaPlayer = null
    }

    /**
     * Re-reads the extras into the fields through onParseParams; this method itself does not
     * rebuild the views or run initData again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        RaltaraLogUtils.i(TAG, "onNewIntent")
        intent?.let { onParseParams(it) }
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing or differently typed extra yields null, and fromSettingConfig then falls back
        // to FROM_CONFIG_NET.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        fromSettingConfig = configNetEntity?.fromSettingPage ?: FromSettingEnter.FROM_CONFIG_NET
        fromResetDev = intent.getBooleanExtra(KEY_FROM_RESET_DEV, false)

        RaltaraLogUtils.i(
            TAG,
            "configNetEntity:$configNetEntity, fromSettingConfig:$fromSettingConfig, fromResetDev:$fromResetDev"
        )
    }

    /**
     * Unchecked cast: the base class asks for a generic ViewModel type, and this screen always
     * supplies DeviceReadyVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DeviceReadyVM::class.java as Class<T>
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        // Observed with this activity as lifecycle owner; any "key_start_bind" event closes the
        // screen.
        LiveEventBus.get<String>("key_start_bind")
            .observe(this) {
                finish()
            }
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        super.onContentViewLoad(savedInstanceState)
        startTime = System.currentTimeMillis()
    }

    /**
     * On the second step, back restores the first step instead of leaving. Setting the checkbox to
     * true re-enables next, because the user had already confirmed the first step.
     */
    override fun onBackPressed() {
        if (readyStep == STEP_SECOND) {
            readyStep = STEP_FIRST
            //两个状态切换
            mViewBinding.devReadyTypeTitle.visibility = View.GONE
            mViewBinding.layoutReadySecondStep.root.visibility = View.GONE
            mViewBinding.clFirstStep.visibility = View.VISIBLE
            mViewBinding.configCb.isChecked = true
            mViewBinding.tvHint.text = resources.getString(RResource.string.device_power_on)
            mViewBinding.tvNotDudu.visibility = View.GONE
            mViewBinding.nextTv.layoutParams =
                (mViewBinding.nextTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = DensityUtil.dip2px(this@DeviceReadyActivity, 25f)
                }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDevCloudChanged(deviceId: String, isOpen: Boolean, time: Long) {
        super.onDevCloudChanged(deviceId, isOpen, time)
    }

    /**
     * Stops polling and removes the web-view callback added by the light-not-flicking link, so a
     * callback is not delivered to a destroyed activity.
     */
    override fun onDestroy() {
        mViewModel.cancelTimer()
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.apply {
            removeOnWebViewCallback(this@DeviceReadyActivity)
        }
        super.onDestroy()
    }

    /**
     * Called through OnWebViewCallback from the help page; ignored when no entity was parsed.
     */
    override fun onApnConfig() {
        configNetEntity?.let { ApnConfigActivity.startActivity(this, it) }
    }

    /**
     * Shows a charge-issue popup under the question icon, with its arrow moved so it points at the
     * icon. For Chinese the popup is 196dp wide with the arrow at 32dp; for other languages it
     * spans the screen width minus 24dp and the arrow follows the icon's x position.
     */
    private fun showQuestionWindow(view: View) {
        val position = intArrayOf(0, 0)
        view.getLocationOnScreen(position)
        val isZh = LanguageUtils.isZh(AppEnv.APP)
        // cY is the arrow's start margin. Taking dp values as pixels for illustration, with the
        // icon at x 350 the non-Chinese case gives 350 - 24 + 8 = 334.
        var cY =
            if (isZh) DensityUtil.dip2px(AppEnv.APP, 32) else position[0] - DensityUtil.dip2px(
                AppEnv.APP,
                24
            ) + DensityUtil.dip2px(
                AppEnv.APP,
                8
            )
        if (questionWindow == null) {
            val dataBinding = DataBindingUtil.inflate<PopupWindowChargeIssueBinding>(
                LayoutInflater.from(this),
                R.layout.popup_window_charge_issue,
                null,
                false
            )
            val w =
                if (isZh) DensityUtil.dip2px(AppEnv.APP, 196) else DensityUtil.getScreenWidth(
                    AppEnv.APP
                ) - DensityUtil.dip2px(AppEnv.APP, 24)
            dataBinding.tvIssue.layoutParams = dataBinding.tvIssue.layoutParams.also {
                it.width = w
            }
            dataBinding.tvIssue.setText(RResource.string.charge_issue)

            dataBinding.ivArrow.layoutParams = (dataBinding.ivArrow.layoutParams as LinearLayout.LayoutParams).also {
                // Keeps the arrow inside the popup. For example, on a 400-wide screen w is 376,
                // and 334 + 44 = 378 >= 376 clamps cY to 332. For Chinese, 32 + 44 < 196, so cY
                // stays 32.
                if (abs(cY) + DensityUtil.dip2px(AppEnv.APP, 44) >= w) {
                    cY = w - DensityUtil.dip2px(AppEnv.APP, 44)
                }
                it.marginStart = cY
            }

            PopupWindow(this).apply {
                contentView = dataBinding.root
                isOutsideTouchable = true
                isFocusable = true
                // A background drawable is set so taps outside can dismiss the popup.
                setBackgroundDrawable(BitmapDrawable())
                width = w
            }.also { questionWindow = it }
        }
        questionWindow?.let {
            it.setOnDismissListener {
                questionWindow = null
            }
        }
        questionWindow?.let {
            if (!it.isShowing) {
                // For Chinese the offset is -cY - 2dp, for example -34. Otherwise it is
                // -position[0] + 12dp, for example -350 + 12 = -338, which lines the popup up with
                // the screen's left side.
                val x = if (isZh) {  //中文，箭头的位置从视图最左边偏移
                    -cY - DensityUtil.dip2px(AppEnv.APP, 2)
                } else {  //其他语言，箭头的位置从视图最右边偏移
                    -position[0] + DensityUtil.dip2px(AppEnv.APP, 24) / 2
                }
                // The popup is shown only when not already showing, so repeated taps do not stack
                // or move it.
                questionWindow?.showAsDropDown(
                    view,
                    x,
                    DensityUtil.dip2px(AppEnv.APP, 10)
                )
            }
        }
    }
}
