/*
 * Runs a three-step check of a device's 4G path (4G module, then SIM card, then SIM network) and
 * tells the user what to do next. Results arrive as UTF-8 JSON either from the backstage
 * passthrough listener, when not in BLE mode, or from BLE frames queued by receiveListener. Both
 * paths end in handleReceiveData, which decodes a PenetrateWifiSwitch4GNet and moves the step
 * statuses held in the view model. The everyStepStatusLD observer then redraws the step icons,
 * hint text and the single action button. Each step has its own coroutine timeout that marks the
 * step as timed out, and isTasking stops reCheck from starting a second run.
 */
package com.landalia.compo_impl_confignet.ui.change_config_result

import linktype.LinkTypeUtils
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_config_net.databinding.FragmentChangeConfigResultBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConfigLinkType
import com.landalia.compo_impl_confignet.ui.apn_config.ApnConfigActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.confirm_4g.Confirm4GRechargeActivity
import com.landalia.compo_impl_confignet.ui.waitconfigtype.WaitConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.contact.DevLinkType
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_skin.SkinManager
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.penetrate.FirstDetection
import com.landalia.t_saas.bean.penetrate.FourGModuleStateType
import com.landalia.t_saas.bean.penetrate.NetworkStateShowType
import com.landalia.t_saas.bean.penetrate.NetworkStateType
import com.landalia.t_saas.bean.penetrate.PenetrateWifiSwitch4GNet
import com.landalia.t_saas.bean.penetrate.SimCardStateType
import com.landalia.t_saas.bean.penetrate.SupportApnType
import com.landalia.t_saas.bean.penetrate.WifiSwitch4GData
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.fenrano.bleconfig.entity.ReceiveEntity
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as a passthrough listener only when isBleConfig is false. The BLE receive listener is
 * registered in every mode.
 */
