/*
 * Walks a device through the last steps of adding it: waiting until it is online, setting its
 * passwords and binding it to the account. Four progress markers and a centre bar track the steps,
 * and failures lead to dialogs that offer a retry or another path. Two flows share the mutable
 * configNetEntity. The gDeviceBind flow chains WeakHandler loops (online query, init or modify
 * password, visitor password, verification), where each loop is stopped and the next one started
 * by a reply broadcast in receiver, and it ends in bindGDevice. The tDeviceBind flow asks the view
 * model for a token, online status and bindTDevice, and the results come back through initLiveData
 * into the handler methods. A Wi-Fi check loop, a BLE reply listener and a 180 s timeout run
 * alongside both flows, and onDestroy clears every pending message so no loop outlives the screen.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import command.DeviceCommandApi
import config.PrivacyPolicyUrls

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.GDevStatusEntity
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.choosewifi_dialog.WifiInfoEntity
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityWaitDeviceOnlineBinding
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevBleConnWiFiRes
import com.landalia.compo_impl_confignet.entity.WiFiFrequency
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.apn_config.ApnConfigActivity
import com.landalia.compo_impl_confignet.ui.choose_linktype.ChooseLinkTypeActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.deviceready.DeviceReadyActivity
import com.landalia.compo_impl_confignet.ui.modifyPwd.ModifyDevicePwdActivity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.compo_impl_confignet.ui.scan.ScanQRCodeActivity
import com.landalia.compo_impl_confignet.ui.web_ready.WebReadyActivity
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.ConfigNetUtils
import com.landalia.compo_impl_confignet.utils.DownloadScenariosUtil
import com.landalia.compo_impl_confignet.utils.IoTDeviceDefaultUtils
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.compo_impl_confignet.utils.getSecAddMode
import com.landalia.compo_impl_confignet.utils.goToSecondConfigType
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.DevLinkType
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.g_saas.entity.GVersionEntity
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.netconfig.data.NetMatchTokenResult
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.ApUtils2
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.lib_utils.wifi.WiFiEncryptType
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.res_shared.R as ResR
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.fenrano.bleconfig.entity.ReceiveEntity
import com.cydara.entity.DeviceBindMasterResult
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.component_modules.entity.ImageSource

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Final step of adding a device: waits for it to come online, sets its master and visitor
 * passwords, then binds it to the account. Devices that are not IoT, when running in the Prinodex
 * app, use the handler-driven broadcast loops. All other devices use the view-model bind and
 * online callbacks. Every loop runs on the WeakHandler, and a 180 s overall timeout covers the
 * whole flow.
 */
