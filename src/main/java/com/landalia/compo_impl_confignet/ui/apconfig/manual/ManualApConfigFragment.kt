/*
 * Guides manual AP-mode network setup: the user joins the device's hotspot in system Wi-Fi
 * settings, and on returning the fragment checks the current SSID, finds a matching device through
 * the view model, sends it Wi-Fi credentials and opens the wait-for-online screen. A WeakHandler
 * runs three message loops: one checks Wi-Fi after a return from settings, one retries device
 * search every second, and one polls the SSID so a full-screen notification can be raised.
 * configNetEntity is shared across these paths and has mDeviceId or configType written into it
 * before it is handed to the next screen. Opening that screen clears every pending message, which
 * ends all loops.
 */
package com.landalia.compo_impl_confignet.ui.apconfig.manual

import wificonfig.WifiPayloadBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_api_push.api.INotificationManagerApi
import com.landalia.compo_impl_config_net.databinding.FragmentManualApConfigBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.utils.ConfigNetUtils
import com.landalia.compo_impl_confignet.utils.ConfigViewAnim
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.res_shared.R
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi

class ManualApConfigFragment : ABaseMVVMFragment<ManualApConfigVM>(), WeakHandler.IHandler {

    private val TAG = "ManualApConfigFragment"
    private lateinit var binding: FragmentManualApConfigBinding

    private var configNetEntity: ConfigNetEntity? = null
    /**
     * Armed two seconds after system Wi-Fi settings is opened and cleared in onPause, so only a
     * resume that follows that trip triggers a Wi-Fi check.
     */
    private var isGoWifiSetting = false
    private var isGoPermissionSetting = false
    /**
     * Drives all delayed checks and retry loops through handleMsg; onDestroy and
     * go2WaitDeviceOnLineActivity empty it.
     */
    private var handler: WeakHandler? = null
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private var tipDialog: CommonDialog? = null
    private var notFindWifiDialog: DoubleChooseDialog? = null