class ChangeConfigResultActivity :
    ABaseMVVMDBActivity<FragmentChangeConfigResultBinding, ChangeConfigResultVM>(),
    OnPassthroughMsgListener {
    /**
     * FIFO of raw BLE payloads. receiveListener appends to it and processMessageQueue takes items
     * from index 0.
     */
    private val messageQueue = mutableListOf<ByteArray>()


    /**
     * getNextClickType picks one of these values from the current step statuses, and the
     * tvConfirmChange click handler dispatches on it.
     */
    enum class ClickNextType {//0.意见反馈 1.配置WiFi 2. 重新检测  3.配网成功 4.切换成功
        FEED_BACK, WIFI_CONFIG, RECHECK, CONFIG_DETECT_SUCCESS, CHANGE_DETECT_SUCCESS
    }

    /**
     * Set to true by reCheck. It is cleared in the finally block of handleReceiveData, when a
     * timeout fires, when a FOUR_G BLE write succeeds or fails, and in onStop.
     */
    var isTasking: Boolean = false

    companion object {
        private const val ARG_DEVICE_ID = "deviceId"
        private const val ARG_IS_BLE_CONFIG = "isBleConfig"
        private const val ARG_CONFIG_NET_ENTITY = "configNetEntity"
        private const val ARG_CONFIG_TYPE = "config_type"

        const val TAG = "ChangeConfigResultActivity"

        /**
         * The entity is serialised to a JSON string. onParseParams only reads it back when
         * isBleConfig is true. FLAG_ACTIVITY_NEW_TASK is added for an Application context because
         * Android requires a new task when an activity is started from outside an activity.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            deviceId: String,
            configNetEntity: Any?,
            isBleConfig: Boolean
        ) {
            val intent = Intent(context, ChangeConfigResultActivity::class.java)
            intent.putExtra(ARG_DEVICE_ID, deviceId)
            intent.putExtra(ARG_IS_BLE_CONFIG, isBleConfig)
            intent.putExtra(ARG_CONFIG_NET_ENTITY, GsonUtils.entity2Json(configNetEntity))
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Passes no entity and no BLE flag, so the screen runs in passthrough mode. With
         * isConfigType set to true, the success button opens WaitConfigTypeActivity.
         */
        fun changeConfigType(context: Context, deviceId: String, isConfigType: Boolean) {
            val intent = Intent(context, ChangeConfigResultActivity::class.java)
            intent.putExtra(ARG_DEVICE_ID, deviceId)
            intent.putExtra(ARG_CONFIG_TYPE, isConfigType)
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }


    private var mDeviceId = ""
    /**
     * ICCID from the last successful SIM-state message. querySimInfo uses it when the network step
     * fails.
     */
    private var cardICCID = ""
    /**
     * Set to true only when iccidError() reports an ICCID problem. While it is true, later SIM and
     * network messages are ignored until reCheck clears it.
     */
    private var isSimCardError = false
    private var isBleConfig = false
    private var isConfigType = false
    /**
     * Non-null only in BLE mode. Otherwise the WIFI_CONFIG action does nothing, and gotoApnConfig
     * builds its own entity.
     */
    private var configNetEntity: ConfigNetEntity? = null


    /**
     * Only frames whose cmd equals base command 8 are queued, and frames with null data are
     * dropped. Every accepted frame also requests a drain, and only one drain runs on the queue at
     * a time.
     */
    private val receiveListener = { entity: ReceiveEntity, _: Boolean ->
        if (BleConfigManager.getBaseCmd(8) == entity.cmd) {
            entity.data?.apply {
                messageQueue.add(this)
                processMessageQueue()
            }
        }

    }

    /**
     * Coroutine draining messageQueue, or null before the first frame arrives.
     */
    private var drainJob: Job? = null

    /**
     * While a drain job is active it only returns, because the running loop re-checks isNotEmpty
     * and will reach the new frame. A 500 ms pause follows each frame: three frames arriving
     * together are handled at about 0, 500 and 1000 ms. The job runs in lifecycleScope, so it
     * stops when the activity is destroyed.
     */
    private fun processMessageQueue() {
        if (drainJob?.isActive == true) return
        drainJob = lifecycleScope.launch {
            while (messageQueue.isNotEmpty()) {
                val message = messageQueue.removeAt(0)
                handleReceiveData(mDeviceId, message)
                delay(500L) // 延迟处理
            }

        }
    }

    /**
     * Pending step timeout started by timeoutTask. timeoutTask overwrites this reference, so the
     * message branches cancel the old job before starting the next one.
     */
    private var timeoutJob: Job? = null

    private fun cancelTimeoutTask() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    //获取点击下一步类型
    private fun getNextClickType(): ClickNextType {
        val value = mViewModel.everyStepStatusLD.value ?: return ClickNextType.RECHECK

        val isConfigNetCheck = value.firstStep.isConfigNetCheck

        when {
            // A timeout always offers a retry. A real failure leads to Wi-Fi setup during a
            // config-net check, and to feedback otherwise.
            value.firstStep.status == StepStatus.FAILED -> {
                return when {
                    value.firstStep.isTimeout -> ClickNextType.RECHECK
                    isConfigNetCheck -> ClickNextType.WIFI_CONFIG
                    else -> ClickNextType.FEED_BACK
                }
            }

            value.secondStep.status == StepStatus.FAILED -> {
                return when {
                    value.secondStep.isFirstDetect || value.secondStep.isTimeout -> ClickNextType.RECHECK
                    isConfigNetCheck -> {
                        ClickNextType.WIFI_CONFIG
                    }

                    else -> ClickNextType.FEED_BACK
                }
            }

            value.thirdStep.status == StepStatus.FAILED -> {
                return when {
                    // A notGwSimCard failure falls through to WIFI_CONFIG or FEED_BACK here, but
                    // updateStepFailureUI disables the button in that state.
                    value.thirdStep.shutdownCard || value.thirdStep.isTimeout -> ClickNextType.RECHECK
                    isConfigNetCheck -> ClickNextType.WIFI_CONFIG
                    else -> ClickNextType.FEED_BACK
                }
            }

        }
        // Reached when no step is FAILED. isConfigNetCheck on the first step separates the
        // config-net success path from the change-link-type success path.
        return if (isConfigNetCheck) ClickNextType.CONFIG_DETECT_SUCCESS else ClickNextType.CHANGE_DETECT_SUCCESS
    }


    /**
     * In BLE mode the entity JSON is parsed back. In passthrough mode configNetEntity stays null.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        mDeviceId = intent.getStringExtra(ARG_DEVICE_ID) ?: ""
        isBleConfig = intent.getBooleanExtra(ARG_IS_BLE_CONFIG, false)
        isConfigType = intent.getBooleanExtra(ARG_CONFIG_TYPE, false)
        if (isBleConfig) {
            val configNetEntityStr =
                intent.getStringExtra(ARG_CONFIG_NET_ENTITY)
            configNetEntity =
                GsonUtils.jsonToEntity(configNetEntityStr, ConfigNetEntity::class.java)
        }

        RaltaraLogUtils.i(TAG, "isBleConfig = $isBleConfig, isConfigType = $isConfigType, configNetEntity = $configNetEntity")

        // Any value posted on this key closes the screen. Observing with this activity as the
        // owner ties the subscription to its lifecycle.
        LiveEventBus.get<Boolean>("key_change_config_type")
            .observe(this) {
                finish()
            }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ChangeConfigResultVM::class.java as Class<T>
    }


    /**
     * Passthrough messages are only subscribed to outside BLE mode. If the mediator returns no
     * API, no listener is added.
     */
    private fun registerPassthroughMsg() {
        if (!isBleConfig) {
            val iBackstageTaskApi: IBackstageTaskApi? =
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            iBackstageTaskApi?.addPassthroughMsgListener(this)
        }

    }

    /**
     * Mirrors registerPassthroughMsg, so the same isBleConfig check decides whether anything is
     * removed. onDestroy calls it.
     */
    private fun cancelPassthroughMsg() {
        if (!isBleConfig) {
            val iBackstageTaskApi: IBackstageTaskApi? =
                GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            iBackstageTaskApi?.removePassthroughMsgListener(this)
        }

    }

    /**
     * Both listeners are registered before checkWifiTo4G sends the first query, so a reply can
     * reach handleReceiveData. In BLE mode no query is sent here, and the 25000 ms timeout bounds
     * the wait for the module-state message.
     */
    override fun initView() {
        BleConfigManager.addReceiveDataListener(receiveListener)
        registerPassthroughMsg()
        mViewModel.initCheckStatus(isBleConfig)
        if (!isBleConfig) {
            mViewModel.checkWifiTo4G(mDeviceId)
        }
        timeoutTask(25000L, NetworkStateShowType.FOUR_G_MODULE)
        mViewBinding.apply {
            titleConfigResult.setTitleText(getString(R.string.check_4g_network))
            tvResultHint.text =
                GwStringUtils.formatStr(
                    getString(R.string.switch_result_now),
                    getString(R.string.AA3105)
                )
            // Only the first step's animation is left running at start.
            lottieSecond.pauseAnimation()
            lottieThird.pauseAnimation()
            tvConfirmChange.setOnClickListener {
                when (getNextClickType()) {
                    ClickNextType.CONFIG_DETECT_SUCCESS -> {//配网成功
                        // Without an entity (passthrough mode) this branch only closes the screen.
                        this@ChangeConfigResultActivity.configNetEntity?.apply {
                            // configType is set to 3 on the same entity object that
                            // WaitDeviceOnlineActivity receives.
                            this.configType = 3
                            WaitDeviceOnlineActivity.startActivity(
                                this@ChangeConfigResultActivity,
                                this
                            )
                        }
                        finish()
                    }

                    ClickNextType.CHANGE_DETECT_SUCCESS -> {//切换成功
                        if (isConfigType) {//只跳转配网
                            WaitConfigTypeActivity.startConfig4GWActivity(
                                this@ChangeConfigResultActivity,
                                mDeviceId
                            )
                        } else {
                            // The loading dialog stays up until getDevChargeType calls back. Its
                            // value is passed on as the charge type, and the screen closes only
                            // after that.
                            showLoadDialog()
                            mViewModel.getDevChargeType(mDeviceId) {
                                dismissLoadDialog()
                                GwCompoMediator.getInstance()
                                    .getCompoApi(ConfigDeviceApi::class.java)?.apply {
                                        wifi4GDevStartDevReadyActivity(
                                            mDeviceId,
                                            DevLinkType.FOUR_G,
                                            it
                                        )
                                    }
                                finish()
                            }

                        }

                    }

                    ClickNextType.WIFI_CONFIG -> {
                        //配置WiFi
                        configNetEntity?.apply {
                            // In BLE mode the device is told to switch to the WIFI link type
                            // before Wi-Fi setup opens. The write is not awaited, and its result
                            // is only logged.
                            if (isBleConfig) {
                                sendBleData(DevLinkType.WIFI)
                            }

                            this.configType = 5
                            // "64" is removed from the supported modes handed to
                            // ConfigWifiActivity. The safe call skips this when allSupportMode is
                            // null.
                            allSupportMode?.remove("64")
                            ConfigWifiActivity.startActivity(
                                this@ChangeConfigResultActivity,
                                this
                            )
                            finish()
                        }
                    }

                    ClickNextType.FEED_BACK -> {
                        //意见反馈
                        val feedbackApiImpl = GwCompoMediator.getInstance()
                            .getCompoApi(FeedbackApi::class.java)
                        // The screen stays open after feedback is launched.
                        feedbackApiImpl?.startFeedbackImpl(-1, mDeviceId, 0L)
                    }

                    ClickNextType.RECHECK -> {
                        //重新检测
                        reCheck()
                    }
                }

            }
            titleConfigResult.setOnCommonTitleClickListener(object :
                GwCommonTitleView.OnCommonTitleClickListener {
                override fun onLeftClick(view: View?) {
                    finish()
                }

                override fun onRightClick(view: View?) {
                }
            })
            // The checkbox state goes to the view model. The configCbCheckedLD observer turns it
            // into the button's enabled state.
            configCb.setOnCheckedChangeListener { _, b ->
                mViewModel.setConfigCbChecked(b)
            }
            tvSimNetworkMore.setOnClickListener {
                //重置APN
                gotoApnConfig()
            }
            tvTopUp.setOnClickListener {//前往充值界面
                Confirm4GRechargeActivity.startConfirm4GRechargeActivity(this@ChangeConfigResultActivity)
            }

            // The heartbeat gets this activity's lifecycle to scope its run.
            mViewModel.startHeartbeat(mDeviceId, lifecycle)
        }
    }

    //跳转重置APN授权页面
    private fun gotoApnConfig() {
        // Uses the existing entity, or builds a default ConfigNetEntity(3) for this device with
        // empty password pairs, the device version from IDevModelInfoApi (may be null) and modes
        // "32", "16" and "4".
        val tempConfigNetEntity = configNetEntity ?: run {
            val devVersion =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVersion(mDeviceId)
            ConfigNetEntity(3).apply {
                mDeviceId = this@ChangeConfigResultActivity.mDeviceId
                this.is4GWifiDev = true
                masterPwd = arrayOf("", "")
                visitorPwd = arrayOf("", "")
                this.devVersion = devVersion
                allSupportMode.add("32")
                allSupportMode.add("16")
                allSupportMode.add("4")
                fromSettingPage = ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER
            }
        }
        // The contains check stops "1024" from being added twice when the entity is reused.
        if (!tempConfigNetEntity.allSupportMode.contains("1024")) {
            tempConfigNetEntity.allSupportMode.add("1024")
        }

        //获取设备充电类型
        mViewModel.getDevChargeType(mDeviceId) {
            // A charge type of 0 maps to BATTERY and any other value maps to PLUGGED. For example,
            // 2 gives PLUGGED.
            tempConfigNetEntity.deviceChargeType =
                if (it == 0) ConfigNetEntity.DeviceChargeType.BATTERY else ConfigNetEntity.DeviceChargeType.PLUGGED
            ApnConfigActivity.startActivity(
                this@ChangeConfigResultActivity,
                tempConfigNetEntity, true
            )
            // The screen closes only inside the callback, after ApnConfigActivity has been
            // started.
            finish()
        }
    }

    /**
     * Ignored while a run is in progress. It clears the SIM error latch, resets statuses and UI,
     * triggers a new check and restarts the 25000 ms first-step timeout.
     */
    private fun reCheck() {
        if (isTasking) {
            RaltaraLogUtils.i(TAG, "reCheck isTasking = $isTasking")
            return
        }
        RaltaraLogUtils.i(TAG, "reCheck isBleConfig = $isBleConfig")
        isTasking = true
        isSimCardError = false
        mViewModel.initCheckStatus(isBleConfig)
        resetUI()
        if (!isBleConfig) {//蓝牙配网不进行主动查询 等待4G设备主动通知
            mViewModel.checkWifiTo4G(mDeviceId)
        } else {
            // In BLE mode the check is started by writing the FOUR_G link type to the device. The
            // write callbacks clear isTasking.
            sendBleData(DevLinkType.FOUR_G)
        }

        timeoutTask(25000L, NetworkStateShowType.FOUR_G_MODULE)

    }

    /**
     * Sends a DevConfigLinkType JSON with the requested type and all link types from
     * LinkTypeUtils. Only FOUR_G writes clear isTasking, on success and on failure, so reCheck can
     * run again.
     */
    private fun sendBleData(linkType: DevLinkType) {
        val allLinkType = LinkTypeUtils.getAllLinkType(this)
        val json = GsonKit.entityToJsonStr(DevConfigLinkType(linkType.type, allLinkType))
        GwBaseCmdMsgUtils.setDevConfigType(this, json, object : OnWriteDataCallback {
            override fun writeFailed(
                errorCode: Int,
                cmd: Int,
                failedDataIndex: Int,
                failData: ByteArray
            ) {
                if (linkType == DevLinkType.FOUR_G) {
                    isTasking = false
                }
                RaltaraLogUtils.e(
                    TAG,
                    "sendBleData writeFailed errorCode:$errorCode, linkType:$linkType"
                )
            }

            override fun writeStart(cmd: Int, firstData: ByteArray) {
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.i(TAG, "sendBleData writeSuccess cmd:$cmd, linkType:$linkType")
                if (linkType == DevLinkType.FOUR_G) {
                    isTasking = false
                }
            }
        })
    }

    /**
     * Puts the screen back into its starting look before a rerun: first animation running, button
     * half-transparent and disabled, confirmation row and extra cards hidden, checkbox unchecked.
     */
    private fun resetUI() {
        mViewBinding.apply {
            lottieFirst.resumeAnimation()
            lottieSecond.pauseAnimation()
            lottieThird.pauseAnimation()
            tvResultHint.visibility = View.VISIBLE
            tvConfirmChange.isEnabled = false
            tvConfirmChange.alpha = 0.5f
            llConfirmStepSuccess.visibility = View.GONE
            configCb.isChecked = false
            resetProgressLines()
            hideAllCardViews()
            tvResultHint.text =
                GwStringUtils.formatStr(
                    getString(R.string.switch_result_now),
                    getString(R.string.AA3105)
                )
        }
    }

    /**
     * Greys every progress line and restores the hint colours and normal typeface. This undoes the
     * bold text that updateStepFailureUI sets on a failed step.
     */
    private fun resetProgressLines() {
        mViewBinding.apply {
            viewLine1.setBackgroundColor(ContextCompat.getColor(root.context, R.color.color_F5F5F5))
            viewSecondLineTop.setBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.color_F5F5F5
                )
            )
            viewSecondLineBottom.setBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.color_F5F5F5
                )
            )
            viewThirdLineTop.setBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.color_F5F5F5
                )
            )
            viewLine2.setBackgroundColor(ContextCompat.getColor(root.context, R.color.color_F5F5F5))
            tvReadyHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_90))
            tvSecondsHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_40))
            tvThirdHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_40))

            tvReadyHint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvSecondsHint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvThirdHint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Paints the lines after step one in the skin's primary colour.
     */
    private fun setProgressStep1Done() {
        mViewBinding.apply {
            viewLine1.setBackgroundColor(SkinManager.getPrimaryColor())
            viewSecondLineTop.setBackgroundColor(SkinManager.getPrimaryColor())
        }
    }

    /**
     * Paints the lines after step two in the skin's primary colour.
     */
    private fun setProgressStep2Done() {
        mViewBinding.apply {
            viewThirdLineTop.setBackgroundColor(SkinManager.getPrimaryColor())
            viewSecondLineBottom.setBackgroundColor(SkinManager.getPrimaryColor())
            viewLine2.setBackgroundColor(SkinManager.getPrimaryColor())
        }
    }

    /**
     * After the delay, the matching step is marked as timed out in the view model and isTasking is
     * released. It runs in lifecycleScope, so it is dropped when the activity is destroyed.
     * cancelTimeoutTask stops it before it fires.
     */
    private fun timeoutTask(timeout: Long, networkStateShowType: NetworkStateShowType) {
        RaltaraLogUtils.i(
            TAG,
            "startTimeOutTask step $networkStateShowType, timeOut:$timeout"
        )
        timeoutJob = lifecycleScope.launch {
            delay(timeout)
            RaltaraLogUtils.e(TAG, "stepTimeOut:$networkStateShowType ,timeOutTime:$timeout")
            when (networkStateShowType) {
                NetworkStateShowType.FOUR_G_MODULE -> {
                    mViewModel.markFirstStepTimeout()
                }

                NetworkStateShowType.SIM_CARD -> {
                    mViewModel.markSecondStepTimeout()
                }

                NetworkStateShowType.SIM_CARD_NETWORK -> {
                    mViewModel.markThirdStepTimeout()
                }
            }
            isTasking = false
        }
    }


    /**
     * Shared entry for passthrough and BLE data. For BLE frames mDeviceId itself is passed, so the
     * ID check only filters passthrough messages from other devices. Early returns inside the when
     * block leave the whole method, and the finally block still releases isTasking.
     */
    fun handleReceiveData(deviceId: String, bytes: ByteArray) {
        try {
            if (deviceId != mDeviceId) {
                RaltaraLogUtils.i(TAG, "deviceId not equal")
                return
            }
            val message = bytes.toString(StandardCharsets.UTF_8)
            val decodeFrom: PenetrateWifiSwitch4GNet? =
                GsonKit.jsonToEntity(message, PenetrateWifiSwitch4GNet::class.java)
            RaltaraLogUtils.i(TAG, "Received passthrough message: $message, decodeData:$decodeFrom")

            // A payload that does not parse fails the first step and stops its timeout.
            if (decodeFrom == null) {
                RaltaraLogUtils.e(TAG, "Skip non-JSON message: $message")
                cancelTimeoutTask()
                mViewModel.updateFirstStep(StepStatus.FAILED)
                return
            }
            decodeFrom.get4GData()?.apply {
                when (this) {
                    is WifiSwitch4GData.NetworkStateData -> {
                        // After an ICCID error, network results are ignored until reCheck resets
                        // the latch.
                        if (isSimCardError) {
                            RaltaraLogUtils.i(TAG, "iccidError() skip NetworkStateData")
                            return
                        }
                        cancelTimeoutTask()
                        // No network or an unusable network triggers a SIM lookup. Missing data
                        // counts as isGw = true and isActive = true, so a failed lookup ends in a
                        // plain FAILED. Example: isGw false with APN support gives notGwSimCard.
                        // isGw false without APN support gives a plain FAILED. isGw true and
                        // inactive gives shutdownCard.
                        if (networkState == NetworkStateType.NOT_NETWORK.value || networkState == NetworkStateType.CAN_NOT_NETWORK.value) {
                            var isSupportApn = supportApn == SupportApnType.SUPPORT.value
                            RaltaraLogUtils.i(TAG, "dev supportApn, isBleConfig")
                            mViewModel.querySimInfo(cardICCID) {
                                RaltaraLogUtils.i(TAG, "supportApn querySimInfo:$it")
                                val isGw = it?.data?.isGw ?: true
                                val isActive = it?.data?.isActive ?: true
                                when {
                                    !isGw && isSupportApn -> mViewModel.updateThirdStep(
                                        StepStatus.FAILED,
                                        notGwSimCard = true
                                    )

                                    isGw && !isActive -> mViewModel.updateThirdStep(
                                        StepStatus.FAILED,
                                        shutdownCard = true
                                    )

                                    else -> {
                                        mViewModel.updateThirdStep(StepStatus.FAILED)
                                    }
                                }
                            }
                        } else {
                            // Any other networkState value counts as success for step three.
                            mViewModel.updateThirdStep(StepStatus.SUCCESS)
                        }
                    }

                    is WifiSwitch4GData.SimCardStateData -> {
                        RaltaraLogUtils.i(TAG, "SimCardStateData:$this")
                        if (isSimCardError) {
                            RaltaraLogUtils.e(TAG, "last check simCard is error")
                            return
                        }

                        // If no module-state message has marked step one successful yet, a SIM
                        // message marks it successful and moves step two to CHECKING first.
                        mViewModel.everyStepStatusLD.value?.firstStep?.let { firstStep ->
                            if (firstStep.status != StepStatus.SUCCESS) {
                                mViewModel.updateFirstStep(StepStatus.SUCCESS)
                                mViewModel.updateSecondStep(StepStatus.CHECKING)
                            }
                        }
                        cancelTimeoutTask()
                        val firstDetect = firstDetection == FirstDetection.FIRST.status
                        // A missing SIM fails step two but leaves isSimCardError false, so later
                        // messages are still handled. Only an ICCID error sets the latch.
                        if (simCardState == SimCardStateType.NO_SIM_CARD.value || iccidError()) {
                            isSimCardError = iccidError()
                            mViewModel.updateSecondStep(StepStatus.FAILED, firstDetection = firstDetect)
                        } else {
                            isSimCardError = false
                            // Kept for querySimInfo when the network step fails later.
                            cardICCID = iccid
                            mViewModel.updateSecondStep(StepStatus.SUCCESS)
                            setProgressStep2Done()
                            mViewModel.updateThirdStep(StepStatus.CHECKING)

                            // 270 * 1000 ms = 270000 ms, that is 4.5 minutes, for the network
                            // step.
                            timeoutTask(270 * 1000L, NetworkStateShowType.SIM_CARD_NETWORK)
                            if (!isBleConfig) {
                                mViewModel.checkWifiTo4GNetworkStatus(mDeviceId)
                            }
                        }
                    }

                    is WifiSwitch4GData.FourGModuleStateData -> {
                        cancelTimeoutTask()
                        // Only the EXCEPTION module state fails step one. Any other value starts
                        // the SIM step with a 45000 ms timeout.
                        if (moduleState == FourGModuleStateType.EXCEPTION.value) {
                            mViewModel.updateFirstStep(StepStatus.FAILED)
                        } else {
                            mViewModel.updateFirstStep(StepStatus.SUCCESS)
                            if (!isBleConfig) {
                                mViewModel.checkWifiTo4GSimStatus(mDeviceId)
                            }
                            mViewModel.updateSecondStep(StepStatus.CHECKING)
                            setProgressStep1Done()
                            timeoutTask(45000L, NetworkStateShowType.SIM_CARD)
                        }
                    }
                }


            } ?: RaltaraLogUtils.i(TAG, "decodeFrom.get4GData() == null")

        } catch (e: Exception) {
            // Exceptions are only logged. Step statuses keep whatever was set before the throw.
            RaltaraLogUtils.e(TAG, "Error processing 4G status: ${e.message}")
        } finally {
            isTasking = false
        }
    }

    /**
     * Draws every state, not only failures. A step's status is only read once every earlier step
     * is neither CHECKING nor FAILED. The hint is orange by default and turns black only when all
     * steps succeed.
     */
    private fun updateStepFailureUI(everyStepStatus: EveryStepStatus) {
        val isConfigNetCheck = everyStepStatus.firstStep.isConfigNetCheck
        mViewBinding.apply {
            hideAllCardViews()
            llConfirmStepSuccess.visibility = View.GONE
            RaltaraLogUtils.i(TAG, "updateStepFailureUI everyStepStatus:$everyStepStatus")
            tvResultHint.setTextColor(ContextCompat.getColor(root.context, R.color.color_FF7500))

            if (everyStepStatus.firstStep.status == StepStatus.CHECKING) {
                tvReadyHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_90))
                tvResultHint.visibility = View.VISIBLE
                tvResultHint.text =
                    GwStringUtils.formatStr(
                        getString(R.string.switch_result_now),
                        getString(R.string.AA3105)
                    )
                // The button is disabled while a step is still CHECKING.
                disableButtonAndText(R.string.next)
            } else if (everyStepStatus.firstStep.status == StepStatus.FAILED) {
                tvReadyHint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvResultHint.visibility = View.VISIBLE
                if (everyStepStatus.firstStep.isTimeout) {
                    tvResultHint.text = getString(R.string.AA2099)
                    enableButtonAndText(R.string.retry)
                } else {
                    if (isConfigNetCheck) {
                        tvResultHint.text =
                            getString(R.string.prinodex_config_net_sim_card_module_error)
                        enableButtonAndText(R.string.AA3043)
                    } else {
                        tvResultHint.text =
                            getString(R.string.prinodex_change_link_type_sim_card_module_error)
                        // IPluginApi picks the button label, feedback or help centre. Both labels
                        // lead to the FEED_BACK action.
                        enableButtonAndText(if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java).inPrinodexApp()) R.string.feed_back else R.string.prinodex_kit_help_center)
                    }

                }
            } else {
                if (everyStepStatus.secondStep.status == StepStatus.WAITING) {
                    tvSecondsHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_40))
                } else if (everyStepStatus.secondStep.status == StepStatus.CHECKING) {
                    tvSecondsHint.setTextColor(ContextCompat.getColor(root.context, R.color.black_90))
                    tvResultHint.visibility = View.VISIBLE
                    tvResultHint.text =
                        GwStringUtils.formatStr(
                            getString(R.string.switch_result_now),
                            getString(R.string.AA3106)
                        )
                    disableButtonAndText(R.string.next)
                } else if (everyStepStatus.secondStep.status == StepStatus.FAILED) {
                    tvSecondsHint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    if (everyStepStatus.secondStep.isTimeout) {
                        tvResultHint.visibility = View.VISIBLE
                        tvResultHint.text = getString(R.string.AA2099)
                        enableButtonAndText(R.string.retry)
                    } else {
                        // A first-detection SIM failure shows an info card and the confirmation
                        // row with the checkbox unchecked. The button stays disabled until the
                        // checkbox is ticked, and then getNextClickType returns RECHECK.
                        if (everyStepStatus.secondStep.isFirstDetect) {
                            cardFirstCheckSimcardError.visibility = View.VISIBLE
                            llConfirmStepSuccess.visibility = View.VISIBLE
                            tvResultHint.visibility = View.GONE
                            configCb.isChecked = false
                            disableButtonAndText(R.string.next)
                        } else {
                            tvResultHint.visibility = View.VISIBLE
                            if (isConfigNetCheck) {
                                tvResultHint.text =
                                    getString(R.string.prinodex_config_net_sim_card_error)
                                enableButtonAndText(R.string.AA3043)
                            } else {
                                tvResultHint.text =
                                    getString(R.string.prinodex_change_link_type_sim_card_error)
                                enableButtonAndText(if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java).inPrinodexApp()) R.string.feed_back else R.string.prinodex_kit_help_center)
                            }

                        }
                    }
                } else {
                    if (everyStepStatus.thirdStep.status == StepStatus.WAITING) {
                        tvThirdHint.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.black_40
                            )
                        )
                    } else if (everyStepStatus.thirdStep.status == StepStatus.CHECKING) {
                        tvThirdHint.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.black_90
                            )
                        )
                        tvResultHint.visibility = View.VISIBLE
                        tvResultHint.text =
                            GwStringUtils.formatStr(
                                getString(R.string.switch_result_now),
                                getString(R.string.AA3107)
                            )
                        disableButtonAndText(R.string.next)
                    } else if (everyStepStatus.thirdStep.status == StepStatus.FAILED) {
                        tvThirdHint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        if (everyStepStatus.thirdStep.isTimeout) {
                            tvResultHint.visibility = View.VISIBLE
                            tvResultHint.text = getString(R.string.AA2099)
                            enableButtonAndText(R.string.retry)
                        } else {
                            // A notGwSimCard failure disables the button and shows
                            // tvSimNetworkMore. That link leads to gotoApnConfig.
                            if (everyStepStatus.thirdStep.notGwSimCard) {
                                tvSimNetworkMore.visibility = View.VISIBLE
                                tvResultHint.visibility = View.VISIBLE
                                tvResultHint.text = getString(R.string.AA3110)
                                disableButtonAndText(R.string.next)
                            } else if (everyStepStatus.thirdStep.shutdownCard) {
                                cardFirstCheckNetError.visibility = View.VISIBLE
                                llConfirmStepSuccess.visibility = View.VISIBLE
                                tvResultHint.visibility = View.GONE
                                configCb.isChecked = false
                                disableButtonAndText(R.string.next)
                            } else {
                                tvResultHint.visibility = View.VISIBLE
                                if (isConfigNetCheck) {
                                    tvResultHint.text =
                                        getString(R.string.prinodex_config_net_card_network_error)
                                    enableButtonAndText(R.string.AA3043)
                                } else {
                                    tvResultHint.text =
                                        getString(R.string.prinodex_change_link_type_card_network_error)
                                    enableButtonAndText(if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java).inPrinodexApp()) R.string.feed_back else R.string.prinodex_kit_help_center)
                                }

                            }
                        }
                    } else {
                        // Nothing changes here unless isAllSuccess() reports every step done. Then
                        // the hint turns black and the button is enabled.
                        if (everyStepStatus.isAllSuccess()) {
                            tvResultHint.visibility = View.VISIBLE
                            tvResultHint.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.black_90
                                )
                            )
                            tvResultHint.text = getString(R.string.switch_result_success)
                            enableButtonAndText(R.string.next)
                        }
                    }
                }
            }
        }
    }

    private fun disableButtonAndText(@StringRes textRes: Int) {
        mViewBinding.tvConfirmChange.text = getString(textRes)
        setButtonEnabled(false)
    }

    private fun enableButtonAndText(@StringRes textRes: Int) {
        mViewBinding.tvConfirmChange.text = getString(textRes)
        setButtonEnabled(true)
    }

    /**
     * A disabled button is shown at half opacity, and an enabled one at full opacity.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        mViewBinding.tvConfirmChange.apply {
            this.isEnabled = enabled
            this.alpha = if (enabled) 1f else 0.5f
        }
    }


    /**
     * Hides the APN link and both confirmation cards. Redraws and resets start from this state.
     */
    private fun hideAllCardViews() {
        mViewBinding.apply {
            tvSimNetworkMore.visibility = View.GONE
            cardFirstCheckSimcardError.visibility = View.GONE
            cardFirstCheckNetError.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_config_net.R.layout.fragment_change_config_result
    }

    override fun getTitleView(): View {
        return mViewBinding.titleConfigResult
    }

    /**
     * Stops animations, the dialog, the pending timeout and both listeners. Removing the BLE
     * listener stops frames from reaching this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.apply {
            lottieFirst.cancelAnimation()
            lottieSecond.cancelAnimation()
            lottieThird.cancelAnimation()
        }
        dismissLoadDialog()
        cancelTimeoutTask()
        cancelPassthroughMsg()
        BleConfigManager.removeReceiveDataListener(receiveListener)
    }

    override fun initLiveData(
        viewModel: ChangeConfigResultVM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.apply {
            // Each status change first updates the three step icons, then the hint text and
            // button.
            everyStepStatusLD.observe(this@ChangeConfigResultActivity) {
                mViewBinding.apply {
                    setLottieState(lottieFirst, it.firstStep.status)
                    setLottieState(lottieSecond, it.secondStep.status)
                    setLottieState(lottieThird, it.thirdStep.status)
                    updateStepFailureUI(it)
                }

            }

            // The checkbox only controls the button while the confirmation row is visible.
            // Otherwise updateStepFailureUI owns the button state.
            configCbCheckedLD.observe(this@ChangeConfigResultActivity) {
                mViewBinding.apply {
                    if (llConfirmStepSuccess.visibility == View.VISIBLE) {
                        setButtonEnabled(it)
                    }
                }
            }
        }

    }

    /**
     * CHECKING and FAILED steps use a 24 dp circle and hide the view's siblings. WAITING and
     * SUCCESS use 16 dp and show them again. Example: FAILED gives a 24 dp red icon with siblings
     * GONE.
     */
    private fun setLottieState(lottieAnimationView: LottieAnimationView, stepStatus: StepStatus) {
        val isShowCircle = stepStatus == StepStatus.FAILED || stepStatus == StepStatus.CHECKING
        val layoutParams = lottieAnimationView.layoutParams

        layoutParams.width =
            if (isShowCircle) DensityUtil.dip2px(
                AppEnv.APP,
                24f
            ) else DensityUtil.dip2px(AppEnv.APP, 16f)
        layoutParams.height =
            if (isShowCircle) DensityUtil.dip2px(
                AppEnv.APP,
                24f
            ) else DensityUtil.dip2px(AppEnv.APP, 16f)
        lottieAnimationView.layoutParams = layoutParams

        // 获取父视图并遍历，显示圆圈时隐藏其余子视图
        val parent = lottieAnimationView.parent as ViewGroup
        // Every child of the icon's parent is visited. The icon itself always stays visible.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            child.visibility =
                if (isShowCircle && child != lottieAnimationView) View.GONE else View.VISIBLE
        }
        when (stepStatus) {
            StepStatus.WAITING -> {
                lottieAnimationView.setImageResource(com.landalia.compo_impl_config_net.R.drawable.ic_config_net_4g_check_wait)
                lottieAnimationView.cancelAnimation()
            }

            StepStatus.FAILED -> {
                lottieAnimationView.setImageResource(R.drawable.bg_red_error)
                lottieAnimationView.cancelAnimation()
            }

            StepStatus.CHECKING -> {
                // CHECKING loads the loading animation from assets and plays it. The other states
                // show a static drawable and cancel the animation.
                lottieAnimationView.setAnimation("check_result_loading.json")
                lottieAnimationView.playAnimation()
            }

            StepStatus.SUCCESS -> {
                lottieAnimationView.setImageResource(R.drawable.bg_checkbox_check_1)
                lottieAnimationView.cancelAnimation()
            }

        }

    }

    /**
     * Passthrough messages are handled at once, without the BLE queue or its 500 ms spacing.
     */
    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        handleReceiveData(deviceId, bytes)
    }

    override fun onStop() {
        super.onStop()
        // Clears the run flag so a reCheck after the screen comes back is not blocked by a request
        // whose reply never came.
        isTasking = false
    }
}