class WaitDeviceOnlineActivity :
    ABaseMVVMActivity<WaitDeviceOnlineVM>(), WeakHandler.IHandler {
    /**
     * Set from the intent extra in onParseParams and read by every step. Later steps change it in
     * place (mDeviceId, token, is4GDevice, bind results) before it is passed to the next screen.
     * While it is null, most actions do nothing, because they run inside configNetEntity?.let or
     * run blocks.
     */
    var configNetEntity: ConfigNetEntity? = null

    /**
     * 已经绑定主人
     */
    private var haveBind: Boolean = false

    /**
     * 已经初始化设备密码
     */
    private var setMasterPwdSuccess: Boolean = false

    /**
     * 已经设置访客密码
     */
    private var setVisitorPwdSuccess: Boolean = false

    /**
     * Attempt counters for the handler loops. Each one is incremented when its message is handled
     * and compared against MAX_COUNT. This one is reset to 0 when the visitor loop gives up, so a
     * later restart of the loop gets six new sends.
     */
    private var setVisitorPwdCount: Int = 0
    /**
     * Counts the online queries in the gDeviceBind flow. With MAX_COUNT 6 the limit is 6 * 5 = 30
     * queries, and the 31st handled message ends polling with the timeout dialog.
     */
    private var loadDeviceOnlineCount: Int = 0

    /**
     * Counts init-password sends. The seventh handled message gives up with ERROR_INIT_PWD_TIMEOUT
     * and resets this counter to 0.
     */
    private var initDevicePwdCount: Int = 0

    /**
     * Counts verification probes sent by MSG_LOOP_CHECK_PWD. Nothing in this class resets it, so
     * once it passes 5 no more probes are sent for the life of the screen. The failure branch of
     * ACK_RET_GET_TIME also reads it.
     */
    private var verifyPasswordCount: Int = 0

    /**
     * Counts 4G password sends. Unlike the visitor and init counters, it is not reset when its
     * loop gives up.
     */
    private var set4GDevicePwdCount: Int = 0

    /**
     * Dialogs are created on first use and then kept, so a repeated failure refills and reshows
     * the same instance. onDestroy dismisses every DoubleChooseDialog field except
     * devConnectWiFiFailDialog.
     */
    private var connectTimeOutDialog: DoubleChooseDialog? = null
    private var commTimeOutDialog: DoubleChooseDialog? = null

    private var tDeviceTimeOutDialog: DoubleChooseDialog? = null
    /**
     * Unlike the other dialogs, this one is rebuilt on each showDevConnectWiFiFailDialog call, and
     * dismissDevConnectWiFiFailDialog sets it back to null.
     */
    private var devConnectWiFiFailDialog: DoubleChooseDialog? = null
    /**
     * initView creates this dialog and safeVerifyFailDialog eagerly. Their show methods still
     * create them if they are null.
     */
    private var bindDeviceTimeOutDialog: DoubleChooseDialog? = null
    private var safeVerifyFailDialog: DoubleChooseDialog? = null
    private var lockedDialog: DoubleChooseDialog? = null
    /**
     * These ConfirmWithTitleDialog instances are built once through their Builder. Each show call
     * adds a confirm listener, and the listener only dismisses the dialog or finishes the screen.
     */
    private var bindFailByOthersDialog: ConfirmWithTitleDialog? = null
    private var addMoreDeviceDialog: ConfirmWithTitleDialog? = null
    private var deviceNeedResetDialog: ConfirmWithTitleDialog? = null

    /**
     * showBackDialog builds this once. The back-press callback checks its isShowing flag so the
     * dialog is never stacked twice.
     */
    private var backDialog: CommonDialog? = null

    // 设备初始密码
    private lateinit var commonInitPwds: Array<String>

    /**
     * Index into commonInitPwds for the modify loop. It starts at -1 so the first increment tries
     * entry 0. With four entries the loop tries indices 0 to 3, and the fifth message (index 4)
     * gives up and resets the index to -1.
     */
    private var setPwdCount = -1

    /**
     * getDeviceVersion fills this asynchronously once the device is online, as four dotted byte
     * values, and bindGDevice sends it. If binding starts before the reply arrives, the empty
     * string is sent.
     */
    private var deviceVersion = ""

    /**
     * finish() releases the BLE connection only while this is true. Choosing Wi-Fi configuration
     * in showDevConnectWiFiFailDialog clears it, so the connection is not released when this
     * screen closes for ConfigWifiActivity.
     */
    private var releaseBleConnect = true

    /**
     * Used only to show the BLE Wi-Fi failure dialog on Dispatchers.Main. onDestroy cancels it, so
     * a pending launch never runs against a destroyed screen.
     */
    private val mainScope = MainScope()

    /**
     * Assigned in onContentViewLoad. Any access before that throws, so initView and every progress
     * update must run after it.
     */
    private lateinit var binding: ActivityWaitDeviceOnlineBinding

    /**
     * The MSG_ codes are the distinct Message.what values dispatched in handleMsg. Each loop
     * removes its own code before re-posting or when it finishes.
     */
    companion object {
        private const val TAG = "WaitDeviceOnlineActivity"

        /**
         * 1s
         */
        private const val TIME_ONE_SECOND_MILLIS = 1000L

        /**
         * 循环检测wifi
         */
        private const val MSG_LOOP_CHECK_WIFI = 1001

        /**
         * 循环设置设备密码
         */
        private const val MSG_LOOP_MODIFY_DEVICE_PWD = 1002

        /**
         * 循环设置访客密码
         */
        private const val MSG_LOOP_SET_VISITOR_PWD = 1003

        /**
         * 循环初始化设备密码
         */
        private const val MSG_LOOP_SET_DEVICE_PWD = 1004

        /**
         * 循环检测密码
         */
        private const val MSG_LOOP_CHECK_PWD = 1005

        /**
         * 循环检测设备是否在线
         */
        private const val MSG_LOOP_CHECK_DEVICE_ONLINE = 1006

        /**
         * For configType 3, this message calls set4GDevicePwd through the view model every 6 s
         * until a RET_4G_BIND_STATUS broadcast for this device removes it, or until seven messages
         * have been handled.
         */
        private const val MSG_LOOP_SET_4G_DEVICE_PWD = 1007

        /**
         * T设备绑定超时
         */
        private const val MSG_T_DEVICE_BIND_TIME_OUT = 1008

        /**
         * 配网超时
         */
        private const val MSG_2_MIN_TIME_OUT = 1009


        /**
         * 配网超过重复的次数
         */
        private const val MAX_COUNT = 6

        /**
         * Bundle key of the serialized ConfigNetEntity. startActivity writes it and onParseParams
         * reads it.
         */
        const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"

        /**
         * 错误代码
         */
        private const val ERROR_INIT_PWD_TIMEOUT = "1001"
        /**
         * Error code used when the 4G password loop gives up. The modify loop passes the same
         * value "1003" as a literal.
         */
        private const val ERROR_MODIFY_PWD_TIMEOUT = "1003"
        /**
         * Error code used when the visitor loop passes MAX_COUNT sends. It goes into the
         * statistics report through showConnectTimeOutDialog.
         */
        private const val ERROR_SET_VISITOR_PWD_TIMEOUT = "1004"


        /**
         * Compared with the byte result of RET_4G_BIND_STATUS. 0 saves the password and moves on
         * to verification, 1 shows the reset dialog, and any other value (including the -1
         * default) shows the communication timeout.
         */
        private const val ERROR_OK_4G_SET_PWD = 0
        private const val ERROR_TIMEOUT_4G_SET_PWD = 1

        /**
         * Event name recorded in onParseParams when the screen opens.
         */
        private const val STATISTICS_NETWORK_CONNECT_CLICK =
            "AddDev_NetworkConnectClick"
        /**
         * Success flags passed to configNetStatistics. showCommunicationTimeOut passes an empty
         * string instead of either one.
         */
        private const val STATISTICS_SUCCESS = "1"
        private const val STATISTICS_FAILED = "0"

        /**
         * Entry point for this screen. The entity goes into the intent as a Serializable extra
         * under KEY_CONFIG_NET_ENTITY. For a non-Activity context FLAG_ACTIVITY_NEW_TASK is added,
         * which Android requires when an activity is started from outside an activity task.
         */
        @JvmStatic
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, WaitDeviceOnlineActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
            }
            intent.putExtras(bundle)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stage codes passed to setConfigProgress. Each stage fills the marker of the step it
     * completes and reveals the marker of the next step.
     */
    object ConfigProgress {

        /**
         * starting
         */
        const val PROGRESS_DEVICE_ONLINE = 0

        /**
         * start set device initPwd
         */
        const val PROGRESS_SET_DEVICE_PWD = 1

        /**
         * modify device password
         */
        const val PROGRESS_CHECK_DEVICE_PWD = 2

        /**
         * bind device
         */
        const val PROGRESS_BIND_DEVICE = 3
    }

    /**
     * Starts the gDeviceBind flow by posting the first online query immediately. configType 0, 1
     * and 2 only start polling. Type 3 first marks the device as 4G, which getDevLinkType,
     * getDevType and bindGDevice read later. Any other type starts nothing, so only the 180 s
     * timeout remains. The handler must already exist, which initData ensures.
     */
    internal fun gDeviceBind(configNetEntity: ConfigNetEntity) {
        when (configNetEntity.configType) {
            0, 2, 1 -> {
                // 轮询等待设备上线,轮询次数30次
                handler?.sendEmptyMessage(MSG_LOOP_CHECK_DEVICE_ONLINE)
            }
            3 -> {
                // Writes to the activity's field, which holds the same entity that initData passed
                // in as the argument.
                this.configNetEntity?.is4GDevice = true
                // 轮询等待设备上线,轮询次数30次
                handler?.sendEmptyMessage(MSG_LOOP_CHECK_DEVICE_ONLINE)
            }
        }
    }

    /**
     * Starts the tDeviceBind flow according to configType. Some cases bind at once with the token
     * the entity already has. Others register the view model's online callback, and
     * deviceOnLineHandler binds once the device reports online. Types 2 and 3 without a token
     * first call getBindToken, whose result reaches getTokenEventHandler. Types not listed start
     * nothing here.
     */
    internal fun tDeviceBind(configNetEntity: ConfigNetEntity) {
        when (configNetEntity.configType) {
            0 -> {
                // When an APN name is set, type 0 waits for the device to come online instead of
                // binding at once.
                if (!TextUtils.isEmpty(configNetEntity.apnName)) {
                    DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
                    mViewModel.addDeviceOnlineCallback()
                    return
                }
                // Binding starts here without an online report, so the first marker is filled and
                // the bind marker revealed directly, skipping setConfigProgress.
                binding.ivFirst.setProgress(100)
                binding.ivForth.visibility = View.VISIBLE
                // The bind result comes back through bindDeviceEvent to bindDeviceEventHandler.
                // The link type and device type come from getDevLinkType and getDevType.
                mViewModel.bindTDevice(
                    configNetEntity.mDeviceId, 3L,
                    configNetEntity.token, getDevType(configNetEntity), getDevLinkType(), null
                )
            }
            1 -> {
                // Type 1 only registers the online callback. DevOnlineStatusMgr polling is not
                // started on this path.
                mViewModel.addDeviceOnlineCallback()
            }
            2, 3 -> {
                // Without a token the online wait is put off until getTokenEventHandler stores one
                // and starts the callback and the polling.
                if (TextUtils.isEmpty(configNetEntity.token)) {
                    mViewModel.getBindToken(configNetEntity.mDeviceId)
                } else {
                    // If the entity already says the device is online, the wait is skipped and
                    // binding starts right away.
                    if (configNetEntity.deviceOnLine) {
                        binding.ivFirst.setProgress(100)
                        binding.ivForth.visibility = View.VISIBLE
                        mViewModel.bindTDevice(
                            configNetEntity.mDeviceId, 3L,
                            configNetEntity.token, getDevType(configNetEntity), getDevLinkType(), null
                        )
                    } else {
                        //循环查询设备在线状态
                        mViewModel.addDeviceOnlineCallback()
                        DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
                    }
                }
            }
            // Types 5 and 6 always wait for the online callback. After a successful IoT bind, they
            // are the types for which bleConfigSuccess writes the success command.
            5, 6 -> {
                mViewModel.addDeviceOnlineCallback()
                DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
            }
            else -> {

            }
        }
    }

    /**
     * Sets up the data-binding layout with the base toolbar turned off, because the layout
     * supplies its own title view, which getTitleView returns.
     */
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_wait_device_online)
        initView()
    }

    /**
     * Reads configNetEntity to decide row visibility and the logo, so the entity must already be
     * parsed. If it is null, the rows keep their layout defaults.
     */
    private fun initView() {
        bindDeviceTimeOutDialog = DoubleChooseDialog(this)
        safeVerifyFailDialog = DoubleChooseDialog(this)
        // The title's left button and the system back key both open the same exit confirmation, so
        // both ways of leaving behave alike.
        binding.ctvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View?) {
                showBackDialog()
            }

            override fun onRightClick(view: View?) { }

        })
        val isPrinodexApp = inPrinodexApp(GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java))

        configNetEntity?.let {
            // The communication and safety rows describe the G-device password steps. They are
            // shown only for devices that are not IoT inside the Prinodex app, the same condition
            // initData uses to pick the G flow.
            binding.communicationLl.visibility =
                if (!IoTDeviceUtils.isIoTDevice(it.mDeviceId) && isPrinodexApp) View.VISIBLE else View.GONE
            binding.safetyLl.visibility =
                if (!IoTDeviceUtils.isIoTDevice(it.mDeviceId) && isPrinodexApp) View.VISIBLE else View.GONE
        }

        // The product image is looked up by productModule, with the default logo resource as the
        // fallback source. If the plugin API or the returned image is null, the layout's own image
        // stays.
        val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        //加载logo原图
        iPluginApi?.getProImgWithConfigNet(configNetEntity?.configNetData?.productModule ?: "",
            ImageSource.Res(R.drawable.ic_config_net_dev_logo))?.let {
            binding.ivDevLogo.load(it)
        }
        // Registered with this activity as lifecycle owner. The callback takes over the back key
        // for as long as the screen exists.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Ignores back presses while the dialog is up, so repeated presses do not re-run
                // showBackDialog.
                if (true == backDialog?.isShowing) {
                    return
                }
                showBackDialog()
            }
        })
    }

    // 配网的WiFi为5G且设备不支持5G时，需要添加5G相关的配网失败原因
    private fun needAdd5GReason(): Boolean {
        // True only when the entity exists, the chosen Wi-Fi is 5G and the BitUtils bit at index 1
        // of devSupportWifiChannel is not 1. A null entity gives false, so the 5G reason is left
        // out of showDevConnectWiFiFailDialog.
        return configNetEntity?.run {
            wifiFrequency === WiFiFrequency.FREQUENCY_5G && BitUtils.getBitValue(
                devSupportWifiChannel,
                1
            ) != 1
        } ?: false
    }

    /**
     * Order matters here. The receiver is registered before any loop sends a command, so replies
     * cannot arrive unheard. The WeakHandler is created before gDeviceBind or tDeviceBind post to
     * it. The 180 s timeout and the chosen flow start only when an entity exists.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //注册监听广播
        registerBroad()
        // Starts location lookup in the view model. onDestroy stops it through
        // destroyLocationListener.
        mViewModel.getDeviceLocation(this@WaitDeviceOnlineActivity)
        val mPlugin =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Scenario download runs only when the plugin API exists and reports isPrinodexApp.
        if (null != mPlugin && mPlugin.isPrinodexApp) {
            DownloadScenariosUtil.download()
        }
        handler = WeakHandler(this)
        // The Wi-Fi check first runs after 1 s and then re-posts itself every 3 s (see
        // MSG_LOOP_CHECK_WIFI).
        handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_WIFI, TIME_ONE_SECOND_MILLIS)
        val configNetEntity = configNetEntity
        if (configNetEntity != null) {
            // Fires after 180 * 1000 = 180000 ms unless the stopQueryOnLineLD observer or
            // onDestroy removes it first.
            handler?.sendEmptyMessageDelayed(MSG_2_MIN_TIME_OUT, 180 * TIME_ONE_SECOND_MILLIS)
            // The same condition as the row visibility in initView. A device that is not IoT,
            // inside the Prinodex app, goes through the G broadcast flow; everything else goes
            // through the T view-model flow.
            if (!IoTDeviceUtils.isIoTDevice(configNetEntity.mDeviceId) && inPrinodexApp(mPlugin)) {
                gDeviceBind(configNetEntity)
            }else{
                tDeviceBind(configNetEntity)
            }
        }
        // Added last, after the flows have started. The stopQueryOnLineLD observer and onDestroy
        // remove it.
        BleConfigManager.addReceiveDataListener(bleReceiveListener)
    }

    /**
     * Subscribes to the reply broadcasts of the commands sent by the gDeviceBind loops. Each
     * action here matches one branch of receiver, and an action left out here would never stop its
     * loop.
     */
    private fun registerBroad() {
        val filter = IntentFilter()
        filter.addAction("com.prinodex.RET_SET_INIT_PASSWORD")
        filter.addAction("com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD")
        filter.addAction("com.prinodex.ACK_RET_SET_DEVICE_PASSWORD")
        filter.addAction("com.prinodex.ACK_RET_GET_TIME")
        filter.addAction("com.prinodex.RET_4G_BIND_STATUS")
        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(this, receiver, filter, true, lifecycle)
    }

    /**
     * 配网结果统计
     */
    internal fun configNetStatistics(
        event: String, success: String, errorCode: String, failReason: String,
        saDevType: ConfigNetSaMgr.SADeviceType? = null
    ) {
        // With a null entity nothing is reported. Otherwise the platform is "T" for IoT ids and
        // "G" for all others, and saDevType falls back to ConfigNetSaMgr.getDevType of the entity.
        configNetEntity?.run {
            val isIoT = IoTDeviceUtils.isIoTDevice(mDeviceId)
            val platform = if (isIoT) "T" else "G"
            ConfigNetSaMgr.addDevReturnResult(
                event,
                mDeviceId,
                platform,
                ConfigNetSaMgr.getStatisticsConfigType(configType),
                addPath,
                success,
                errorCode,
                failReason,
                saDevType ?: ConfigNetSaMgr.getDevType(this),
                devBleMac,
                ConfigFailedKits.initConfigSAEntity(this@WaitDeviceOnlineActivity, this)
            )
        }
    }

    /**
     * Handles replies to the commands sent by the handler loops and moves the flow on to the next
     * step. Most commands go out twice per round (address 0 and deviceIp), so duplicate replies
     * are expected. setMasterPwdSuccess, setVisitorPwdSuccess and haveBind make each step act only
     * once.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A snapshot of the entity. The RET_4G_BIND_STATUS and ACK_RET_GET_TIME branches
            // compare against it or read from it.
            val entity = this@WaitDeviceOnlineActivity.configNetEntity
            if (intent == null) {
                return
            }
            when (intent.action) {
                "com.prinodex.RET_SET_INIT_PASSWORD" -> {
                    val result = intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "init password result:$result")
                    // 0 or 43 count as success. Any other result is only logged, and
                    // MSG_LOOP_SET_DEVICE_PWD keeps retrying until its limit.
                    if (result == 0 || 43 == result) {
                        if (setMasterPwdSuccess) {
                            RaltaraLogUtils.e(TAG, "have set masterPwd success")
                            return
                        }
                        setMasterPwdSuccess = true
                        // Stops the init loop and any queued visitor message before starting the
                        // visitor loop at once, so only one visitor chain runs.
                        handler?.removeMessages(MSG_LOOP_SET_DEVICE_PWD)
                        handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                        // 发送访客密码
                        handler?.sendEmptyMessage(MSG_LOOP_SET_VISITOR_PWD)
                    }
                }
                "com.prinodex.ACK_RET_SET_DEVICE_PASSWORD" -> {
                    val result = intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "modify password result:$result")
                    // 9997 confirms that the modify worked, and it leads to the visitor step just
                    // as an init success does.
                    if (9997 == result) {
                        if (setMasterPwdSuccess) {
                            RaltaraLogUtils.e(TAG, "modify masterPwd success")
                            return
                        }
                        setMasterPwdSuccess = true
                        handler?.removeMessages(MSG_LOOP_MODIFY_DEVICE_PWD)
                        handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                        // 发送访客密码
                        handler?.sendEmptyMessage(MSG_LOOP_SET_VISITOR_PWD)
                    } else if (9999 == result || 9996 == result) {
                        // 9999 or 9996 are acted on only after the last candidate password has
                        // been sent. Earlier ones leave the loop to try the next candidate.
                        // Example: with four candidates, setPwdCount 3 gives 3 >= 3, so the user
                        // is sent to ModifyDevicePwdActivity and this screen finishes.
                        if (setPwdCount >= commonInitPwds.size - 1) {
                            RaltaraLogUtils.e(TAG, "set device password error,initPwd is wrong")
                            configNetEntity?.let {
                                ModifyDevicePwdActivity.startModifyDevicePwdActivity(this@WaitDeviceOnlineActivity, it)
                                finish()
                            }
                        }
                    }
                }
                "com.prinodex.RET_4G_BIND_STATUS" -> {
                    // Replies without a deviceId, or for another device, are ignored and the 4G
                    // loop keeps running.
                    val contactId = intent.getStringExtra("deviceId")
                    // Read as a byte. When the extra is absent the default -1 falls through to the
                    // communication timeout branch.
                    val result = intent.getByteExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "RET_4G_BIND_STATUS contactId:$contactId,result:$result")
                    if (contactId == null) {
                        return
                    }
                    if (contactId == entity?.mDeviceId) {
                        handler?.removeMessages(MSG_LOOP_SET_4G_DEVICE_PWD)
                        if (ERROR_OK_4G_SET_PWD == result.toInt()) {
                            // Stores masterPwd[1] for this device before the verification loop
                            // starts, so verification runs with the password already saved.
                            DeviceCommandApi.getInstance().saveDevicePassword(contactId, entity?.masterPwd?.get(1) ?: "", 0)
                            setConfigProgress(ConfigProgress.PROGRESS_CHECK_DEVICE_PWD)
                            handler?.sendEmptyMessage(MSG_LOOP_CHECK_PWD)
                        } else if (ERROR_TIMEOUT_4G_SET_PWD == result.toInt()) {
                            RaltaraLogUtils.i(TAG, "RET_4G_BIND_STATUS time out need reset")
                            showBindGDevNeedResetDialog()
                            configNetEntity?.let {
                                mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                            }
                        } else {
                            RaltaraLogUtils.i(TAG, "showServerNotifyFailureDialog")
                            showCommunicationTimeOut("RET_4G_BIND_STATUS:$result")
                            configNetEntity?.let {
                                mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                            }
                        }
                    }
                }
                "com.prinodex.RET_SET_VISITOR_DEVICE_PASSWORD" -> {
                    val result = intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "set visitor password result:$result")
                    // Only 0 counts as success here. Failures are left to the retry limit of
                    // MSG_LOOP_SET_VISITOR_PWD.
                    if (result == 0) {
                        if (setVisitorPwdSuccess) {
                            RaltaraLogUtils.e(TAG, "setVisitorPwdSuccess return")
                            return
                        }
                        setVisitorPwdSuccess = true
                        // Progress moves to the second stage only here, after the visitor
                        // password, not when the master password succeeds.
                        setConfigProgress(ConfigProgress.PROGRESS_SET_DEVICE_PWD)
                        handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                        // Queued check messages are cleared first, so only one verification chain
                        // runs.
                        handler?.removeMessages(MSG_LOOP_CHECK_PWD)
                        // 发送验证密码,校验密码是否正确
                        handler?.sendEmptyMessage(MSG_LOOP_CHECK_PWD)
                    }
                }

                "com.prinodex.ACK_RET_GET_TIME" -> {
                    val result = intent.getIntExtra("result", -1)
                    RaltaraLogUtils.i(TAG, "getTime result:$result")
                    // 9997 means the verification probe passed. Binding starts only once because
                    // of haveBind, even though each round sends two probes that can both reply.
                    if (result == 9997) {
                        setConfigProgress(ConfigProgress.PROGRESS_CHECK_DEVICE_PWD)
                        handler?.removeMessages(MSG_LOOP_CHECK_PWD)
                        entity?.let {
                            if (!haveBind) {
                                haveBind = true
                                // The result comes back through bindDeviceEvent. masterPwd[0] and
                                // visitorPwd[0] are sent with the fixed values 271L and 1, the 4G
                                // flag, the locale's country and whatever deviceVersion holds at
                                // this moment.
                                mViewModel.bindGDevice(
                                    it.mDeviceId,
                                    it.masterPwd[0],
                                    it.visitorPwd[0],
                                    271L,
                                    1,
                                    it.is4GDevice,
                                    Locale.getDefault().country,
                                    deviceVersion
                                ) // 绑定设备主人
                            }
                        }
                    }else if (verifyPasswordCount >= MAX_COUNT - 1) {
                        // Only reached once the last probe (count MAX_COUNT - 1) has been sent. Failure replies
                        // before that are ignored while MSG_LOOP_CHECK_PWD keeps polling.
                        showSafeVerifyFailDialog(result)
                        configNetEntity?.let {
                            mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                        }
                        // Stops further probes once the failure dialog has been shown.
                        handler?.removeMessages(MSG_LOOP_CHECK_PWD)
                    }
                }
            }
        }
    }

    /**
     * Called by BleConfigManager for each received BLE packet. Only the reply to the Wi-Fi
     * connection command is acted on, and every packet is logged first.
     */
    private val bleReceiveListener: (data: ReceiveEntity, environment: Boolean) -> Unit =
        { _receiveData, environment ->
            RaltaraLogUtils.i(TAG, "bleReceiveListener:_receiveData:$_receiveData")
            RaltaraLogUtils.i(TAG, "bleReceiveListener:baseCmd:${BleConfigManager.getBaseCmd(9)}")
            RaltaraLogUtils.i(TAG, "bleReceiveListener:receiverData:${String(_receiveData.data ?: byteArrayOf())}")
            if (_receiveData.cmd == BleConfigManager.getBaseCmd(9) && _receiveData.data != null) {
                val gson = Gson()
                // The payload bytes are decoded with the default charset and parsed as JSON. Gson
                // returns null for empty input, which is treated as a failure below.
                val devBleConnWiFiRes = gson.fromJson(String(_receiveData.data!!), DevBleConnWiFiRes::class.java)
                RaltaraLogUtils.i(TAG, "bleReceiveListener:devBleConnWiFiRes:$devBleConnWiFiRes")
                val mPlugin = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                // In the Prinodex app, any reply to this command stops online polling and both
                // timeouts through the stop-query LiveData, whether or not the connection
                // succeeded.
                if (inPrinodexApp(mPlugin)) {
                    // Posting to the LiveData runs the stopQueryOnLineLD observer on the main
                    // thread. The observer removes this listener and both timeouts.
                    mViewModel.stopQueryOnLineLD.postValue(true)
                }

                mainScope.launch(Dispatchers.Main) {
                    // 设备通过蓝牙回复的连接WiFi结果
                    if (devBleConnWiFiRes == null || devBleConnWiFiRes.result != 0) {
                        // A null parse or any result other than 0 shows the failure dialog. A
                        // result of 0 shows nothing here.
                        showDevConnectWiFiFailDialog()
                    }
                }

            }
        }


    /**
     * Handles every WeakHandler message. Each loop re-posts itself with a delay and ends either
     * when a broadcast removes its message or when its counter passes the limit. A null msg
     * matches no branch.
     */
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_LOOP_CHECK_DEVICE_ONLINE -> {
                // The counter goes up before the limit check. Example: with MAX_COUNT 6, messages
                // 1 to 30 query, and message 31 resets the counter to 0 and shows the timeout
                // dialog with its first button visible.
                loadDeviceOnlineCount++
                if (loadDeviceOnlineCount > MAX_COUNT * 5) {
                    loadDeviceOnlineCount = 0
                    RaltaraLogUtils.e(
                        TAG,
                        "MSG_LOOP_CHECK_DEVICE_ONLINE more than max count"
                    )
                    handler?.removeMessages(MSG_LOOP_CHECK_DEVICE_ONLINE)
                    showTDeviceTimeOutDialog(true, msg?.what.toString())
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                    }
                } else {
                    configNetEntity?.let {
                        val contactIds = arrayOf(it.mDeviceId)
                        RaltaraLogUtils.i(
                            TAG,
                            "MSG_LOOP_CHECK_DEVICE_ONLINE,contactIds:$contactIds"
                        )
                        // Asks the P2P SDK for this single device's status. The listener either
                        // re-posts this message after 5 s or moves on to a password step.
                        GwVideoSdk.gwMessageApi().getDevsStatusInfo(
                            GwMsgGetDevStatus(contactIds),
                            object : IGwResultListener<String> {
                                override fun onStart() {
                                    super.onStart()
                                }
                                override fun onNext(message: String?): Boolean {
                                    val gson = Gson()
                                    val devStatusEntity = gson.fromJson(
                                        message,
                                        GDevStatusEntity::class.java
                                    )
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "getDevsStatusInfo success:$devStatusEntity"
                                    )
                                    // An unparseable reply is retried in 5 s. Removing the message
                                    // first keeps only one pending query.
                                    if (devStatusEntity == null) {
                                        RaltaraLogUtils.e(
                                            TAG,
                                            "result is null,loop check"
                                        )
                                        handler?.removeMessages(MSG_LOOP_CHECK_DEVICE_ONLINE)
                                        handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_DEVICE_ONLINE, 5 * TIME_ONE_SECOND_MILLIS)
                                        return true
                                    }
                                    // Polling goes on unless the first msgData entry reports
                                    // result 1.
                                    if (devStatusEntity.msgData == null
                                        || devStatusEntity.msgData!!.isEmpty()
                                        || 1 != devStatusEntity.msgData!!.get(0).result
                                    ) {
                                        RaltaraLogUtils.e(
                                            TAG,
                                            "result is error,loop check"
                                        )
                                        handler?.removeMessages(MSG_LOOP_CHECK_DEVICE_ONLINE)
                                        handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_DEVICE_ONLINE, 5 * TIME_ONE_SECOND_MILLIS)
                                        return true
                                    }
                                    // Only the first device entry and the first value of its
                                    // changeable info are read. An empty list throws here.
                                    val devInfoEntityList = devStatusEntity.msgData!!.get(0).devInfoList
                                    val devOnlineResult = devInfoEntityList[0]!!.devStatus
                                    val deviceFunction = devInfoEntityList[0]!!.devChangeableInfo[0]
                                    // A devStatus other than 1 means the device is not yet online,
                                    // so the query is repeated in 5 s.
                                    if (1 != devOnlineResult) {
                                        // 设备当前处于离线状态，继续轮询
                                        RaltaraLogUtils.e(
                                            TAG,
                                            "device offline now,check again"
                                        )
                                        handler?.removeMessages(MSG_LOOP_CHECK_DEVICE_ONLINE)
                                        handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_DEVICE_ONLINE, 5 * TIME_ONE_SECOND_MILLIS)
                                        return true
                                    }
                                    // The version request runs alongside the password steps.
                                    // bindGDevice later sends whatever value has arrived by then.
                                    getDeviceVersion()
                                    if (deviceFunction != 0) { // 能力值为0时不更新是否为4G设备
                                        // Bit 15 of the capability value decides 4G. Example:
                                        // 0x8001 shr 15 is 1, and 1 and 1 equals 1, so is4GDevice
                                        // becomes true. 0x0001 gives 0 and sets it false.
                                        it.is4GDevice = deviceFunction shr 15 and 1 == 1
                                    }
                                    // Also drops any retry that onError may have queued, so
                                    // polling stops here.
                                    handler?.removeMessages(MSG_LOOP_CHECK_DEVICE_ONLINE)
                                    setConfigProgress(ConfigProgress.PROGRESS_DEVICE_ONLINE)
                                    // If the password was already changed on an earlier screen,
                                    // the flow goes straight to verification and skips the setting
                                    // steps.
                                    if (it.modifyDevicePwdSuccess) {
                                        handler?.sendEmptyMessage(MSG_LOOP_CHECK_PWD)
                                        setConfigProgress(ConfigProgress.PROGRESS_CHECK_DEVICE_PWD)
                                    } else {
                                        when (it.configType) {
                                            // Types 0 and 2 set the initial password on a device
                                            // that has none, and otherwise try the candidate list
                                            // from onParseParams.
                                            0, 2 -> {
                                                if (!it.haveInitPwd) {
                                                    RaltaraLogUtils.i(TAG, "init device password")
                                                    handler?.sendEmptyMessage(MSG_LOOP_SET_DEVICE_PWD)
                                                } else {
                                                    RaltaraLogUtils.i(TAG, "modify password")
                                                    handler?.sendEmptyMessage(MSG_LOOP_MODIFY_DEVICE_PWD)
                                                }
                                            }
                                            // Type 1 skips the master password and goes straight
                                            // to the visitor password.
                                            1 -> {
                                                // 设置访客密码
                                                RaltaraLogUtils.i(TAG, "set visitor password")
                                                handler?.sendEmptyMessage(MSG_LOOP_SET_VISITOR_PWD)
                                            }
                                            // Type 3 sets both passwords through the view model
                                            // instead of direct commands, and its reply is
                                            // RET_4G_BIND_STATUS.
                                            3 -> {
                                                setConfigProgress(ConfigProgress.PROGRESS_SET_DEVICE_PWD)
                                                handler?.sendEmptyMessage(MSG_LOOP_SET_4G_DEVICE_PWD)
                                            }
                                            else -> {
                                                RaltaraLogUtils.e(
                                                    TAG, "configType = ${it.configType}"
                                                )
                                            }
                                        }
                                    }
                                    return true
                                }

                                // Posts another query in 5 s without removing any queued one. The
                                // counter still caps how many queries are handled.
                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    super.onError(errorCode, errorMsg)
                                    RaltaraLogUtils.e(
                                        TAG,
                                        "getDevsStatusInfo error, errorCode:$errorCode,errorMsg:$errorMsg"
                                    )
                                    handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_DEVICE_ONLINE, 5 * TIME_ONE_SECOND_MILLIS)
                                }

                                override fun onComplete() {
                                    super.onComplete()
                                }
                            }
                        )
                    }
                }
            }

            MSG_LOOP_CHECK_PWD -> { // 查询密码是否设置成功,发送密码验证指令
                // Probes go out only for counts 1 to 5, one every 6 s. The sixth message sends
                // nothing and does not re-post, so the loop ends. Each probe is getDeviceTime with
                // the encoded masterPwd[0], sent to address 0 and again to deviceIp when that is
                // known. Replies arrive as ACK_RET_GET_TIME.
                verifyPasswordCount++
                if (verifyPasswordCount < 6) {
                    RaltaraLogUtils.i(
                        TAG,
                        "MSG_LOOP_CHECK_PWD count:$verifyPasswordCount"
                    )
                    // 查询密码设置情况
                    configNetEntity?.let {
                        val md5Psd = DeviceCommandApi.getInstance().EntryPassword(it.masterPwd[0])
                        DeviceCommandApi.getInstance().getDeviceTime(it.mDeviceId, md5Psd, 0)
                        if (it.deviceIp != 0) {
                            DeviceCommandApi.getInstance().getDeviceTime(it.mDeviceId, md5Psd, it.deviceIp)
                        }
                    }
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_PWD, 6 * TIME_ONE_SECOND_MILLIS)
                }
            }

            MSG_LOOP_MODIFY_DEVICE_PWD -> { // 设置设备密码
                // Tries commonInitPwds in order, one every 6 s. Example with four entries:
                // messages 1 to 4 use indices 0 to 3, and message 5 reaches 4 >= 4, resets the
                // index to -1 and shows the timeout with code 1003.
                setPwdCount++
                if (setPwdCount >= commonInitPwds.size) {
                    setPwdCount = -1
                    showConnectTimeOutDialog(false, "1003")
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                    }
                    return
                }
                configNetEntity?.let {
                    // The new password is the encoded masterPwd[0], passed in all three
                    // new-password slots of setDevicePassword.
                    val newPwd = DeviceCommandApi.getInstance().EntryPassword(it.masterPwd[0])
                    // 发送设备密码
                    DeviceCommandApi.getInstance().setDevicePassword(
                        it.mDeviceId, commonInitPwds[setPwdCount], newPwd, newPwd, newPwd, 0
                    )
                    if (it.deviceIp != 0) {
                        DeviceCommandApi.getInstance().setDevicePassword(
                            it.mDeviceId,
                            commonInitPwds[setPwdCount],
                            newPwd,
                            newPwd,
                            newPwd,
                            it.deviceIp
                        )
                    }
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_MODIFY_DEVICE_PWD, 6 * TIME_ONE_SECOND_MILLIS)
                }
            }

            MSG_LOOP_SET_VISITOR_PWD -> { // 设置访客密码
                // Allows six sends. The seventh message (7 > 6) resets the counter, stops the loop
                // and shows the timeout with ERROR_SET_VISITOR_PWD_TIMEOUT.
                setVisitorPwdCount++
                if (setVisitorPwdCount > MAX_COUNT) {
                    setVisitorPwdCount = 0
                    RaltaraLogUtils.e(
                        TAG,
                        "MSG_LOOP_SET_VISITOR_PWD more than max count"
                    )
                    handler?.removeMessages(MSG_LOOP_SET_VISITOR_PWD)
                    showConnectTimeOutDialog(false, ERROR_SET_VISITOR_PWD_TIMEOUT)
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                    }
                } else {
                    configNetEntity?.let {
                        // Sends masterPwd[1] and visitorPwd[1], to address 0 and again to deviceIp
                        // when that is non-zero. The reply is RET_SET_VISITOR_DEVICE_PASSWORD.
                        DeviceCommandApi.getInstance().setVisitorPassword(
                            it.mDeviceId, it.masterPwd[1], it.visitorPwd[1], 0
                        )
                        if (it.deviceIp != 0) {
                            DeviceCommandApi.getInstance().setVisitorPassword(
                                it.mDeviceId,
                                it.masterPwd[1],
                                it.visitorPwd[1],
                                it.deviceIp
                            )
                        }
                        handler?.sendEmptyMessageDelayed(MSG_LOOP_SET_VISITOR_PWD, 6 * TIME_ONE_SECOND_MILLIS)
                    }
                }
            }

            MSG_LOOP_SET_DEVICE_PWD -> { // 初始化设备密码
                // Same limit as the visitor loop: six sends, and the seventh message gives up with
                // ERROR_INIT_PWD_TIMEOUT.
                initDevicePwdCount++
                if (initDevicePwdCount > MAX_COUNT) {
                    initDevicePwdCount = 0
                    RaltaraLogUtils.e(
                        TAG,
                        "MSG_LOOP_SET_DEVICE_PWD more than max count"
                    )
                    handler?.removeMessages(MSG_LOOP_SET_DEVICE_PWD)
                    showConnectTimeOutDialog(false, ERROR_INIT_PWD_TIMEOUT)
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                    }
                } else {
                    configNetEntity?.let{
                        RaltaraLogUtils.i(TAG, "send init pwd, deviceIp:${it.deviceIp}")
                        if (it.deviceIp == 0) {
                            RaltaraLogUtils.e(
                                TAG,
                                "Warning!!!:这次配网正常应该是会失败，因为目前设备端只接收局域网发送初始化指令，非局域网发送指令设备会认为失败"
                            )
                        }
                        // 发送初始密码
                        try {
                            // Sent once per round, to deviceIp (0 when unknown, which the log line
                            // above flags). The next round is posted only after this call returns,
                            // so an exception ends the loop without a dialog. The 180 s timeout
                            // still applies.
                            DeviceCommandApi.getInstance().setInitPassword(
                                it.mDeviceId,
                                it.masterPwd[1],
                                it.masterPwd[0],
                                it.masterPwd[0],
                                it.deviceIp
                            )
                            handler?.sendEmptyMessageDelayed(MSG_LOOP_SET_DEVICE_PWD, 6 * TIME_ONE_SECOND_MILLIS)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e(
                                TAG, "setInitPassword exception:${e.message}"
                            )
                        }

                    }
                }
            }

            MSG_LOOP_SET_4G_DEVICE_PWD -> {
                // Six sends are allowed. The seventh message shows the timeout with
                // ERROR_MODIFY_PWD_TIMEOUT and removes any queued copy.
                set4GDevicePwdCount++
                if (set4GDevicePwdCount > MAX_COUNT) {
                    RaltaraLogUtils.e(
                        TAG,
                        "MSG_LOOP_SET_4G_DEVICE_PWD more than maxCount"
                    )
                    showConnectTimeOutDialog(false, ERROR_MODIFY_PWD_TIMEOUT)
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                    }
                    handler?.removeMessages(MSG_LOOP_SET_4G_DEVICE_PWD)
                } else {
                    configNetEntity?.let {
                        // The visitor value comes from index 1 and the owner value from index 0 of
                        // their arrays, and both pass through EntryPassword before being sent.
                        val visitor = DeviceCommandApi.getInstance().EntryPassword(it.visitorPwd[1])
                        val owner = DeviceCommandApi.getInstance().EntryPassword(it.masterPwd[0])
                        mViewModel.set4GDevicePwd(it.mDeviceId, owner, visitor)
                        handler?.sendEmptyMessageDelayed(
                            MSG_LOOP_SET_4G_DEVICE_PWD,
                            6 * TIME_ONE_SECOND_MILLIS
                        )
                    }
                }
            }

            // Shows the timeout dialog with its first view hidden. deviceOnLineHandler and the
            // stopQueryOnLineLD observer remove this message.
            MSG_T_DEVICE_BIND_TIME_OUT -> {
                RaltaraLogUtils.i(TAG, "MSG_T_DEVICE_BIND_TIME_OUT: $msg")
                showTDeviceTimeOutDialog(false, msg?.what.toString())
                configNetEntity?.let {
                    mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                }
            }

            // The overall timeout shows the dialog with the first view visible. It does not remove
            // any loop messages itself, so running loops continue behind the dialog.
            MSG_2_MIN_TIME_OUT -> {
                RaltaraLogUtils.i(TAG, "MSG_2_MIN_TIME_OUT: $msg")
                showTDeviceTimeOutDialog(true, msg?.what.toString())
                configNetEntity?.let {
                    mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, it.mDeviceId)
                }
            }

            // Runs for the whole life of the screen. The removeMessages call inside only drops
            // queued copies, and every branch re-posts at the end. While the phone stays on the
            // device's hotspot, the Wi-Fi info is sent again every 3 s.
            MSG_LOOP_CHECK_WIFI -> {
                val currentWifiSSID = ConfigNetUtils.getWifiSSID(AppEnv.APP)
                RaltaraLogUtils.i(
                    TAG, "currentWifiSSID:$currentWifiSSID"
                )
                // Nothing is sent unless the current SSID is recognised as a device hotspot. T and
                // G hotspots then get different payloads.
                if (ConfigNetUtils.isGWApWifi(currentWifiSSID)) {
                    handler?.removeMessages(MSG_LOOP_CHECK_WIFI)
                    if (ConfigNetUtils.isTDeviceAp(currentWifiSSID)) {
                        // 发送T设备的WiFi信息，ssid,pwd,contactId等
                        configNetEntity?.let {
                            sendTDeviceInfo(it.mDeviceId)
                        }
                    } else if (ConfigNetUtils.isGDeviceAp(currentWifiSSID)) {
                        // 发送g设备的wifi信息，deviceId,pwd,ssid等
                        configNetEntity?.run {
                            // Builds the payload from the entity's Wi-Fi name, password,
                            // encryption type and masterPwd[0]. The view model sends it to the
                            // device.
                            val config =
                                PrivacyPolicyUrls.buildWifiInfo(
                                    this@WaitDeviceOnlineActivity,
                                    mDeviceId,
                                    wifiName,
                                    wifiPwd,
                                    wifiType,
                                    masterPwd[0]
                                )
                            mViewModel.sendGDeviceWifiInfo(this@WaitDeviceOnlineActivity, config!!)
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // When the phone is off the device hotspot on Android 10 or later,
                    // WifiUtils.releaseConnect is called on every round.
                    WifiUtils.getInstance().releaseConnect()
                }
                handler?.sendEmptyMessageDelayed(MSG_LOOP_CHECK_WIFI, 3 * TIME_ONE_SECOND_MILLIS)
            }
        }
    }

    /**
     * Adds the configured Wi-Fi to the stored success list after a bind. An empty SSID or password
     * skips saving, but a null one does not. A null frequency or encryption type falls back to
     * 2.4G and WPA. The contains check relies on WifiInfoEntity equality to avoid duplicates, and
     * the whole list is written back.
     */
    private fun saveConfigWifiInfoSuccess() {
        val list = ConfigNetKVUtils.instance.getConfigWifiInfoSuccess()
        val ssid = configNetEntity?.wifiName
        val pwd = configNetEntity?.wifiPwd
        if ((ssid != null && ssid.isEmpty()) || (pwd != null && pwd.isEmpty())) {
            RaltaraLogUtils.i(
                TAG,
                "saveConfigWifiInfoSuccess wifiName is empty$ssid or wifiPwd is empty${pwd?.isEmpty()}"
            )
            return
        }
        val wifiInfoEntity = WifiInfoEntity(
            ssid,
            pwd,
            configNetEntity?.wifiFrequency?.type
                ?: WiFiFrequency.FREQUENCY_2_4G.type,
            configNetEntity?.wifiType ?: WiFiEncryptType.WPA.type
        )
        if (!list.contains(wifiInfoEntity)) {
            list.add(wifiInfoEntity)
        }
        ConfigNetKVUtils.instance.setConfigWifiInfoSuccess(list)
    }

    /**
     * Sends the T device's Wi-Fi info while the phone is on its hotspot. The hotspot address
     * string is converted to an int by ipToIntValue. Nothing is sent without a non-empty account
     * user id, and configDeviceId is written into the entity first.
     */
    private fun sendTDeviceInfo(configDeviceId: String) {
        val addr = ApUtils.getApDeviceIpAdress(AppEnv.APP)
        RaltaraLogUtils.i(
            TAG,
            "sendTDeviceInfo:$configDeviceId, deviceIpAddress:$addr"
        )
        configNetEntity?.let { entity ->
            val mAccount = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = mAccount?.getUserId()
            if (userId != null && !TextUtils.isEmpty(userId)) {
                entity.mDeviceId = configDeviceId
                mViewModel.sendTDeviceWifiInfo(
                    entity.mDeviceId,
                    entity,
                    NetAddressUtils.ipToIntValue(addr)
                )
            }
        }
    }

    /**
     * Requests the firmware version with the encoded masterPwd[0] and deviceIp. The bytes of
     * curAppVersion are listed most significant first: 0x01020304 gives appDv1 4, appDv2 3, appDv3
     * 2, appDv4 1 and the string 1.2.3.4. Errors are only logged, and deviceVersion keeps its
     * previous value.
     */
    private fun getDeviceVersion() {
        configNetEntity?.let {
            val owner = it.masterPwd[0]
            GGetSettingInfoKits.getDeviceVersion(it.mDeviceId, DeviceCommandApi.getInstance().EntryPassword(owner),
                localIp = it.deviceIp, getSettingInfoListener = object : IGwRespMsgDataListener<List<GVersionEntity.VersionInfo>> {
                override fun onSuccess(msgData: List<GVersionEntity.VersionInfo>) {
                    val devVersion = msgData[0]
                    val appDv1 = devVersion.curAppVersion and 0xFF //第一版本
                    val appDv2 = devVersion.curAppVersion shr 8 and 0xFF //第二版本
                    val appDv3 = devVersion.curAppVersion shr 16 and 0xFF //第三版本
                    val appDv4 = devVersion.curAppVersion shr 24 and 0xFF //第四版本
                    deviceVersion = "$appDv4.$appDv3.$appDv2.$appDv1"
                    RaltaraLogUtils.i(
                        TAG,
                        "getDeviceVersion deviceId:${it.mDeviceId},deviceVersion:$deviceVersion"
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getDeviceVersion errorCode:$errorCode"
                    )
                }

            })
        }

    }

    /**
     * Moves the four markers and the centre bar. Non-IoT devices go 25, 50, 75 and then fill the
     * bind marker. Codes not in ConfigProgress change nothing.
     */
    private fun setConfigProgress(progress: Int) {
        if (ConfigProgress.PROGRESS_DEVICE_ONLINE == progress) {
            // 设置进度条为第一阶段
            binding.ivFirst.setProgress(100)
            // IoT devices have no password steps, so reaching online reveals the bind marker and
            // sets the centre bar to 50 at once.
            if (IoTDeviceUtils.isIoTDevice(configNetEntity?.mDeviceId)) {
                binding.ivForth.visibility = View.VISIBLE
                binding.cpbCenter.setProgress(50)
            } else {
                binding.cpbCenter.setProgress(25)
                binding.ivSecond.visibility = View.VISIBLE
            }
        } else if (ConfigProgress.PROGRESS_SET_DEVICE_PWD == progress) {
            // 设置进度条为第二阶段
            binding.ivSecond.setProgress(100)
            binding.cpbCenter.setProgress(50)
            binding.ivThird.visibility = View.VISIBLE
        } else if (ConfigProgress.PROGRESS_CHECK_DEVICE_PWD == progress) {
            // 设置进度条为第三阶段
            binding.ivThird.setProgress(100)
            binding.cpbCenter.setProgress(75)
            binding.ivForth.visibility = View.VISIBLE
        } else if (ConfigProgress.PROGRESS_BIND_DEVICE == progress) {
            // 设置进度条为第四阶段
            binding.ivForth.setProgress(100)
        }
    }

    /**
     * Shared timeout dialog for the password loops. It returns before reporting when the activity
     * cannot show a dialog, and otherwise records a failed statistic with errorCode. With a second
     * config mode from getSecAddMode, the first button goes there, and without one it is hidden.
     * The second button restarts through addAgain.
     */
    private fun showConnectTimeOutDialog(
        setVisitorTimeOut: Boolean,
        errorCode: String
    ) {
        if (!ActivityUtils.isActivityUsable(this)) {
            return
        }
        if (connectTimeOutDialog == null) {
            connectTimeOutDialog = DoubleChooseDialog(this)
        }
        configNetStatistics(
            "AddDev_ConfigReturnResult",
            STATISTICS_FAILED,
            errorCode,
            "设备通信超时"
        )
        val secAddMode = getSecAddMode(configNetEntity)
        connectTimeOutDialog?.run {
            setTitleTv(getString(ResR.string.AA2132))
            if (TextUtils.isEmpty(secAddMode)) {
                setFirstBtnGone()
            } else {
                setFirstTv(getString(ResR.string.AA2679))
            }
            setSecondTv(getString(ResR.string.AA2109))
        }
        configNetEntity?.run {
            // Type 3 gets a single fixed message. Other types get the tip list, plus an extra line
            // for Chinese locales when the phone is still on a device hotspot.
            if (3 == configType) {
                connectTimeOutDialog?.setContentTv(getString(ResR.string.AA2112))
            } else {
                val sb = StringBuilder()
                sb.append(getString(ResR.string.AA2113))
                val ssid = NetworkUtils.getConnectWifiName(AppEnv.APP)
                if (!TextUtils.isEmpty(ssid)
                    && (ConfigNetUtils.isTDeviceAp(ssid) || ConfigNetUtils.isGDeviceAp(ssid))
                    && LanguageUtils.isZh(this@WaitDeviceOnlineActivity)
                ) {
                    sb.append("\n4.请忘记 “GW_热点” 再尝试")
                }
                val contentStr = sb.toString()
                connectTimeOutDialog?.setContentTv(contentStr)
            }
            // Showing happens inside the entity run block, so with a null entity the dialog is
            // filled but never shown.
            if (connectTimeOutDialog?.isShowing == false) {
                connectTimeOutDialog?.show()
            }
        }

        // The listener is replaced on each call, so it always reads the secAddMode of the latest
        // failure.
        connectTimeOutDialog?.setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
            override fun onFirstClick() {
                //跳回二次配网
                if (TextUtils.isEmpty(secAddMode)) {
                    if (setVisitorTimeOut) {
                        // 密码初始化了，密码不一致，返回修改设备页面
                        configNetEntity?.let {
                            ModifyDevicePwdActivity.startModifyDevicePwdActivity(this@WaitDeviceOnlineActivity, it)
                        }
                        finish()
                    } else {
                        // A null allSupportMode counts as supporting mode "64", so 4G plus Wi-Fi
                        // devices without a mode list go to link-type choice.
                        val enT8 = configNetEntity?.allSupportMode?.contains("64") ?: true
                        val entity = configNetEntity
                        if (entity != null && entity.is4GWifiDev && enT8) {
                            ChooseLinkTypeActivity.startActivity(
                                this@WaitDeviceOnlineActivity,
                                entity,
                                false,
                                true
                            )
                            finish()
                        }
                    }
                } else {
                    configNetEntity?.run {
                        goToSecondConfigType(
                            this@WaitDeviceOnlineActivity, secAddMode!!,
                            this
                        )
                    }
                }

            }

            override fun onSecondClick() {
                addAgain()
            }
        })
    }

    /**
     * Used for unexpected RET_4G_BIND_STATUS results. Unlike showConnectTimeOutDialog, it reports
     * with an empty success flag, and it reports even when the activity cannot show the dialog.
     */
    private fun showCommunicationTimeOut(errorCode: String) {
        configNetStatistics(
            "AddDev_ConfigReturnResult",
            "",
            errorCode,
            "设备通信超时"
        )
        RaltaraLogUtils.d(TAG, "showCommunicationTimeOut")
        if (!ActivityUtils.isActivityUsable(this)) {
            return
        }
        if (commTimeOutDialog == null) {
            commTimeOutDialog = DoubleChooseDialog(this)
        }
        commTimeOutDialog?.setTitleTv(getString(ResR.string.AA2132))
        var contentStr: String
        val entity = configNetEntity
        if (entity != null && 3 == entity.configType) {
            contentStr = getString(ResR.string.AA2112)
        } else {
            contentStr = getString(ResR.string.AA2113)
            val name = NetworkUtils.getConnectWifiName(AppEnv.APP)
            // Hotspot detection here uses ApUtils2, which checks the SSID and also the IoT hotspot
            // state of the app, rather than ConfigNetUtils.
            if (!TextUtils.isEmpty(name)
                && ((ApUtils2.isApWifi(name) || ApUtils2.isIoTAPWifi(AppEnv.APP))
                        && LanguageUtils.isZh(this@WaitDeviceOnlineActivity))
            ) {
                val apNameTips = "\n4.请忘记 “GW_热点” 再尝试"
                contentStr = "$contentStr$apNameTips"
            }
        }
        commTimeOutDialog?.setContentTv(contentStr)
        val secAddMode = getSecAddMode(configNetEntity)
        if (TextUtils.isEmpty(secAddMode)) {
            commTimeOutDialog?.setFirstBtnGone()
        } else {
            commTimeOutDialog?.setFirstTv(getString(ResR.string.AA2679))
        }
        commTimeOutDialog?.setSecondTv(getString(ResR.string.AA2109))
        commTimeOutDialog?.setOnButtonClickListener(
            object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    //跳回二次配网
                    val mode = secAddMode ?: return
                    configNetEntity?.run {
                        goToSecondConfigType(this@WaitDeviceOnlineActivity, mode, this)
                    }
                }

                override fun onSecondClick() {
                    addAgain()
                }
            }
        )
        if (commTimeOutDialog?.isShowing == false) {
            commTimeOutDialog?.show()
        }
    }

    /**
     * Shown for bind codes 10905014 and 10905015. The failure is logged and reported before the
     * usability check, nothing more happens while the dialog is already up, and confirm only
     * dismisses it, leaving the user on this screen.
     */
    private fun showReadyAddMoreDeviceDialog(errorCode: String, failReason: String) {
        // 绑定主人失败，需要SA统计
        configNetEntity?.let {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this,
                it,
                ConfigFailedStep.BIND_FAILED.step,
                errorCode,
                failReason
            )
        }
        if (!ActivityUtils.isActivityUsable(this)) {
            return
        }
        RaltaraLogUtils.d(
            TAG,
            "showReadyAddMoreDeviceDialog"
        )
        if (addMoreDeviceDialog != null && true == addMoreDeviceDialog?.isShowing) {
            RaltaraLogUtils.e(
                TAG,
                "showReadyAddMoreDeviceDialog failure: add more dev dialog is showing"
            )
            return
        }
        if (addMoreDeviceDialog == null) {
            addMoreDeviceDialog =
                ConfirmWithTitleDialog.Builder(this).noTitle(true).msg(getString(ResR.string.add_more_device))
                    .confirm(getString(ResR.string.i_get_it))
                    .build()
        }
        if (addMoreDeviceDialog?.isShowing == false) {
            addMoreDeviceDialog?.show()
        }
        addMoreDeviceDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                addMoreDeviceDialog?.dismiss()
            }
        })
    }


    /**
     * Shown for bind code 10905004. Only the second button is visible, and it restarts through
     * addAgain.
     */
    private fun showLockedDialog(errorCode: String, failReason: String) {
        configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                this,
                ConfigFailedStep.BIND_FAILED.step, errorCode, failReason
            )
        }
        RaltaraLogUtils.d(TAG, "showLockedDialog")
        if (!ActivityUtils.isActivityUsable(this)) {
            return
        }
        if (lockedDialog == null) {
            lockedDialog = DoubleChooseDialog(this)
        }
        lockedDialog?.run {
            setTitleTv(getString(ResR.string.AA2091))
            val tip = getString(ResR.string.AA2092)
            setContentTv(tip)
            setFirstViewVis(View.GONE)
            setSecondTv(getString(ResR.string.AA2109))
            setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                }

                override fun onSecondClick() {
                    addAgain()
                }
            })
            if (!isShowing) {
                show()
            }
        }

    }

    /**
     * Shown for bind code 10905001. trimIndent strips the common indentation, so the three joined
     * strings each start a line without leading spaces. Confirm only dismisses.
     */
    private fun showBindFailByOthersDialog(errorCode: String, failReason: String) {
        configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                this,
                ConfigFailedStep.BIND_FAILED.step, errorCode, failReason
            )
        }
        if (!ActivityUtils.isActivityUsable(this)) {
            return
        }
        RaltaraLogUtils.d(
            TAG,
            "showBindFailByOthersDialog"
        )
        val title = getString(ResR.string.already_bound_another_user2_dialog_title)
        val msg = """
                 ${getString(ResR.string.AA2154)}
                 ${getString(ResR.string.AA2155)}
                 ${getString(ResR.string.AA2156)}
                 """.trimIndent()
        if (bindFailByOthersDialog == null) {
            bindFailByOthersDialog =
                ConfirmWithTitleDialog.Builder(this).title(title).msg(msg).build()
            bindFailByOthersDialog?.setMsgGravity(Gravity.START)
        }
        if (bindFailByOthersDialog?.isShowing == false) {
            bindFailByOthersDialog?.show()
        }
        bindFailByOthersDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                bindFailByOthersDialog?.dismiss()
            }
        })
    }

    /**
     * Created fresh on each call and never stored, so onDestroy does not dismiss it. Used when
     * RET_4G_BIND_STATUS reports ERROR_TIMEOUT_4G_SET_PWD. Only the restart button is visible.
     */
    private fun showBindGDevNeedResetDialog() {
        val dialog = DoubleChooseDialog(this)
        dialog.setTitleTv(getString(ResR.string.AA2132))
        dialog.setContentTv(getString(ResR.string.AA2111))
        dialog.setFirstViewVis(View.GONE)
        dialog.setSecondTv(getString(ResR.string.AA2109))
        dialog.setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
            override fun onFirstClick() {
            }

            override fun onSecondClick() {
                addAgain()
            }
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * For a 4G plus Wi-Fi device the link depends on configType: 3 gives FOUR_G and any other type
     * gives WIFI. Other devices give FOUR_G only when is4GDevice is set. A null entity gives WIFI.
     */
    fun getDevLinkType(): DevLinkType {
        return if (configNetEntity?.is4GWifiDev == true) {
            if (configNetEntity?.configType == 3) {
                DevLinkType.FOUR_G
            } else {
                DevLinkType.WIFI
            }
        } else if (configNetEntity?.is4GDevice == true) {
            DevLinkType.FOUR_G
        } else {
            DevLinkType.WIFI
        }
    }

    /**
     * Returns 1 for a 4G link and 0 otherwise. Example: is4GWifiDev true with configType 3 gives
     * FOUR_G, so 1. For a 4G plus Wi-Fi device the link comes from the activity's entity through
     * getDevLinkType, and every call here passes that same entity.
     */
    fun getDevType(configNetEntity: ConfigNetEntity): Int {
        return if (configNetEntity.is4GWifiDev) {
            if (getDevLinkType() == DevLinkType.FOUR_G) 1 else 0
        } else {
            if (configNetEntity.is4GDevice == true) 1 else 0
        }
    }

    /**
     * A DeviceBindMasterResult means the bind succeeded. The entity is filled with the bind
     * results and the flow moves to ModifyDeviceNameActivity and finishes. Any other value is cast
     * to a String error code, so a value of another type throws.
     */
    private fun bindDeviceEventHandler(
        activity: WaitDeviceOnlineActivity,
        message: Any?
    ) {
        RaltaraLogUtils.i(TAG, "bindDeviceEvent")
        if (message is DeviceBindMasterResult) {
            //绑定成功
            setConfigProgress(ConfigProgress.PROGRESS_BIND_DEVICE)
            activity.configNetEntity?.run {
                // IoT devices always get cloud storage support. Other devices get it only when
                // accessWay is "1".
                supportVPlatformVas = if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
                    // t的设备支持云存储
                    true
                } else {
                    "1" == message.accessWay
                }
                // Permission is 3 for IoT and 271 otherwise, the same values the tDeviceBind and
                // gDeviceBind flows pass to bindTDevice and bindGDevice.
                permission =
                    if (IoTDeviceUtils.isIoTDevice(activity.configNetEntity?.mDeviceId)) {
                        3
                    } else 271
                isFirstBind = 1 == message.isFirstBind
                // Each flag is one bit of giveRegion: 0x01 give-vas, 0x02 give-4G, 0x04 vas, 0x08
                // 4G. Example: giveRegion 5 (0b0101) sets supportGiveVasRegion and
                // supportVasRegion and clears the other two.
                supportGiveVasRegion = (message.giveRegion and 0x01) == 0x01
                supportGive4GRegion = (message.giveRegion and 0x02) == 0x02
                support4GRegion = (message.giveRegion and 0x08) == 0x08
                supportVasRegion = (message.giveRegion and 0x04) == 0x04
                gDeviceSupportVas = message.isgDeviceSupportVas()
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.deviceConfigRefresh(mDeviceId, true)
                // 配网成功返回后 记录下配网wifi信息
                activity.saveConfigWifiInfoSuccess()
                // For IoT devices the statistics, navigation and finish run only inside the
                // getDeviceModelInfo callback. If that callback never comes, the screen stays
                // open.
                if (IoTDeviceUtils.isIoTDevice(this.mDeviceId)) {
                    activity.bleConfigSuccess()
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.resetDefaultDefinition(mDeviceId)
                    IoTDeviceDefaultUtils.getInstance().getDeviceModelInfo(mDeviceId, false) {
                        activity.configNetStatistics("AddDev_ConfigReturnResult", STATISTICS_SUCCESS, "", "")
                        ModifyDeviceNameActivity.startActivity(activity, this)
                        activity.finish()
                    }
                } else {
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.setUploadImageCloudRemind(mDeviceId, false)
                    activity.configNetStatistics("AddDev_ConfigReturnResult", STATISTICS_SUCCESS, "", "")
                    ModifyDeviceNameActivity.startActivity(activity, this)
                    activity.finish()
                }
            }
        } else {
            val errorCode = message as String
            when (errorCode) {
                "10901020", "10902012" -> {
                    // These two codes are only reported. No dialog appears here, so the screen
                    // stays as it is.
                    activity.configNetEntity?.run {
                        ConfigFailedKits.autoUploadLogAndReportSA(
                            activity,
                            this,
                            ConfigFailedStep.BIND_FAILED.step, errorCode,
                            "设备绑定主人绑定失败"
                        )
                    }
                }
                "10905001" -> {
                    activity.showBindFailByOthersDialog(
                        errorCode,
                        "设备绑定主人绑定失败"
                    )
                    activity.configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(activity, it.mDeviceId)
                    }
                }
                "10905004" -> {
                    activity.showLockedDialog(
                        errorCode,
                        "设备绑定主人绑定失败"
                    )
                    activity.configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(activity, it.mDeviceId)
                    }
                }
                "10905014", "10905015" -> {
                    activity.showReadyAddMoreDeviceDialog(
                        errorCode,
                        "设备绑定主人绑定失败"
                    )
                    activity.configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(activity, it.mDeviceId)
                    }
                }
                "10905009" -> { // 设备密码不一致，需要修改设备密码
                    // Handled like a success: the bound state is set with isFirstBind false and
                    // cloud storage true, and the flow moves on to naming. Unlike the success
                    // branch, it does not save the Wi-Fi info or fill the bind marker.
                    RaltaraLogUtils.i(TAG, "errorCode:$errorCode")
                    activity.configNetEntity?.run {
                        val imonitorCompoApi =
                            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        imonitorCompoApi?.resetDefaultDefinition(mDeviceId)
                        supportVPlatformVas = true
                        permission =
                            if (IoTDeviceUtils.isIoTDevice(activity.configNetEntity?.mDeviceId)) {
                                3
                            } else 271
                        isFirstBind = false
                        // 发送通知刷新设备列表信息
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                            ?.deviceConfigRefresh(mDeviceId, true)

                        if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
                            IoTDeviceDefaultUtils.getInstance().getDeviceModelInfo(mDeviceId,
                                false) {
                                activity.configNetStatistics("AddDev_ConfigReturnResult", STATISTICS_SUCCESS, "", "")
                                ModifyDeviceNameActivity.startActivity(activity, this)
                                activity.finish()
                            }
                            // run is inline, so this return leaves bindDeviceEventHandler and the
                            // finish below is skipped for IoT devices.
                            return
                        }
                        activity.configNetStatistics("AddDev_ConfigReturnResult", STATISTICS_SUCCESS, "", "", null)
                        ModifyDeviceNameActivity.startActivity(activity, this)
                        activity.finish()

                    }
                }
                else -> {
                    //绑定失败
                    activity.showBindTimeOutDialog(errorCode)
                    activity.configNetEntity?.run {
                        ConfigFailedKits.autoUploadLogAndReportSA(
                            activity,
                            this,
                            ConfigFailedStep.BIND_FAILED.step, errorCode,
                            "设备绑定主人绑定失败"
                        )
                        mViewModel.showErrorIssueIfContains(activity, mDeviceId)
                    }
                }
            }
        }
    }

    /**
     * Formats result into the title. The first button shows only when the entity has a token and
     * getSecAddMode gives a mode. Clicked with no second mode, it rebinds: non-IoT devices through
     * bindGDevice, IoT devices through bindTDevice only if a token is present. The second button
     * restarts through addAgain.
     */
    private fun showBindTimeOutDialog(result: String) {
        if (bindDeviceTimeOutDialog == null) {
            bindDeviceTimeOutDialog = DoubleChooseDialog(this)
        }
        bindDeviceTimeOutDialog?.run {
            val title = GwStringUtils.formatStr(getString(ResR.string.AA2115), result)
            setTitleTv(title)
            val tip = getString(ResR.string.AA2116)
            setContentTv(tip)
            if (configNetEntity != null && configNetEntity?.token != null) {
                val secondTag = getSecAddMode(configNetEntity)
                if (TextUtils.isEmpty(secondTag)) {
                    setFirstBtnGone()
                } else {
                    setFirstTv(getString(ResR.string.AA2679))
                }
                setSecondTv(getString(ResR.string.AA2109))
            } else {
                RaltaraLogUtils.i(TAG, "showBindTimeOutDialog: token is null")
                // 没拿到token，不显示重新绑定
                setFirstBtnGone()
                setSecondTv(getString(ResR.string.AA2109))
            }
            // The dialog is shown before the listener is set. Both calls run together on the main
            // thread, so no click can land in between.
            show()
            setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    //跳回二次配网
                    val secAddMode = getSecAddMode(configNetEntity)
                    if (TextUtils.isEmpty(secAddMode)) {

                        configNetEntity?.apply {
                            if (!IoTDeviceUtils.isIoTDevice(mDeviceId)) {
                                mViewModel.bindGDevice(
                                    mDeviceId,
                                    masterPwd[0],
                                    visitorPwd[0],
                                    271L,
                                    1,
                                    is4GDevice,
                                    Locale.getDefault().country,
                                    this@WaitDeviceOnlineActivity.deviceVersion
                                )
                                // apply is inline, so this return leaves onFirstClick and the
                                // bindTDevice path is skipped.
                                return
                            }
                            token?.let { bindToken ->
                                mViewModel.bindTDevice(mDeviceId,
                                    3L,
                                    bindToken,
                                    getDevType(this),
                                    getDevLinkType(),
                                    null)
                            }
                        }
                    } else {
                        configNetEntity?.run {
                            goToSecondConfigType(
                                this@WaitDeviceOnlineActivity, secAddMode!!,
                                this
                            )
                        }
                    }
                }

                override fun onSecondClick() {
                    addAgain()
                }
            })
        }
    }

    /**
     * Writes the BLE success command only for configType 5 or 6. All write callbacks are empty, so
     * a write failure is not acted on.
     */
    private fun bleConfigSuccess() {
        if (configNetEntity?.run { configType == 6 || configType == 5 } == true) {
            GwBaseCmdMsgUtils.configSuccess(this, object : OnWriteDataCallback {
                override fun writeFailed(errorCode: Int, cmd: Int, failedDataIndex: Int, failData: ByteArray) {}
                override fun writeStart(cmd: Int, firstData: ByteArray) {}
                override fun writeSuccess(cmd: Int, data: List<ByteArray>) {}
            })
        }
    }

    /**
     * A NetMatchTokenResult with a non-empty token is stored in the entity, and the online
     * callback and polling start. A null value, an empty token or any other type shows the bind
     * timeout dialog and reports GET_BIND_TOKEN_FAILED instead.
     */
    private fun getTokenEventHandler(
        activity: WaitDeviceOnlineActivity,
        message: Any?
    ) {
        if (message == null || message is NetMatchTokenResult) {
            val matchTokenResult = message as? NetMatchTokenResult
            if (!TextUtils.isEmpty(matchTokenResult?.token)) {
                //拿到token，等待设备上线后绑定主人
                matchTokenResult?.let {
                    configNetEntity?.token = it.token
                    mViewModel.addDeviceOnlineCallback()
                    DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
                }
                return
            }
        }
        // A null message becomes the text "null" in the title and the report.
        activity.showBindTimeOutDialog(message.toString())
        activity.configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                activity,
                this,
                ConfigFailedStep.GET_BIND_TOKEN_FAILED.step, message.toString(),
                "设备绑定主人绑定失败"
            )
            mViewModel.showErrorIssueIfContains(activity, mDeviceId)
        }
    }

    /**
     * T设备配网成功后，上报设备在线的结果，在线再绑定主人，不在线提示复位
     */
    private fun deviceOnLineHandler(
        activity: WaitDeviceOnlineActivity,
        netConfigResult: NetConfigResult?
    ) {
        // A null result is ignored, and the timeouts keep running.
        if (netConfigResult != null) {
            //设备在线，再绑定主人
            if (1 == netConfigResult.status) {
                activity.configNetEntity?.run {
                    setConfigProgress(ConfigProgress.PROGRESS_DEVICE_ONLINE)
                    // The devId from the result replaces the entity's id before binding, so later
                    // steps use the id the device reported.
                    mDeviceId = netConfigResult.devId
                    mViewModel.bindTDevice(
                        mDeviceId,
                        3L,
                        token,
                        getDevType(this),
                            getDevLinkType(),
                        null
                    )
                    // 回调有返回，取消超时提示
                    handler?.removeMessages(MSG_T_DEVICE_BIND_TIME_OUT)
                }
            } else {
                // Any status other than 1 shows the reset dialog, whose confirm button finishes
                // the screen.
                activity.showDeviceNeedResetDialog()
            }
        }
    }

    /**
     * Reports the failure, then rebuilds the dialog. The message lists two numbered reasons, plus
     * a third only when needAdd5GReason is true. The first button (a second config mode) is
     * visible only when getSecAddMode gives a value. The second button switches to Wi-Fi
     * configuration.
     */
    fun showDevConnectWiFiFailDialog() {
        configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                this,
                ConfigFailedStep.DEV_BLE_NOTIFY_CONFIG_FAILED.step, "",
                "蓝牙通知WiFi连接失败"
            )
        }
        val sb = StringBuilder()
        sb.append("1.").append(getString(ResR.string.AA3078)).append("\n")
            .append("2.").append(getString(ResR.string.AA3079))
        if (needAdd5GReason()) { // WiFi为5G且设备不支持5G时，展示该项内容
            sb.append("\n")
                .append("3.").append(getString(ResR.string.AA3080))
        }
        val msg = sb.toString()
        dismissDevConnectWiFiFailDialog()
        val secAddMode = getSecAddMode(configNetEntity)
        devConnectWiFiFailDialog = DoubleChooseDialog(this)
        devConnectWiFiFailDialog?.run {
            setTitleTv(getString(ResR.string.wifi_config_error))
            setContentTv(msg)
            setFirstTv(getString(ResR.string.AA2679))
            setFirstViewVis(!TextUtils.isEmpty(secAddMode))
            setSecondTv(getString(ResR.string.AA3081))
            setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    dismissDevConnectWiFiFailDialog()
                    secAddMode?.let {
                        this@WaitDeviceOnlineActivity.configNetEntity?.run {
                            goToSecondConfigType(
                                this@WaitDeviceOnlineActivity, secAddMode,
                                this
                            )
                        }
                    }
                }

                override fun onSecondClick() {
                    // 选择其他方式配网
                    dismissDevConnectWiFiFailDialog()
                    configNetEntity?.let {
                        // 切换wifi配网
                        ConfigWifiActivity.startActivity(this@WaitDeviceOnlineActivity, it)
                        // Must be set before finish(), which reads it, so the BLE connection is
                        // not released for ConfigWifiActivity.
                        releaseBleConnect = false
                        finish()
                    }
                }
            })
            show()
        }
    }

    /**
     * Reports a BLE reset notice and offers one button. Clicking it clears the entity's token and
     * reopens the ready page: the web page when isPrinodexApp is false, otherwise the native one.
     * In tDeviceBind an empty token makes types 2 and 3 fetch a new one, and this screen is not
     * finished on this path.
     */
    fun showTDevNeedResetDialog() {
        configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                this,
                ConfigFailedStep.DEV_BLE_NOTIFY_CONFIG_FAILED.step, "",
                "蓝牙通知需要复位"
            )
        }
        val dialog = DoubleChooseDialog(this)
        dialog.setTitleTv(getString(ResR.string.conn_fail))
        dialog.setContentTv(getString(ResR.string.reset_dev_bind))
        dialog.setContentTvGravity(Gravity.CENTER)
        dialog.setFirstViewVis(View.GONE)
        dialog.setSecondTv(getString(ResR.string.AA2109))
        dialog.setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
            override fun onFirstClick() {
            }

            override fun onSecondClick() {
                configNetEntity?.let {
                    // Outside the Prinodex app the web ready page is used. Otherwise the native
                    // device-ready page is used.
                    it.token = null
                    val mPlugin = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    if (mPlugin != null && !mPlugin.isPrinodexApp) {
                        WebReadyActivity.startActivity(this@WaitDeviceOnlineActivity, it, true)
                        return
                    }
                    DeviceReadyActivity.startActivity(this@WaitDeviceOnlineActivity, it, true)
                }
            }
        })
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Setting the field to null lets showDevConnectWiFiFailDialog build a fresh dialog next time.
     */
    private fun dismissDevConnectWiFiFailDialog() {
        devConnectWiFiFailDialog?.dismiss()
        devConnectWiFiFailDialog = null
    }

    /**
     * Shared by the online poll limit, the 180 s timeout and MSG_T_DEVICE_BIND_TIME_OUT. It
     * reports TOKEN_NOT_ONLINE_FAILED first. showFirst sets the first view's visibility, and then
     * getSecAddMode either fills the first button text or hides the button.
     */
    private fun showTDeviceTimeOutDialog(showFirst: Boolean, errorCode: String) {
        configNetEntity?.let {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                it,
                ConfigFailedStep.TOKEN_NOT_ONLINE_FAILED.step, errorCode,
                "设备通信超时"
            )
        }

        if (tDeviceTimeOutDialog == null) {
            tDeviceTimeOutDialog = DoubleChooseDialog(this)
        }
        tDeviceTimeOutDialog?.run {
            setTitleTv(
                configNetEntity?.takeIf { it.configType == 3 || it.configType == 2 }
                    ?.let {
                        getString(ResR.string.AA2132)
                    } ?: getString(ResR.string.AA2117)

            )
        }
        // When APN configuration is supported, the second button opens ApnConfigActivity instead
        // of restarting.
        val supportApnConfig = configNetEntity?.supportApnConfig() == true
        tDeviceTimeOutDialog?.run {
            setContentTv(
                ConfigFailedKits.appendConfigFailedContent(
                    configNetEntity?.configType == 3,
                    configNetEntity?.configType == 2,
                    supportApnConfig
                )
            )
        }
        tDeviceTimeOutDialog?.setFirstViewVis(
            if (showFirst) View.VISIBLE else View.GONE
        )
        val secondTag = getSecAddMode(configNetEntity)
        if (TextUtils.isEmpty(secondTag)) {
            tDeviceTimeOutDialog?.setFirstBtnGone()
        } else {
            tDeviceTimeOutDialog?.setFirstTv(getString(ResR.string.AA2679))
        }
        if (supportApnConfig) {
            tDeviceTimeOutDialog?.setSecondTv(getString(ResR.string.prinodex_config_apn))
        } else {
            tDeviceTimeOutDialog?.setSecondTv(getString(ResR.string.AA2109))
        }

        tDeviceTimeOutDialog?.setOnButtonClickListener(
            object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    configNetEntity?.run {
                        // A 4G plus Wi-Fi device with mode "64", or with no mode list, goes to
                        // link-type choice and finishes, instead of the second config type.
                        val enT8 = allSupportMode?.contains("64") ?: true
                        if (is4GWifiDev && enT8) {
                            ChooseLinkTypeActivity.startActivity(
                                this@WaitDeviceOnlineActivity,
                                this,
                                false,
                                true
                            )
                            finish()
                            return
                        }
                        //跳回二次配网
                        goToSecondConfigType(
                            this@WaitDeviceOnlineActivity, secondTag!!,
                            this
                        )
                    }
                }

                override fun onSecondClick() {
                    if (!supportApnConfig) {
                        addAgain()
                    } else {
                        // 点击配置APN
                        configNetEntity?.run {
                            ApnConfigActivity.startActivity(
                                this@WaitDeviceOnlineActivity, this,
                                false
                            )
                            finish()
                        }
                    }
                }
            })
        // Shown only while the activity is alive, because the timeouts can fire while it is
        // finishing.
        if (tDeviceTimeOutDialog?.isShowing == false && !isFinishing && !isDestroyed) {
            tDeviceTimeOutDialog?.show()
        }
    }

    /**
     * Restarts from scanning. Outside the Prinodex app this opens the plugin's scan page, otherwise
     * the local one. The current screen always finishes.
     */
    internal fun addAgain() {
        val prinodexApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        if (!inPrinodexApp(prinodexApi)) {
            prinodexApi?.openGwiotScanQRCodePage()
        } else {
            ScanQRCodeActivity.startScanActivity(this)
        }
        finish()
    }

    /**
     * Reports with an empty code and reason and shows the error issue. Confirm dismisses the
     * dialog and finishes the screen.
     */
    private fun showDeviceNeedResetDialog() {
        configNetEntity?.run {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@WaitDeviceOnlineActivity,
                this,
                ConfigFailedStep.TOKEN_NOT_ONLINE_FAILED.step, "",
                ""
            )
            mViewModel.showErrorIssueIfContains(this@WaitDeviceOnlineActivity, mDeviceId)
        }
        if (deviceNeedResetDialog == null) {
            deviceNeedResetDialog =
                ConfirmWithTitleDialog.Builder(this).title(getString(ResR.string.prompt))
                    .msg(getString(ResR.string.AA2013)).build()
        }
        deviceNeedResetDialog?.run {
            if (!isShowing) {
                show()
            }
        }
        deviceNeedResetDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                deviceNeedResetDialog?.dismiss()
                finish()
            }
        })
    }

    /**
     * Reports a failed statistic whose code joins, with dashes, the reply result, the device id,
     * an encryptWithUserId value of masterPwd[0], a fixed mask and the user id. Only the second
     * button is visible, and it restarts through addAgain.
     */
    private fun showSafeVerifyFailDialog(result: Int) {
        val mAccount = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        val userId = mAccount?.getUserId()

        val errorCode = "$result-${configNetEntity?.mDeviceId}-${
            DeviceCommandApi.getInstance().encryptWithUserId(userId, configNetEntity?.masterPwd?.get(0), 128)
        }-***-${userId}"

        configNetStatistics(
            "AddDev_ConfigReturnResult",
            STATISTICS_FAILED,
            errorCode,
            "安全校验失败"
        )
        if (safeVerifyFailDialog == null) {
            safeVerifyFailDialog = DoubleChooseDialog(this)
        }
        safeVerifyFailDialog?.run {
            setTitleTv(getString(ResR.string.AA2110))
            val tip = getString(ResR.string.AA2111)
            setContentTv(tip)
            setFirstViewVis(View.GONE)
            setSecondTv(getString(ResR.string.AA2109))
            show()
            setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    handler?.removeMessages(MSG_LOOP_CHECK_PWD)
                    handler?.sendEmptyMessage(MSG_LOOP_CHECK_PWD)
                }

                override fun onSecondClick() {
                    addAgain()
                }
            })
        }
    }

    /**
     * The left (exit) button returns to the previous screen when canBackSetWifi is true, and
     * otherwise restarts through addAgain. The right (keep adding) button only dismisses. Button
     * colours are reapplied on every show.
     */
    private fun showBackDialog() {
        if (backDialog == null) {
            backDialog = CommonDialog.Builder(this).run {
                isNoTitle(true)
                rightBtn(getString(ResR.string.keep_adding))
                leftBtn(getString(ResR.string.exit))
                msg(getString(ResR.string.AA2108))
                build()
            }
        }
        backDialog?.run {
            setRightBtnColor(resources.getColor(ResR.color.selector_blue_text_button))
            setLeftBtnColor(resources.getColor(ResR.color.color_fa2a2d))
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    //返回上一级
                    if (configNetEntity?.canBackSetWifi == true) {
                        finish()
                    } else {
                        addAgain()
                    }

                }

                override fun onRightBtnClick() {
                    backDialog?.dismiss()
                }
            })
            if (!isShowing) {
                show()
            }
        }
    }


    /**
     * Needs the extra written by startActivity. A missing extra or one of another type makes the
     * cast throw.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        val serializable =
            intent.extras?.getSerializable(KEY_CONFIG_NET_ENTITY)
        val entity = serializable as ConfigNetEntity
        configNetEntity = entity
        // Candidate current passwords for MSG_LOOP_MODIFY_DEVICE_PWD, tried in this order. The
        // last one is the encoded new master password, so the candidate count is four.
        commonInitPwds = arrayOf(
            "123",
            "66666666",
            "123456",
            DeviceCommandApi.getInstance().EntryPassword(entity.masterPwd[0])
        )
        RaltaraLogUtils.i(
            TAG,
            "commonInitPwds size:" + commonInitPwds.size + ",configNetEntity:" + configNetEntity
        )
        // A non-numeric id is treated as a hotspot SSID and mapped to a device id. If the mapping
        // returns null, the id is left unchanged.
        if (!TextUtils.isEmpty(entity.mDeviceId) && !TextUtils.isDigitsOnly(
                entity.mDeviceId
            )
        ) {
            val validDevId = ApUtils.getDevIdWithWifiSSID(entity.mDeviceId)
            RaltaraLogUtils.e(
                TAG,
                "onParseParams invalid deviceId:" + entity.mDeviceId + ", validDevId:" + validDevId
            )
            if (validDevId != null) {
                entity.mDeviceId = validDevId
            }
        }
        // Records that the network connect step was opened, with the add path, the statistics
        // config type and the device version.
        ConfigNetSaMgr.configWifi(
            STATISTICS_NETWORK_CONNECT_CLICK,
            entity.addPath,
            ConfigNetSaMgr.getStatisticsConfigType(entity.configType),
            configNetEntity?.devVersion
        )
    }

    override fun getTitleView() = binding.ctvTitle

    /**
     * The cast is unchecked, and the base class uses it to create WaitDeviceOnlineVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return WaitDeviceOnlineVM::class.java as Class<T>
    }

    /**
     * Connects the view-model results to this screen's handlers. All observers are tied to this
     * activity's lifecycle.
     */
    override fun initLiveData(
        viewModel: WaitDeviceOnlineVM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        val activity = this@WaitDeviceOnlineActivity
        mViewModel.bindDeviceEvent.observe(this){
                o -> bindDeviceEventHandler(activity,o)
        }
        mViewModel.getTokenEvent.observe(this) { o ->
            getTokenEventHandler(activity, o)
        }
        mViewModel.deviceOnLineEvent.observe(this) {
            deviceOnLineHandler(activity, it)
        }
        // Stops the online callback, the BLE listener and both timeout messages. The posted value
        // is ignored, so any post triggers this.
        mViewModel.stopQueryOnLineLD.observe(this){
            activity.mViewModel.removeDeviceOnlineCallback()
            BleConfigManager.removeReceiveDataListener(bleReceiveListener)
            activity.handler?.removeMessages(MSG_T_DEVICE_BIND_TIME_OUT)
            activity.handler?.removeMessages(MSG_2_MIN_TIME_OUT)
        }
    }

    /**
     * Releases the progress views, then clears every handler message so no loop posts again. After
     * that it removes the view-model listeners and the location listener, dismisses the kept
     * dialogs and drops the BLE listener before the base class tears down.
     */
    override fun onDestroy() {
        binding.cpbCenter.releaseView()
        binding.ivFirst.releaseView()
        binding.ivSecond.releaseView()
        binding.ivThird.releaseView()
        binding.ivForth.releaseView()
        // A null token removes all pending messages, covering every loop and both timeouts at
        // once.
        handler?.removeCallbacksAndMessages(null)
        mViewModel.removeDeviceOnlineCallback()
        mViewModel.hideErrorIssueIfContains()
        mViewModel.destroyLocationListener()
        tDeviceTimeOutDialog?.dismiss()
        connectTimeOutDialog?.dismiss()
        safeVerifyFailDialog?.dismiss()
        bindDeviceTimeOutDialog?.dismiss()
        commTimeOutDialog?.dismiss()
        lockedDialog?.dismiss()
        BleConfigManager.removeReceiveDataListener(bleReceiveListener)
        // Cancels any pending launch that would show the BLE failure dialog.
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * The BLE connection is released on every finish except the switch to ConfigWifiActivity,
     * which clears releaseBleConnect first.
     */
    override fun finish() {
        if (releaseBleConnect) {
            BleConfigManager.releaseConnect(this)
        }
        super.finish()
    }

    /**
     * Created in initData with this activity as its IHandler, whose handleMsg processes the
     * messages. Until then every handler?. call does nothing.
     */
    internal var handler: WeakHandler? = null
}