    companion object {
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        /**
         * What codes are for: checking the joined Wi-Fi after settings (1001), retrying device
         * search (1002) and polling for the device hotspot to raise a notification (1003).
         */
        private const val MSG_CHECK_CURRENT_WIFI = 1001
        private const val MSG_LOOP_SEARCH_T_DEVICE = 1002
        private const val MSG_LOOP_SEARCH_NOTIFY_WIFI = 1003
        private const val TIME_ONE_SECOND_MILLIS = 1000L

        @JvmStatic
        fun newInstance(
            configNetEntity: ConfigNetEntity
        ): ManualApConfigFragment {
            // The entity travels as a Serializable argument and is read back under the same key in
            // onCreate.
            return ManualApConfigFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
                }
            }
        }
    }

    override fun<T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; the base class creates the view model from the returned class.
        return ManualApConfigVM::class.java as Class<T>
    }

    override fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the base fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, com.landalia.compo_impl_config_net.R.layout.fragment_manual_ap_config,
            container, false
        )
        // The animation is bound to the lifecycle so it is dropped if the fragment goes away
        // before it runs.
        ConfigViewAnim().delayShowAnim(binding.wifiRequireTv, lifecycle)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = WeakHandler(this)
        val entity = arguments?.getSerializable(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        configNetEntity = entity
        RaltaraLogUtils.i(TAG, "onCreate configNetEntity:$entity")
        // SSID polling starts as soon as the fragment exists, before any view is shown, and
        // repeats each second until a device hotspot is joined.
        handler?.sendEmptyMessage(MSG_LOOP_SEARCH_NOTIFY_WIFI)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending message and runnable, so no loop fires against a
        // destroyed fragment.
        handler?.removeCallbacksAndMessages(null)
        mFgViewModel.hideErrorIssueIfContains()
        PermissionUtils.clearSubscription()
    }

    override fun onPause() {
        super.onPause()
        // Cleared here so leaving for any other reason does not cause a Wi-Fi check on the next
        // resume.
        isGoWifiSetting = false
    }

    override fun onResume() {
        super.onResume()
        if (isGoWifiSetting) {
            // The two-second delay gives the system time to report the newly joined network before
            // its SSID is read.
            handler?.sendEmptyMessageDelayed(MSG_CHECK_CURRENT_WIFI, 2000)
        }
        if (isGoPermissionSetting) {
            isGoPermissionSetting = false
            showTipDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            ctvTitle.setTitleBgColor(resources.getColor(R.color.white_100))
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.run {
            ctvTitle.setOnCommonTitleClickListener(object :
                GwCommonTitleView.OnCommonTitleClickListener {
                override fun onLeftClick(v: View?) {
                    // Back closes the host activity, not only this fragment.
                    activity?.finish()
                }

                override fun onRightClick(v: View?) {

                }
            })
            textTv.setOnClickListener {
                showTipDialog()
            }
            wifiRequireTv.setOnClickListener {
                showNotFindWifiDialog()
            }
        }
    }

    override fun initLiveData(viewModel: ManualApConfigVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each search result either leads to sending credentials or schedules another search one
        // second later, and that search produces the next event, so the loop runs until a device
        // matches or all messages are cleared.
        mFgViewModel.getTDeviceEvent().observe(viewLifecycleOwner) { infos ->
            if (infos != null) {
                val deviceInfo = getConfigDevice(infos)
                if (deviceInfo != null) {
                    sendTDeviceInfo(deviceInfo.deviceID.toString())
                } else {
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_SEARCH_T_DEVICE, 1000)
                }
            } else {
                handler?.sendEmptyMessageDelayed(MSG_LOOP_SEARCH_T_DEVICE, 1000)
            }
        }
    }

    /**
     * Broadcasts the Wi-Fi payload to G devices and starts a T device search at the same time; the
     * T device result comes back through the observer in initLiveData.
     */
    private fun loopSearchDevice() {
        val config = configNetEntity
        if (config == null) {
            return
        }
        // Only the first entry of masterPwd goes into the payload.
        val masterPwd = config.masterPwd[0]
        val buildWifiPayload = WifiPayloadBuilder.buildWifiPayload(
            activity, "", config.wifiName, config.wifiPwd, config.wifiType, masterPwd
        )

        RaltaraLogUtils.i(TAG, "pwd:$masterPwd,configNetEntity:$config")
        activity?.let {
            mFgViewModel.searchAndSendGDeviceWifiInfo(it, buildWifiPayload, true)
        }
        mFgViewModel.searchTDevice()
    }

    /**
     * Returns the first device that has no owner and an AP-style IP. A single result is taken even
     * when isApConfig is false; with several, only AP-config devices count. An empty array falls
     * to the loop and gives null.
     */
    private fun getConfigDevice(deviceInfos: Array<DeviceInfo>): DeviceInfo? {
        val helper = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val isPrinodexApp = helper?.isPrinodexApp ?: false
        var deviceInfo: DeviceInfo? = null
        if (deviceInfos.size == 1) {
            deviceInfo = deviceInfos[0]
            val deviceIp = ApUtils.intToInetAddress(deviceInfo.ip).hostAddress
            RaltaraLogUtils.i(TAG, "only one device:$deviceInfo" + "deviceIp:$deviceIp")

            // In the Prinodex app only devices with bit 32 of the device ID set are accepted
            if (isPrinodexApp) {
                // Example: ID 0x1_0000_0005 shifted right by 32 is 1, and 1 and 1 equals 1, so it
                // is accepted; 0x2_0000_0005 gives 2, and 2 and 1 equals 0, so it is rejected.
                if (((deviceInfo.deviceID shr 32) and 1L) == 1L) {
                    if (!deviceInfo.hadOwner && isApIp(deviceInfo.ip)) {
                        return deviceInfo
                    }
                }
            } else {
                if (!deviceInfo.hadOwner && isApIp(deviceInfo.ip)) {
                    return deviceInfo
                }
            }
        } else {
            for (deviceInfo in deviceInfos) {
                val deviceIp = ApUtils.intToInetAddress(deviceInfo.ip).hostAddress
                RaltaraLogUtils.i(TAG, "deviceInfos:$deviceInfo" + "deviceIp:$deviceIp")

                if (deviceInfo.isApConfig) {
                    if (isPrinodexApp) {
                        if (((deviceInfo.deviceID shr 32) and 1L) == 1L) {
                            if (!deviceInfo.hadOwner && isApIp(deviceInfo.ip)) {
                                return deviceInfo
                            }
                        }
                    } else {
                        if (!deviceInfo.hadOwner && isApIp(deviceInfo.ip)) {
                            return deviceInfo
                        }
                    }
                }
            }
        }

        return null
    }

    private fun sendTDeviceInfo(configDeviceId: String) {
        // The device address is taken from ApUtils, not from the search result, and is sent as an
        // int.
        val deviceIpAdress = ApUtils.getApDeviceIpAdress(AppEnv.APP)
        RaltaraLogUtils.i(TAG, "sendTDeviceInfo:$configDeviceId, deviceIpAddress:$deviceIpAdress")
        val entity = configNetEntity

        if (entity != null) {
            // The ID is stored on the entity before sending, so the wait screen receives the same
            // ID.
            entity.mDeviceId = configDeviceId
            mFgViewModel.sendTDeviceWifiInfo(
                entity.mDeviceId,
                entity,
                NetAddressUtils.ipToIntValue(deviceIpAdress)
            )
            // Stops the one-second retry so a later search result cannot send credentials a second
            // time.
            handler?.removeMessages(MSG_LOOP_SEARCH_T_DEVICE)
            go2WaitDeviceOnLineActivity(entity)
        } else {
            RaltaraLogUtils.e(TAG, "configNetEntity is null,please check")
            activity?.finish()
        }
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            MSG_CHECK_CURRENT_WIFI -> {
                val wifiSSID = ConfigNetUtils.getWifiSSID(activity)
                RaltaraLogUtils.i(TAG, "currentWifiSSID:$wifiSSID")

                // Not on a device hotspot: the phone is taken to be on the home network, so
                // credentials are broadcast and a search starts there.
                if (!ConfigNetUtils.isGWApWifi(wifiSSID)) {
                    loopSearchDevice()
                } else {
                    if (ConfigNetUtils.isTDeviceAp(wifiSSID)) {
                        // On a T device hotspot the search starts at once and any pending retry is
                        // dropped, leaving only the result of this search to schedule the next
                        // one.
                        mFgViewModel.searchTDevice()
                        handler?.removeMessages(MSG_LOOP_SEARCH_T_DEVICE)
                    } else if (ConfigNetUtils.isGDeviceAp(wifiSSID)) {
                        // A G device hotspot identifies its device through its SSID, so no search
                        // is needed before moving on. An SSID matching neither type does nothing.
                        val deviceId = ApUtils.getDevIdFromApWifiSsid(AppEnv.APP)
                        configNetEntity?.let {
                            it.mDeviceId = deviceId
                            go2WaitDeviceOnLineActivity(it)
                        }
                    }
                }
            }
            MSG_LOOP_SEARCH_T_DEVICE -> {
                mFgViewModel.searchTDevice()
            }
            MSG_LOOP_SEARCH_NOTIFY_WIFI -> {
                val wifiSSID = ConfigNetUtils.getWifiSSID(activity)
                // Polling stops once a device hotspot is joined, even if the entity or the device
                // ID is null and no notification goes out.
                if (ConfigNetUtils.isGWApWifi(wifiSSID)) {
                    val configNetEntityC = configNetEntity
                    if (configNetEntityC != null) {
                        val deviceId = ConfigNetUtils.getDeviceIdFromWifiSSID(wifiSSID)
                        if (deviceId != null) {
                            configNetEntityC.mDeviceId = deviceId
                            val bundle = Bundle().apply {
                                putSerializable(KEY_CONFIG_NET_ENTITY, configNetEntity)
                            }
                            RaltaraLogUtils.i(TAG, "configNetEntity:$configNetEntity")
                            val helper =
                                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                            // Falls back to a string resource when the plugin API or its app name
                            // is unavailable.
                            val appName = helper?.appName ?: getString(R.string.AA18)
                            GwCompoMediator.getInstance()
                                .getCompoApi(INotificationManagerApi::class.java)
                                ?.let { service ->
                                    service.clearAllNotification()
                                    service.sendNotificationFullScreen(
                                        WaitDeviceOnlineActivity::class.java,
                                        appName,
                                        getString(R.string.AA749),
                                        R.drawable.icon_login_logo,
                                        bundle
                                    )
                                }
                        }
                    }
                } else {
                    handler?.sendEmptyMessageDelayed(MSG_LOOP_SEARCH_NOTIFY_WIFI, 1000)
                }
            }
        }
    }

    private fun go2WaitDeviceOnLineActivity(entity: ConfigNetEntity) {
        // Does nothing when the fragment is detached; otherwise all handler work stops before
        // navigation so no loop runs afterward.
        activity?.let {
            handler?.removeCallbacksAndMessages(null)
            WaitDeviceOnlineActivity.startActivity(it, entity)
            mFgViewModel.stopSearchGDevice()
        }
    }

    private fun goSystemWifiSetting() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // NEW_TASK opens settings as its own task, apart from this activity's stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Set after a delay because opening settings pauses the fragment, and onPause clears the
        // flag; the later write survives for the next onResume.
        handler?.postDelayed({
            isGoWifiSetting = true
        }, 2000)
    }

    private fun isApIp(deviceIp: Int): Boolean {

        val address = ApUtils.intToInetAddress(deviceIp).hostAddress
        return address != null && address.startsWith("10") && address.endsWith("1")
    }


    private fun showTipDialog() {
        if (tipDialog == null) {
            val currentActivity = activity
            tipDialog = CommonDialog.Builder(currentActivity)
                .msg(getString(R.string.AA2149))
                .isNoTitle(true)
                .rightBtn(getString(R.string.AA2103))
                .leftBtn(getString(R.string.AA2097))
                .build().apply {
                    setLeftBtnColor(ResourcesCompat.getColor(resources, R.color.black_40, currentActivity?.theme))
                    setRightBtnColor(ResourcesCompat.getColor(resources, R.color.clickable_color, currentActivity?.theme))
                    setMessageSize(16)
                    setLeftTvSize(16)
                    setRightTvSize(16)
                }
        }

        tipDialog?.apply {
            show()
            // The listener is set again on every show, so only this listener runs for each click.
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    // Only the right button leads anywhere, to system Wi-Fi settings; the left
                    // does nothing.
                    goSystemWifiSetting()
                }

                override fun onLeftBtnClick() {

                }

            })
        }
    }

    private fun showNotFindWifiDialog() {
        if (notFindWifiDialog == null) {
            notFindWifiDialog = DoubleChooseDialog(requireActivity())
        }

        val helper = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val appName = helper?.appName.orEmpty()
        notFindWifiDialog?.run {
            setTitleTv(getString(com.landalia.res_shared.R.string.AA2119))
            // The app name fills a placeholder in the message; it is empty when the plugin API
            // gives none.
            setContentTv(getString(com.landalia.res_shared.R.string.AA2151, appName))
            setSecondTv(getString(com.landalia.res_shared.R.string.i_get_it))
        }

        // Support flags come from matching mode codes in allSupportMode; false when the entity or
        // field is null.
        val isSupportConfigLine = configNetEntity?.allSupportMode?.contains("32768") ?: false
        val isSupportQRCodeScan = configNetEntity?.allSupportMode?.contains("32") ?: false
        val secondAddType = getSecondAddType(
            isSupportConfigLine,
            isSupportQRCodeScan
        )

        // The first button offers the fallback from getSecondAddType and is hidden when none
        // applies.
        when (secondAddType) {
            SecondAddType.QRCODE -> {
                notFindWifiDialog?.setFirstTv(resources.getString(R.string.AA2118))
            }
            SecondAddType.LINE -> {
                notFindWifiDialog?.setFirstTv(resources.getString(R.string.AA2139))
            }
            SecondAddType.NONE -> {
                notFindWifiDialog?.setFirstBtnGone()
            }
        }

        notFindWifiDialog?.setOnButtonClickListener(object :
            DoubleChooseDialog.OnButtonClickListener {
            override fun onFirstClick() {
                val configNetE = configNetEntity

                if (configNetE != null){
                    activity?.let {
                        when (secondAddType) {
                            SecondAddType.QRCODE -> {
                                // configType records the chosen method for the next screen: 0 for
                                // QR code, 2 for wired.
                                configNetE.configType = 0
                                QRCodeConfigActivity.startActivity(it, configNetE, false)
                            }
                            SecondAddType.LINE -> {
                                configNetE.configType = 2
                                ConfirmConnectLineActivity.startActivity(it, configNetE)
                            }
                            SecondAddType.NONE -> {
                            }
                        }

                        // The host activity closes after the fallback screen is started, so back
                        // does not return here.
                        it.finish()
                    }
                }
            }

            override fun onSecondClick() {
                notFindWifiDialog?.dismiss()
            }
        })

        notFindWifiDialog?.run {
            // Guarded so a second tap while the dialog is open does not show it again.
            if (!isShowing) {
                show()
            }
        }
    }

    enum class SecondAddType {
        QRCODE, LINE, NONE
    }

    /**
     * The order of checks matters. With no device ID, QR code is chosen. IoT devices prefer QR
     * code over wired, and others prefer wired over QR code. Example: with both supported, an IoT
     * device ID gives QRCODE, while a non-IoT one gives LINE.
     */
    private fun getSecondAddType(isSupportConfigLine: Boolean, isSupportQRCodeScan: Boolean): SecondAddType {
        if (TextUtils.isEmpty(configNetEntity?.mDeviceId)) {
            return SecondAddType.QRCODE
        }

        if (IoTDeviceUtils.isIoTDevice(configNetEntity?.mDeviceId)) {
            return when {
                isSupportQRCodeScan -> {
                    SecondAddType.QRCODE
                }
                isSupportConfigLine -> {
                    SecondAddType.LINE
                }
                else -> {
                    SecondAddType.NONE
                }
            }
        }

        return when {
            isSupportConfigLine -> {
                SecondAddType.LINE
            }
            isSupportQRCodeScan -> {
                SecondAddType.QRCODE
            }
            else -> {
                SecondAddType.NONE
            }
        }
    }

    /**
     * Masks uiMode with the night bits (0x30) and compares them to the night-yes value (0x20).
     */
    private fun getNightMode() = try {
        (resources.configuration.uiMode and 0x00000030) == 0x00000020
    } catch (e: Exception) {
        e.printStackTrace()
        RaltaraLogUtils.e(
            TAG,
            "getNightMode： get uiMode failed, error = ${e.message}"
        )
        // Reading the configuration failed, so the mode is reported as day.
        false
    }
}
