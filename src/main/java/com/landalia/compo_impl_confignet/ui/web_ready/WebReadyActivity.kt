/*
 * Shows a web "device ready" page inside a fragment supplied by the web-view component, then sends
 * the user to the next network-setup screen. onParseParams reads the launch extras into a
 * ConfigNetData and a ConfigNetEntity, deriving whichever one is missing through the view model,
 * and finishes the activity if neither can be obtained. initData passes the data to the view
 * model, may fetch a config token and start polling whether the device is online, and queries
 * agent config. The page's goConfigNetPage callback and the online poll both end in go2Next.
 * go2Next picks the next activity from the entity's flags and types, then reports timing
 * statistics.
 */
package com.landalia.compo_impl_confignet.ui.web_ready

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_webview.IWebViewApi
import com.landalia.api_webview.api.WebReadyCallback
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityWebReadyBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.http.AgentConfigType
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.choosetype.ChooseConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.utils.BleSDKInitKit
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils

/**
 * Registers itself as an OnWebViewCallback after adding the fragment and unregisters in onDestroy.
 */
class WebReadyActivity :
    ABaseMVVMDBActivity<ActivityWebReadyBinding, WebReadyModel>(),
    IWebViewApi.OnWebViewCallback {

    companion object {
        private const val TAG = "WebviewReadyActivity"
        /**
         * onParseParams checks this extra before the entity extra, so it wins when both are
         * present.
         */
        public const val KEY_CONFIG_NET_DATA = "KEY_CONFIG_NET_DATA"
        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"
        private const val KEY_FROM_RESET_DEV = "fromResetDev"

        /**
         * Entry point with raw ConfigNetData; the entity is later derived by
         * transformToConfigNetEntity. FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts,
         * since Android requires it when starting an activity outside an Activity.
         */
        fun loadDeviceReadyPage(context: Context, configNetData: ConfigNetData) {
            val intent = Intent(context, WebReadyActivity::class.java).apply {
                putExtra(KEY_CONFIG_NET_DATA, configNetData)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Entry point with an entity; configNetData is then taken from the entity or derived from
         * it.
         */
        public fun startActivity(
            context: Context,
            configNetEntity: ConfigNetEntity,
            fromResetDev: Boolean = false
        ) {
            val intent = Intent(context, WebReadyActivity::class.java).apply {
                putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
                putExtra(KEY_FROM_RESET_DEV, fromResetDev)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only when the web-view component returns a fragment.
     */
    private lateinit var webFragment: Fragment
    /**
     * Set in onParseParams and read by initView and initData, so those need onParseParams to have
     * run first or the lateinit read throws.
     */
    private lateinit var configNetData: ConfigNetData
    private var configNetEntity: ConfigNetEntity? = null
    private var fromResetDev: Boolean = false
    /**
     * Set in onContentViewLoad and reported as the start time of this step in go2Next's
     * statistics.
     */
    private var startTime: Long = 0
    /**
     * Copied from the agent config response when its dataList is non-empty.
     */
    private var resetWay: Int? = null
    /**
     * Overwritten by onParseParams from the entity's fromSettingPage. It decides whether a token
     * is fetched and whether the BLE SDK is initialised.
     */
    private var fromSettingConfig: ConfigNetEntity.FromSettingEnter =
        ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET


    // 选择接下来该跳转的位置
    private fun go2Next() {
        // Stops the online polling first so a later timer callback does not route a second time.
        mViewModel.cancelTimer()
        // Branch order sets precedence: an online device goes to WaitDeviceOnlineActivity even if
        // it is also a 4G WiFi device. deviceType 0 or 1 is checked only after that, and
        // config-type routing comes last.
        if (configNetEntity?.deviceOnLine == true) {
            WaitDeviceOnlineActivity.startActivity(this, configNetEntity!!)
        } else if (configNetEntity?.is4GWifiDev == true) {
            RaltaraLogUtils.i(TAG, "is 4GWiFi device, need to choose link type")
            // For a 4G WiFi device both entry sources open ConnectBleActivity with a null first
            // argument and close this screen.
            if (fromSettingConfig == ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET) {
                ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                finish()
            } else {
                ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                finish()
            }
        } else if (configNetEntity?.deviceType == 0) {
            ChooseConfigTypeActivity.startActivity(this, configNetEntity!!)
        } else if (configNetEntity?.deviceType == 1) {
            QRCodeConfigActivity.startActivity(this, configNetEntity!!, true)
        } else {
            // 其他的走原来的逻辑
            goToNextWithConfigType()
        }
        // Runs after whichever branch was taken, logging add path, start and current time as
        // yyyy/MM/dd HH:mm:ss, device type, BLE MAC, version and config type; skipped only for a
        // null entity.
        configNetEntity?.run {
            ConfigNetSaMgr.configReadyNext(
                addPath,
                GwTimeUtils.formatTime(this@WebReadyActivity.startTime, "yyyy/MM/dd HH:mm:ss"),
                GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"),
                ConfigNetSaMgr.getDevType(this),
                devBleMac,
                devVersion,
                ConfigNetSaMgr.getStatisticsConfigType(configType)
            )
        }
    }

    /**
     * Routes by configType: 2 wired confirmation, 3 wait-online, 5 BLE, and any other value Wi-Fi
     * setup. Each branch is guarded by let, so a null entity starts nothing. Only the BLE branch
     * finishes this activity.
     */
    private fun goToNextWithConfigType() {
        dismissLoadDialog()
        when (configNetEntity?.configType) {
            2 -> {
                // 有线
                configNetEntity?.let {
                    ConfirmConnectLineActivity.startActivity(this, configNetEntity!!)
                }
            }

            3 -> {
                configNetEntity?.let {
                    WaitDeviceOnlineActivity.startActivity(this, configNetEntity!!)
                }
            }

            5 -> {
                configNetEntity?.let {
                    // addPath 101 or 102 connects to BLE directly; any other value scans for
                    // devices first.
                    if (configNetEntity?.addPath == 101 || configNetEntity?.addPath == 102) {
                        ConnectBleActivity.startActivity(this, null, configNetEntity!!)
                    } else {
                        ScanBleActivity.startActivity(this, configNetEntity!!)
                    }
                    finish()
                }
            }

            else -> {
                configNetEntity?.let {
                    ConfigWifiActivity.startActivity(this, configNetEntity!!)
                }
            }
        }
    }

    /**
     * A null entity or a non-IoT device (per IoTDeviceUtils on mDeviceId) needs no token. A non-4G
     * IoT device needs one. A 4G WiFi device needs one only with configType 3 entered from
     * FROM_4G_SETTING_ENTER.
     */
    private fun needGetConfigToken(): Boolean {
        if (configNetEntity == null) {
            return false
        }
        return  if (IoTDeviceUtils.isIoTDevice(configNetEntity!!.mDeviceId)) {
            if (configNetEntity?.is4GWifiDev == true) {
                // 如果是4G wifi设备 并且从设备主页设置点击进来才需要获取令牌
                configNetEntity?.configType == 3 && fromSettingConfig == ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER
            } else {
                // 其他设备点击进来都需要 获取令牌
                true
            }
        } else
            false
    }

    override fun getLayoutId() = R.layout.activity_web_ready

    override fun initView() {
        mViewBinding.backBtn.setOnClickListener {
            finish()
        }

        // If the web-view component is absent, no page is shown and go2Next is reachable only
        // through the online poll.
        val webViewApi = GwCompoMediator.getInstance()
            .getCompoApi(IWebViewApi::class.java)
        webViewApi?.run {
            // The callback links the page to this screen: goConfigNetPage continues the flow,
            // while title and progress updates drive the header views.
            val fragment = initWebReadyFragment(configNetData, object : WebReadyCallback {
                override fun goConfigNetPage() {
                    RaltaraLogUtils.i(TAG, "goConfigNetPage")
                    go2Next()
                }

                override fun onTitleChange(title: String?) {
                    title?.let {
                        mViewBinding.tvWebTitle.apply {
                            text = title
                        }
                    }
                }

                override fun onProgressChange(progress: Int) {
                    RaltaraLogUtils.i(TAG, "loadProgress: $progress")
                    // Hidden at 100 and shown with the value otherwise, so a new load makes the
                    // bar visible again.
                    if (100 == progress) {
                        mViewBinding.pbLoadProgress.visibility = View.INVISIBLE
                    } else {
                        mViewBinding.pbLoadProgress.visibility = View.VISIBLE
                        mViewBinding.pbLoadProgress.progress = progress
                    }
                }

            })
            fragment?.let {
                webFragment = it
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // at the risk of the transaction not being restored.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_fragment, webFragment)
                    .show(webFragment)
                    .runOnCommit { }
                    .commitAllowingStateLoss()
                addOnWebViewCallback(this@WebReadyActivity)

            }
        }


    }

    /**
     * The poll callback receives a boolean; on true it marks the entity online, sets configType 3
     * when allSupportMode contains "64" and 2 otherwise, then calls go2Next, which goes to
     * WaitDeviceOnlineActivity because deviceOnLine is now set.
     */
    private fun queryOnLine() {
        mViewModel.timerToQueryDevOnLine {
            RaltaraLogUtils.i(TAG, "device is online, goto bind")
            if (it) {
                configNetEntity?.deviceOnLine = true
                if (configNetEntity?.allSupportMode?.contains("64") == true) {
                    configNetEntity?.configType = 3
                } else{
                    configNetEntity?.configType = 2
                }
                go2Next()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Reads the lateinit configNetData, so onParseParams must have assigned it.
        mViewModel.saveConfigNetData(configNetData)
        ConfigNetProcessStateKit.setConfigNet(true)

        // needGetConfigToken returns true only for a non-null entity, so mDeviceId!! follows a
        // checked entity. Polling starts only after the token arrives and is stored on the entity.
        if (needGetConfigToken()) {
            mViewModel.getConfigNetToken(configNetEntity?.mDeviceId!!) {
                configNetEntity?.token = it
                queryOnLine()
            }
        }

        // The BLE SDK is initialised for entries from a settings page, not for the plain
        // config-net entry.
        if (fromSettingConfig != ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET) {
            BleSDKInitKit.initBleSDK(this)
        }
        configNetEntity?.run {
            // An empty device id skips the loading dialog, the start report and the agent query.
            if (!TextUtils.isEmpty(this.mDeviceId)) {
                showLoadDialog()
                mViewModel.uploadDeviceStartConfigNet(this.mDeviceId)
                mViewModel.queryAgentConfig(this.mDeviceId) {
                    RaltaraLogUtils.i(TAG, "_config:$it")
                    if (it != null) {
                        it.dataList?.apply {
                            if (it.dataList!!.isNotEmpty()) {
                                this@WebReadyActivity.resetWay = it.resetWay
                                // The SECOND_STEP entry is found only to be logged.
                                var secondStep = find { _it ->
                                    return@find _it.type == AgentConfigType.SECOND_STEP.type
                                }
                                if (secondStep != null) {
                                    RaltaraLogUtils.i(TAG, "secondStep: _secondType = $secondStep")
                                }
                            }
                        }
                    }
                    // Runs on every response, including null, so the dialog shown above is closed.
                    dismissLoadDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops polling so its callback cannot call go2Next after the activity is gone.
        mViewModel.cancelTimer()
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            ?.removeOnWebViewCallback(this)
        super.onDestroy()
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        super.onContentViewLoad(savedInstanceState)
        // Marks when the content view loaded, for the statistics in go2Next.
        startTime = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        RaltaraLogUtils.i(TAG, "onNewIntent")
        intent?.run {
            // Only onParseParams is called here, so the fields are replaced from the new intent's
            // extras.
            onParseParams(this)
        }
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // The as? casts give null for a missing or wrongly typed extra, which leads into the
        // fallbacks below.
        val configNetData = intent.getSerializableExtra(KEY_CONFIG_NET_DATA) as? ConfigNetData
        val configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as? ConfigNetEntity
        // When only ConfigNetData is passed, the entity is null here, so this stays
        // FROM_CONFIG_NET.
        fromSettingConfig = configNetEntity?.fromSettingPage?: ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET
        fromResetDev = intent.getBooleanExtra(KEY_FROM_RESET_DEV, false)
        RaltaraLogUtils.i(
            TAG,
            "onParseParams configNetData: $configNetData, configNetEntity:$configNetEntity, fromSettingConfig:$fromSettingConfig, fromResetDev:$fromResetDev"
        )

        if (configNetData != null) {
            this.configNetData = configNetData
            // The entity is built from the data, so entity fields such as fromSettingPage are not
            // read from the extras in this case.
            this.configNetEntity = mViewModel.transformToConfigNetEntity(configNetData)
        } else if (configNetEntity != null) {
            this.configNetEntity = configNetEntity
            if (configNetEntity.configNetData != null) {
                this.configNetData = configNetEntity.configNetData!!
            } else {
                val transformToConfigNetData =
                    mViewModel.transformToConfigNetData(configNetEntity)
                if (null != transformToConfigNetData) {
                    this.configNetData = transformToConfigNetData
                    // The derived data's sn is copied back so the entity carries the serial
                    // number.
                    this.configNetEntity?.mDevSN = this.configNetData.sn
                } else {
                    RaltaraLogUtils.e(TAG, "loadDeviceReadyPage: configNetData is null")
                    finish()
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "loadDeviceReadyPage: configNetData is null")
            finish()
        }
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()

        // Any event posted on "key_start_bind" closes this screen while this activity's lifecycle
        // is active.
        LiveEventBus.get<Any>("key_start_bind")
            .observe(this) {
                finish()
            }
    }

    override fun initLiveData(viewModel: WebReadyModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast to Class<T> is unchecked and gives WebReadyModel as the view-model class.
        return WebReadyModel::class.java as Class<T>
    }
}
