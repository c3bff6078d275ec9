/*
 * Collects the Wi-Fi name and password a device should join, checks them against networks the
 * phone scanned or the device reported, gets a bind token, and then hands the filled
 * ConfigNetEntity to the screen for the chosen config type. The entity arrives through the intent
 * in onParseParams and is changed in place by initConfigNetEntity, ssidHaveInList and getWifiType
 * before go2DifferentConfigWay reads it. Network lists come from ConfigWifiVM: phone scans through
 * getWifiList, BLE devices through BleConfigManager replies, and other devices through
 * getDevWifiList, with accepted entries collected in deviceWifiList. Every text change reruns
 * enableNext to gate the Next button, and a token result posted to tokenEvent drives the 5G
 * confirm dialog and the hand-off.
 */
package com.landalia.compo_impl_confignet.ui.configwifi

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.choosewifi_dialog.ChooseScanWifiDialog
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_config_net.databinding.ActivityConfigWifiBinding
import com.landalia.compo_impl_confignet.dialog.ScanWifiQrCodeDialog
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevSupportWifiEncType
import com.landalia.compo_impl_confignet.entity.WiFiFrequency
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.ui.apconfig.ApConfigActivity
import com.landalia.compo_impl_confignet.ui.autoconnect.AutoConnectDevWifiActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.waitconfigtype.WaitConfigTypeActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.view.ConfirmFiveGWiFiDialog
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.checkIfPermissionDialogShown
import com.landalia.lib_permission.checkPermissions
import com.landalia.lib_permission.goToPermissionSetting
import com.landalia.lib_permission.locationPermission
import com.landalia.lib_saas.utils.ApUtils2
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.lib_utils.wifi.WiFiEncryptType
import com.landalia.lib_utils.wifi.WiFiEncryptTypeUtils
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.DeviceWifiList
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.entity.ReceiveEntity
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Implements OnPassthroughMsgListener so that onReceiveChange gets raw device messages. The
 * listener is added in onContentViewLoad and removed in onDestroy.
 */
class ConfigWifiActivity : ABaseMVVMActivity<ConfigWifiVM>(), OnPassthroughMsgListener {
    private lateinit var binding: ActivityConfigWifiBinding
    /**
     * Replaced as a whole on each onParseParams call. Most methods reach it through safe calls, so
     * while it is null they quietly do nothing.
     */
    private var configNetEntity: ConfigNetEntity? = null
    private var loadingDialog: LoadingDialog? = null
    private var scanWifiPwdDialog: ScanWifiQrCodeDialog? = null
    /**
     * Rebuilt on each showChooseWifiDialog call unless the previous dialog is still showing. The
     * refresh and delete callbacks update whichever instance this field holds at that moment.
     */
    internal var chooseWifiDialog: ChooseScanWifiDialog? = null
    private var connectWifiDialog: ConfirmWithTitleDialog? = null
    /**
     * Set when the user is sent to location or app permission settings, so onResume reruns
     * netWorkChange after the user comes back.
     */
    private var goToOpenLocation = false
    /**
     * True only when started through startConfigWifiActivity. It switches the drop-down to
     * getDevWifiListByPenetration and sends the 5G dialog's next step to WaitConfigTypeActivity
     * instead of go2DifferentConfigWay.
     */
    private var isConfigWifiType = false
    /**
     * Cached value, read at construction and refreshed in each onResume. haveLocationPermission,
     * netWorkChange and requestPermission read this cache, not a fresh system value.
     */
    private var isLocationEnable = LocationUtils.isLocationEnabled(AppEnv.APP)
    private var netWorkChangeReceiver: BroadcastReceiver? = null
    //输入的wifi是否在扫描列表中
    private var wifiInList = false
    /**
     * Device-reported networks that passed wifiIsValid. They are passed into every getWifiList
     * call. This class only appends to the list and never clears it.
     */
    internal val deviceWifiList = mutableListOf<DeviceWifiList.WifiData>()
    /**
     * Latches to true once any network is dropped by wifiIsValid or getWifiList reports filtering.
     * Nothing here resets it, and it tells the choose dialog that some entries were hidden.
     */
    internal var haveFilterWifi = false
    /**
     * True after the user picks manual entry in the choose dialog. It is reset when that dialog is
     * shown or the name field loses focus, and canInput reads it.
     */
    private var userSelectInput = false
    /**
     * Set once a device list reply arrives, so later BLE drop-down taps skip the request and open
     * the dialog straight away.
     */
    private var haveLoadDevWifiList = false

    /**
     * Kept in a field so onDestroy can unregister the same lambda from BleConfigManager.
     */
    private var receiveListener: ((receiveEntity: ReceiveEntity, isTimeOut: Boolean) -> Unit)? = null // receiveEntity:返回的接收数据 isTimeOut:是否请求超时
    /**
     * Registered in onContentViewLoad. While it is still null, chooseSystemImage does nothing.
     */
    private var chooseImageRegister: ActivityResultLauncher<Intent>? = null

    /**
     * Decides whether the name field can be typed into or stays covered by viewMask. Example:
     * without location access and with configType 1 it returns true. With configType 5 it returns
     * userSelectInput whatever the permission state.
     */
    private fun canInput() : Boolean {
        // 无定位权限且非蓝牙配网(5、6)时可直接输入
        if (!haveLocationPermission() && configNetEntity?.configType != 6 && configNetEntity?.configType != 5) {
            return true
        }
        return userSelectInput
    }

    /**
     * 从相册选取图片
     */
    private fun chooseSystemImage(){
        // Picks an image from external storage. The launcher's callback in onContentViewLoad
        // passes the returned URI to onGalleryResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
            it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        chooseImageRegister?.launch(intent)
    }

    /**
     * A disabled button is also drawn at half opacity, so its state is visible.
     */
    private fun disableNext(disable: Boolean) {
        RaltaraLogUtils.i(TAG, "disableNext:$disable")
        binding.btnNext.isEnabled = !disable
        binding.btnNext.alpha = if (disable) 0.5f else 1f
    }

    /**
     * Runs checks in a fixed order: phone Wi-Fi connection, then a non-empty name, then the
     * password rules. Each failing check shows its tip, disables Next and returns, so only the
     * first failure is reported. The tip is hidden first so a passing run clears an earlier
     * message.
     */
    private fun enableNext() {
        binding.tvConnectWifiTip.visibility = View.GONE
        // 不管使用wifi配置还是二维码、ble配置，都需要手机连接wifi
        val wifiConnected = NetworkUtils.isWifiConnected(AppEnv.APP)
        // A phone joined to a device AP, as judged by ApUtils2.isApWifi on the current SSID,
        // counts as not connected. The connect-Wi-Fi dialog then points the user to system
        // settings.
        val wifiDisConnectedOrApWifi =
            !wifiConnected || ApUtils2.isApWifi(NetworkUtils.getConnectWifiName(AppEnv.APP))
        if (wifiDisConnectedOrApWifi) {
            RaltaraLogUtils.e(TAG, "wifiDisConnectedOrApWifi")
            disableNext(true)
            showConnectWifiDialog()
            return
        }

        val wifiName = binding.etWifi.text?.toString()
        val wifiPwd = binding.etPwd.text?.toString()
        RaltaraLogUtils.i(TAG, "wifiName:${wifiName}, wifiPwdEmpty:${wifiPwd.isNullOrEmpty()}")
        if (wifiName.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "wifiName is null or empty")
            binding.tvConnectWifiTip.visibility = View.VISIBLE
            binding.tvConnectWifiTip.text = getString(R_2.string.prinodex_text_config_wifi_pwd)
            disableNext(true)
            return
        }

        // Always asks for the list with 5G and WPA3 allowed, so the lookup can find a network that
        // the filtered choose dialog would hide.
        val (_, devMatchingWifiList) = mViewModel.getWifiList(
            deviceWifiList,
            haveLocationPermission(),
            true,
            true
        )
        val findWifi = devMatchingWifiList.find {
            it.SSID == wifiName
        }

        // The encryption type comes from the matched network's capabilities string. Only
        // WiFiEncryptType.NONE skips the password checks below.
        val encryptType = (findWifi?.capabilities ?: "") .let {
            WiFiEncryptTypeUtils.getEncryptType(it)
        }
        RaltaraLogUtils.i(TAG, "findWifi:${findWifi}, encryptType:${encryptType}")
        // 不加密不需要键入密码
        val isNotNeedPwd = encryptType == WiFiEncryptType.NONE
        if (!isNotNeedPwd) {
            // An empty password gets the plain password tip, and 1 to 7 characters get the length
            // tip. Example: "abc1234" has 7 characters, so Next stays disabled, while an
            // 8-character password passes.
            if (wifiPwd.isNullOrEmpty() || wifiPwd.length in (1..7)) {
                binding.tvConnectWifiTip.visibility = View.VISIBLE
                binding.tvConnectWifiTip.text =  if (wifiPwd.isNullOrEmpty()) getString(R_2.string.prinodex_text_config_wifi_pwd) else getString(R_2.string.prinodex_text_config_wifi_pwd_length)
                disableNext(true)
                return
            }
        }

        // Updated only when every check passes. The Next click reads it to decide whether an empty
        // or short password on an unlisted network needs confirming.
        wifiInList = findWifi != null
        disableNext(false)
    }

    /**
     * Used when isConfigWifiType is true, and returns silently without an entity or device id. The
     * reply sets encryption support and the channel mask on the entity, adds valid networks to
     * deviceWifiList, fills in a default name and opens the choose dialog. The loading dialog is
     * shown before the request and dismissed when the reply arrives.
     */
    private fun getDevWifiListByPenetration() {
        val configNetEntity = this.configNetEntity ?: return
        val deviceId = configNetEntity.mDeviceId ?: return

        showLoadDialog()
        mViewModel.getDevWifiList(deviceId) { band ->
            haveLoadDevWifiList = true
            dismissLoadDialog()
            RaltaraLogUtils.i(TAG, "getDevWifiListByPenetration, _entity:$band")
            this.configNetEntity?.let {
                // Matches wifiEncType against each DevSupportWifiEncType value. A missing reply or
                // a value with no match becomes UNKNOWN.
                it.devSupportWifiEncType = DevSupportWifiEncType.entries.firstOrNull { item ->
                    band?.data?.wifiEncType != null && item.value == band?.data?.wifiEncType
                } ?: DevSupportWifiEncType.UNKNOWN
            }

            this.configNetEntity?.let {
                val buffer = 0
                val wifiBand = band?.data?.wifiBand ?: 0
                // Builds devSupportWifiChannel from a zero buffer and wifiBand, which defaults to
                // 0 when absent, through BitUtils.changeBitValue. Any earlier channel mask is
                // overwritten.
                val value = BitUtils.changeBitValue(buffer, wifiBand, true)
                it.devSupportWifiChannel = value
            }

            band?.data?.wifiList?.let { wifiList ->
                // 按照wifi信号强度降序
                val sortedWifiList = wifiList.sortedByDescending { wifiData -> wifiData.signal }
                for (wifiData in sortedWifiList) {
                    // Each device-reported network is treated as 2.4 GHz, and an encrypt code
                    // matching no WiFiEncryptType counts as WPA, before the validity check.
                    val wifiFrequency = WiFiFrequency.FREQUENCY_2_4G
                    val wifiEncryptType = WiFiEncryptType.entries.find { item ->
                        item.type == wifiData.encrypt
                    } ?: WiFiEncryptType.WPA
                    // 过滤非法wifi列表
                    val wifiValid = mViewModel.wifiIsValid(
                        wifiData.ssid,
                        wifiFrequency,
                        false,
                        wifiEncryptType,
                        (this.configNetEntity?.devSupportWifiEncType == DevSupportWifiEncType.SUPPORT_WEP_WPA_WPA3)
                    )
                    if (wifiValid) {
                        deviceWifiList.add(wifiData)
                    } else {
                        haveFilterWifi = true
                    }
                }

                // 第一个设为默认wifi
                if (deviceWifiList.isNotEmpty() && TextUtils.isEmpty(binding.etWifi.text?.toString())) {
                    val wifiData = deviceWifiList[0]

                    binding.etWifi.setText(wifiData.ssid)
                    binding.etWifi.setSelection(wifiData.ssid.length)

                    val pwd = ConfigNetKVUtils.instance.getConfigWifiInfo(wifiData.ssid)
                    binding.etPwd.setText(pwd)
                    binding.etPwd.setSelection(pwd.length)
                }
            }

            // Opens even when the reply carries no list, so the user can still choose or type a
            // network.
            showChooseWifiDialog()
        }
    }

    /**
     * Shared builder for the two password warnings: no title, the message, a right confirm button
     * and a left cancel button.
     */
    private fun getDialog(msgResId: Int, okResId: Int, cancelResId: Int): CommonDialog {
        return CommonDialog.Builder(this)
            .isNoTitle(true)
            .msg(getString(msgResId))
            .rightBtn(getString(okResId))
            .leftBtn(getString(cancelResId))
            .build()
    }

    /**
     * An empty password forces NONE whatever the capabilities say. Otherwise the main and sub
     * encryption types both come from the capabilities string. Null capabilities leave the earlier
     * values unchanged.
     */
    private fun getWifiType(capabilities: String?) {
        if (configNetEntity?.wifiPwd.isNullOrEmpty()) {
            configNetEntity?.wifiType = WiFiEncryptType.NONE.type
            RaltaraLogUtils.i(TAG, "wifi pwd is null or empty")
            return
        }
        RaltaraLogUtils.i(TAG, "capabilities:$capabilities")
        capabilities?.apply {
            configNetEntity?.wifiType = WiFiEncryptTypeUtils.getEncryptType(this).type
            configNetEntity?.subEncryptType = WiFiEncryptTypeUtils.getSubEncryptType(this).subType
        }
    }

    /**
     * Routes by configType. Types 5 and 6 send the BLE payload and open the wait-online screen, 0
     * opens QR code config, and 1 opens AP config. Any other type is logged and dropped, and a
     * null type only logs.
     */
    private fun go2DifferentConfigWay(token: String?, v4GQRCodeConfig: Boolean) {
        RaltaraLogUtils.i(TAG, "go2DifferentConfigWay: configNetEntity = $configNetEntity")
        configNetEntity?.configType?.let { configType ->
            val wifiName = configNetEntity?.wifiName
            val wifiPwd = configNetEntity?.wifiPwd
            if (wifiName != null && wifiPwd != null) {
                // The pair is saved before routing, even for an unknown type. The name watcher and
                // the default fill later read it back as the saved password.
                ConfigNetKVUtils.instance.setConfigWifiInfo(wifiName, wifiPwd)
            }

            when (configType) {
                // 蓝牙配网
                5,
                6 -> {
                    configNetEntity?.let {
                        it.token = token
                        // The config string is written over BLE before the wait screen starts, so
                        // the token set just above is already part of the payload.
                        sendBleWifiConfigData(it)
                        WaitDeviceOnlineActivity.startActivity(this, it)
                    }
                }

                // 二维码配网
                0 -> {
                    configNetEntity?.let {
                        it.token = token
                        QRCodeConfigActivity.startActivity(this, it, v4GQRCodeConfig)
                    }
                }

                // AP配网
                1 -> {
                    configNetEntity?.let {
                        it.token = token
                        // Uses manual AP config when there is no device id, or on Android 10 and
                        // later when the brand needs manual AP or auto-connect is turned off.
                        // Otherwise it connects automatically. Example: API 28 with a device id
                        // always goes to AutoConnectDevWifiActivity.
                        if (TextUtils.isEmpty(it.mDeviceId) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (mViewModel.manualApConfigBrand() || !ConfigNetKVUtils.instance.getAutoConnectDev()))) {
                            ApConfigActivity.startApConfigActivity(this, it)
                        } else {
                            AutoConnectDevWifiActivity.startAutoConnectActivity(this, it)
                        }
                    }
                }

                else -> {
                    RaltaraLogUtils.e(TAG, "error config type:$configType")
                    return
                }
            }
        } ?: kotlin.run {
            RaltaraLogUtils.e(TAG, "configType is null,please check")
        }
    }

    /**
     * Needs both the fine location permission and the cached location-service flag. Coarse
     * permission alone does not count.
     */
    internal fun haveLocationPermission(): Boolean {
        return PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) && isLocationEnable
    }

    /**
     * Stores the typed values, then ssidHaveInList may add frequency and encryption from a
     * matching scan result. For an unlisted name, a non-empty password means WPA and an empty one
     * means NONE, and wifiFrequency keeps its earlier value.
     */
    private fun initConfigNetEntity(ssid: String?, wifiPwd: String?) {
        RaltaraLogUtils.i(
            TAG,
            "initConfigNetEntity hasCoarseLocation:${
                PermissionUtils.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }"
        )
        configNetEntity?.wifiName = ssid
        configNetEntity?.wifiPwd = wifiPwd

        if (!ssidHaveInList(ssid, wifiPwd)) {
            // 不在wifi列表：有密码按wpa处理，否则不加密
            RaltaraLogUtils.i(TAG, "ssid not in wifiList, use wpa encrypt")
            val wifiType =
                if (!TextUtils.isEmpty(wifiPwd)) WiFiEncryptType.WPA else WiFiEncryptType.NONE
            configNetEntity?.wifiType = wifiType.type
        }
    }

    /**
     * enableNext runs before any listener is attached, so the button starts in the right state.
     */
    private fun initView() {
        enableNext()
        binding.tlTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(tlTitle: View) {
                finish()
            }

            override fun onRightClick(tlTitle: View) {

            }

        })
        // Device-penetration loading applies in the config-Wi-Fi-type mode. Every other mode goes
        // through BLE loading or opens the dialog directly.
        binding.ivDropDown.setOnClickListener {
            if (isConfigWifiType) {
                getDevWifiListByPenetration()
            } else {
                loadDevWiFiList()
            }
        }
        // Toggles between plain and masked password display. The cursor is moved to the end
        // because changing the transformation method resets the selection.
        binding.cbShow.setOnClickListener {
            binding.cbShow.isSelected = !binding.cbShow.isSelected
            if (binding.cbShow.isSelected) {
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // 光标移至末尾
            binding.etPwd.setSelection(binding.etPwd.text.toString().length)
        }
        binding.ivClear.setOnClickListener {
            binding.etPwd.setText("")
        }
        binding.ivWifiClear.setOnClickListener {
            binding.etWifi.setText("")
        }
        // Requires general network connectivity, fills the entity, and asks for confirmation when
        // an unlisted network has an empty or 1 to 7 character password. Otherwise it goes
        // straight to verifyGetToken(false).
        binding.btnNext.setOnClickListener {
            val wifiName = binding.etWifi.text.toString()
            val wifiPwd = binding.etPwd.text.toString()
            RaltaraLogUtils.i(TAG, "wifiName:$wifiName,wifiPwdEmpty:${wifiPwd.isEmpty()}")
            if (!NetworkUtils.isConnectNetwork(AppEnv.APP)) {
                GwToast.showLong(getString(R_2.string.net_error_tip))
                return@setOnClickListener
            }
            this.initConfigNetEntity(wifiName, wifiPwd)

            val isNotNeedPwd = wifiPwd.isNullOrEmpty()
            // wifiInList comes from the last enableNext run, not from initConfigNetEntity just
            // above.
            if (isNotNeedPwd && !wifiInList) {
                this.showEmptyPwdDialog()
                return@setOnClickListener
            }

            if (wifiPwd.length in (1..7) && !wifiInList) {
                this.showCheckPwdDialog()
                return@setOnClickListener
            }

            this.verifyGetToken(false)
        }

        // The password starts in plain text, matching the selected show checkbox.
        binding.cbShow.isSelected = true
        binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Besides toggling the clear icon, every password change revalidates Next.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if (TextUtils.isEmpty(s.toString())) {
                        binding.ivClear.visibility = View.GONE
                    } else {
                        binding.ivClear.visibility = View.VISIBLE
                    }
                }
                enableNext()
            }

        })

        binding.etWifi.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each name change replaces the password field with whatever is saved for the current
            // text. Typing therefore overwrites a manually entered password, and the password
            // watcher reruns enableNext too.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val pwd = ConfigNetKVUtils.instance
                        .getConfigWifiInfo(editable.toString())
                    binding.etPwd.setText(pwd)

                    if (TextUtils.isEmpty(editable.toString())) {
                        binding.ivWifiClear.visibility = View.GONE
                    } else {
                        binding.ivWifiClear.visibility = View.VISIBLE
                    }
                }
                enableNext()
            }

        })

        binding.txWifiRequire.setOnClickListener {
            showWifiRequireDialog()
        }

        binding.llConfigWifiPwd.setOnClickListener {
            showScanWifiPwdDialog()
        }

        binding.tvSetting.setOnClickListener {
            requestPermission()
        }

        // The mask covers the name field whenever canInput is false. Tapping it loads or opens the
        // network list instead of allowing typing.
        binding.viewMask.setOnClickListener {
            loadDevWiFiList()
        }

        binding.etWifi.clearFocus()
        // Losing focus ends manual entry, so canInput is recomputed without userSelectInput, and
        // the hint and mask follow the result.
        binding.etWifi.setOnFocusChangeListener { _, isFocus ->
            binding.viewLine.isSelected = isFocus
            if (!isFocus) {
                userSelectInput = false
                binding.etWifi.hint = getString(if(canInput())  R_2.string.AA2100 else R_2.string.AA2337)
                binding.viewMask.visibility = if(canInput()) View.GONE else View.VISIBLE
            }
        }

        binding.etPwd.setOnFocusChangeListener { _, isFocus ->
            binding.viewPwdLine.isSelected = isFocus
        }
    }

    /**
     * For BLE types 5 and 6 that have no list yet, requests the device's list and waits for the
     * reply on a listener. Every other case opens the choose dialog at once. A failed request
     * dismisses loading and opens the dialog with whatever is known.
     */
    private fun loadDevWiFiList() {
        if ((configNetEntity?.configType == 5 || configNetEntity?.configType == 6) && !haveLoadDevWifiList) {
            showLoadDialog()

            // Read once at call time, so the listener filters with the encryption support known
            // when the request was made.
            val isWepWpa3Match =
                DevSupportWifiEncType.SUPPORT_WEP_WPA_WPA3 == configNetEntity?.devSupportWifiEncType
            mViewModel.getBleDeviceWifiList(this) {success ->
                RaltaraLogUtils.i(TAG, "loadDevWiFiList, _success:$success")
                if (!success){
                    dismissLoadDialog()
                    showChooseWifiDialog()
                }
            }

            // The listener touches views, so its body runs on the UI thread.
            receiveListener = { receiveEntity, isTimeOut ->
                RaltaraLogUtils.i(TAG, "loadDevWiFiList, _entity:$receiveEntity" + ", _isTimeOut:$isTimeOut")
                runOnUiThread {
                    // A timeout on base command 2 ends the wait and opens the dialog. Data on base
                    // command 3 is handled as the list reply, and all other commands are ignored.
                    if (isTimeOut && BleConfigManager.getBaseCmd(2) == receiveEntity.cmd) { //超时
                        dismissLoadDialog()
                        showChooseWifiDialog()
                        return@runOnUiThread
                    }

                    if (BleConfigManager.getBaseCmd(3) == receiveEntity.cmd) {
                        haveLoadDevWifiList = true
                        dismissLoadDialog()

                        val jsonData = receiveEntity.data
                        jsonData?.let { bytes ->
                            val jsonStr = String(bytes)
                            val devWifiList = GsonKit.jsonToEntity<DeviceWifiList>(
                                jsonStr,
                                DeviceWifiList::class.java
                            )

                            RaltaraLogUtils.i(TAG, "deviceWifiList:$devWifiList")
                            devWifiList?.apply {
                                wifiList?.let { list->
                                    val size = list.size
                                    // Sorts the parsed list in place. A single-entry list needs no
                                    // sorting.
                                    if(size > 1) {
                                        // 按照wifi信号强度降序
                                        list.sortByDescending { wifiData -> wifiData.signal }
                                    }
                                    for (wifiData in list) {
                                        val wifiFrequency = WiFiFrequency.FREQUENCY_2_4G
                                        val wifiEncryptType = WiFiEncryptType.entries.find { item ->
                                            item.type == wifiData.encrypt
                                        } ?: WiFiEncryptType.WPA
                                        val wifiValid = mViewModel.wifiIsValid(
                                            wifiData.ssid,
                                            wifiFrequency,
                                            false,
                                            wifiEncryptType,
                                            isWepWpa3Match
                                        )
                                        // 过滤非法wifi列表
                                        if (wifiValid) {
                                            deviceWifiList.add(wifiData)
                                        } else {
                                            haveFilterWifi = true
                                        }
                                    }

                                    // Same default fill as the device-penetration path: only when
                                    // the name field is empty, using the strongest valid entry and
                                    // its saved password.
                                    if (deviceWifiList.isNotEmpty() && TextUtils.isEmpty(binding.etWifi.text?.toString())) {
                                        val wifiData = deviceWifiList[0]
                                        this@ConfigWifiActivity.binding.etWifi.setText(wifiData.ssid)
                                        this@ConfigWifiActivity.binding.etWifi.setSelection(wifiData.ssid.length)

                                        val pwd =
                                            ConfigNetKVUtils.instance.getConfigWifiInfo(wifiData.ssid)
                                        this@ConfigWifiActivity.binding.etPwd.setText(pwd)
                                        this@ConfigWifiActivity.binding.etPwd.setSelection(pwd.length)
                                    }
                                }
                            }
                        }
                        showChooseWifiDialog()
                    }
                }
            }
            // Registered only on this BLE path. The field keeps the reference for removal in
            // onDestroy.
            BleConfigManager.addReceiveDataListener(receiveListener!!)
        } else {
            showChooseWifiDialog()
        }
    }

    /**
     * Without location access, the hint row and settings link appear, and the name box gets an
     * outlined background, 12/16 dp padding and 12 dp side margins. With access, these are hidden,
     * padding is removed and the margins become 22 dp. The hint text asks for permission when the
     * fine permission is missing and for the location service otherwise.
     */
    private fun modifyWhetherLocationPermissionUI() {
        val haveLocationPermission = haveLocationPermission()
        val haveCoarseLocation =
            PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (!haveCoarseLocation) {
            binding.tvLocationHint.text = getString(R_2.string.location_permission_hint)
        } else {
            binding.tvLocationHint.text = getString(R_2.string.open_location_server)
        }
        binding.etWifi.hint = getString(if(canInput())  R_2.string.AA2100 else R_2.string.AA2337)
        binding.viewMask.visibility = if(canInput()) View.GONE else View.VISIBLE
        binding.ivLocationHint.visibility = if (haveLocationPermission) View.GONE else View.VISIBLE
        binding.tvLocationHint.visibility = if (haveLocationPermission) View.GONE else View.VISIBLE
        binding.tvSetting.visibility = if (haveLocationPermission) View.GONE else View.VISIBLE
        binding.clWifiName.background =
            if (haveLocationPermission) null else AppCompatResources.getDrawable(
                applicationContext,
                R_2.drawable.bg_round_white_stroke_ccc
            )
        // The name box is clickable only with location access.
        binding.clWifiName.isEnabled = haveLocationPermission

        if (!haveLocationPermission) {
            val p16 = DensityUtil.dip2px(AppEnv.APP, 16)
            val p12 = DensityUtil.dip2px(AppEnv.APP, 12)
            binding.clWifiName.setPadding(p12, p16, p12, p16)
        } else {
            binding.clWifiName.setPadding(0, 0, 0, 0)
        }
        // 设置 margin
        val clWifiNameParams =
            binding.clWifiName.getLayoutParams() as ConstraintLayout.LayoutParams
        val margin = if (!haveLocationPermission)
            DensityUtil.dip2px(AppEnv.APP, 12)
        else
            DensityUtil.dip2px(AppEnv.APP, 22)
        clWifiNameParams.leftMargin = margin
        clWifiNameParams.rightMargin = margin
        binding.clWifiName.setLayoutParams(clWifiNameParams)

        showConfirm5GUI()
    }

    /**
     * The view model handles network changes only when both the fine permission and the cached
     * location flag are on.
     */
    private fun netWorkChange() {
        // 位置权限与位置服务都开启时才处理网络变化
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && isLocationEnable
        ) {
            mViewModel.netWorkChange()
        }
    }

    /**
     * Listens for CONNECTIVITY_ACTION. The helper gets the activity lifecycle along with the
     * receiver, and the field keeps a reference until onDestroy clears it.
     */
    private fun registerNetReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    netWorkChange()
                }
            }
        }
        netWorkChangeReceiver = receiver

        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(
            applicationContext,
            receiver,
            filter,
            true,
            lifecycle
        )
    }

    /**
     * If access is already complete, it registers the receiver, refreshes the entity and redraws
     * the UI without asking. Otherwise it requests location permission. On acceptance it opens
     * location settings if the service is off. On permanent refusal it opens app settings only if
     * no system dialog was showing at request time.
     */
    private fun requestPermission() {
        var isRequesting = false
        val permissions = locationPermission()
        val hasPermission = this.checkPermissions(
            *permissions
        )
        // Holds the cached field value, so a location service turned on since the last onResume is
        // not seen here.
        val isLocationEnable = this.isLocationEnable
        if (hasPermission && isLocationEnable) {
            RaltaraLogUtils.i(TAG, "initConfigNetEntity again after user agree permission")
            registerNetReceiver()
            val wifiName = configNetEntity?.wifiName ?: ""
            val wifiPwd = configNetEntity?.wifiPwd ?: ""
            initConfigNetEntity(wifiName, wifiPwd)
            modifyWhetherLocationPermissionUI()
            return
        }

        val firstPermission = permissions[0]
        // Sampled before the request, so a permanent refusal reported with no system dialog shown
        // sends the user to app settings.
        isRequesting = this.checkIfPermissionDialogShown(firstPermission)
        PermissionUtils.getPermissionCombined(this, { _, type ->
            showWifiDropdown()
            if (PermissionUtils.PermissionResultType.ACCEPT == type) {
                if (!this.isLocationEnable) {
                    goToOpenLocation = true
                    LocationUtils.toLocationSourceSettings(this)
                }
                registerNetReceiver()
                val wifiName = configNetEntity?.wifiName ?: ""
                val wifiPwd = configNetEntity?.wifiPwd ?: ""
                initConfigNetEntity(wifiName, wifiPwd)
                modifyWhetherLocationPermissionUI()
            } else if (PermissionUtils.PermissionResultType.REFUSE_FOREVER == type) {
                if (!isRequesting) {
                    this.goToPermissionSetting()
                    goToOpenLocation = true
                }
                isRequesting = false
            }
        }, *permissions)
    }

    /**
     * Serialises the entity with createConfigNetStr and sends it through the view model over BLE.
     */
    private fun sendBleWifiConfigData(configNetEntity: ConfigNetEntity) {
        val configNetStr = configNetEntity.createConfigNetStr()
        RaltaraLogUtils.i(TAG, "sendBleWifiConfigData:$configNetStr")
        mViewModel.sendBleConfigMsg(this,configNetStr)
    }

    /**
     * Shows the entered name and password, preferring the fields over the entity, and flags a 5G
     * issue when the chosen network is 5 GHz but the device's channel mask lacks the 5G bit. Only
     * a positive choice continues, to WaitConfigTypeActivity or go2DifferentConfigWay.
     */
    private fun show5GWifiDialog(token: String?, v4GQRCodeConfig: Boolean) {
        val onConfigWifiDialogClickListener: ((isNext: Boolean) -> Unit) = { isNext ->
            if (isNext) {
                if (isConfigWifiType) {
                    configNetEntity?.let {
                        WaitConfigTypeActivity.starConfigWifiActivity(
                            this,
                            it
                        )
                    }
                } else {
                    go2DifferentConfigWay(token, v4GQRCodeConfig)
                }
            }
        }
        val dialog = ConfirmFiveGWiFiDialog(this, onConfigWifiDialogClickListener)
        RaltaraLogUtils.i(TAG, "show5GWifiDialog: configNetEntity = ${configNetEntity}")
        configNetEntity?.let {
            val wifiName = binding.etWifi.text?.toString()?.takeIf { it.isNotEmpty() } ?: configNetEntity?.wifiName ?: ""
            val wifiPwd = binding.etPwd.text?.toString()?.takeIf { it.isNotEmpty() } ?: configNetEntity?.wifiPwd ?: ""
            dialog.setWiFiInfo(wifiName, wifiPwd)
            if (it.wifiFrequency == WiFiFrequency.FREQUENCY_5G && BitUtils.getBitValue(it.devSupportWifiChannel, ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value) != 1 ) {
                // 设备不支持5G做处理
                dialog.show5GIssue(true)
            } else {
                dialog.show5GIssue(false)
            }
        }
        dialog.show()
    }

    /**
     * Confirming requests a new token with the 4G flag false, without checking for a stored token.
     * The result comes back through tokenEvent.
     */
    private fun showCheckPwdDialog() {
        val dialog = getDialog(R_2.string.AA2098, R_2.string.keep_adding, R_2.string.AA2097)
        dialog.apply {
            setRightBtnColor(resources.getColor(R_2.color.dialog_btn_red))
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    configNetEntity?.apply {
                        showLoadDialog()
                        mViewModel.getNetToken(false)
                    }
                }

                override fun onLeftBtnClick() {

                }
            })
            show()
        }
    }

    /**
     * Returns true on every path. Saved successful networks are trimmed of 5 GHz entries when the
     * device lacks 5G, and of WPA3 entries unless the device supports WEP/WPA/WPA3. The scan list
     * uses the same two flags.
     */
    private fun showChooseWifiDialog(): Boolean {
        chooseWifiDialog?.let {
            if (it.isShowing) {
                RaltaraLogUtils.i(TAG, "ChooseWifiDialog is already showing.")
                userSelectInput = false
                return true
            }
        }

        val wifiInfoEntityList = ConfigNetKVUtils.instance.getConfigWifiInfoSuccess()
        RaltaraLogUtils.i(TAG, "wifiInfoEntityList:$wifiInfoEntityList")

        val support5GWifi = configNetEntity?.support5GWifi() ?: false
        val isWepWpa3Match =
            DevSupportWifiEncType.SUPPORT_WEP_WPA_WPA3 == configNetEntity?.devSupportWifiEncType
        wifiInfoEntityList.removeIf {
            !support5GWifi && it.wifiFrequency == WiFiFrequency.FREQUENCY_5G.type
        }
        wifiInfoEntityList.removeIf {
            !isWepWpa3Match && it.wifiEncType == WiFiEncryptType.WPA3.type
        }
        val wifiList = mViewModel.getWifiList(
            deviceWifiList,
            haveLocationPermission(),
            support5GWifi,
            isWepWpa3Match
        )
        val scanResults = wifiList.second
        if(!haveFilterWifi) {
            haveFilterWifi = wifiList.first
        }
        // For BLE config with no networks, the name field loses focus, which recomputes the hint
        // and mask through its focus listener.
        if(scanResults.isEmpty() && (configNetEntity?.configType == 6 || configNetEntity?.configType == 5)) {
            RaltaraLogUtils.i(TAG, "wifiList is empty and config By ble")
            binding.etWifi.clearFocus()
        }

        // Choosing manual entry removes the mask and opens the keyboard. Choosing a network fills
        // the name and then its saved password, and the later setText replaces the one the name
        // watcher set.
        val builder = ChooseScanWifiDialog.Builder(this, onWifiSelected = { result ->
            RaltaraLogUtils.i(TAG, "ChooseWifiDialog Selected: $result")
            if(result.insertWifi) {
                userSelectInput = true
                binding.viewMask.visibility = View.GONE
                showOrHideInputWindow(true)
            } else {
                binding.etWifi.setText(result.result.SSID)
                val pwd = ConfigNetKVUtils.instance.getConfigWifiInfo(result.result.SSID)
                binding.etPwd.setText(pwd)
                binding.etWifi.clearFocus()
            }
            chooseWifiDialog?.dismiss()
        })
            .setInitialScanResults(scanResults)
            .setLocalWifiList(wifiInfoEntityList)
            .setSelectWifiSSID(binding.etWifi.text?.toString())
            .setHaveFilter(haveFilterWifi)
            .setOnRefreshListener(onRefresh = {
                lifecycleScope.launch {
                    // 重新获取wifi列表并刷新弹窗
                    val refreshWifiList = mViewModel.getWifiList(
                        deviceWifiList,
                        haveLocationPermission(),
                        support5GWifi,
                        isWepWpa3Match
                    )
                    // A refresh can set the filter flag but never clears it, matching the latch on
                    // the initial list.
                    if (!haveFilterWifi) {
                        haveFilterWifi = refreshWifiList.first
                    }
                    chooseWifiDialog?.updateScanResults(refreshWifiList.second, haveFilterWifi)
                }
            })
            .setOnWifiDeleteListener(onDelete = {
                val removeEntry =
                    wifiInfoEntityList.firstOrNull { entry -> entry.SSID == it.SSID }
                removeEntry?.let {
                    // Removes the first saved entry with the same SSID. The reduced list is saved
                    // back, and the dialog is redrawn with the scan results built when it opened.
                    wifiInfoEntityList.remove(it)
                }
                ConfigNetKVUtils.instance.setConfigWifiInfoSuccess(wifiInfoEntityList)
                chooseWifiDialog?.updateScanResults(scanResults, haveFilterWifi)
            })
        chooseWifiDialog = builder.build()
        userSelectInput = false
        chooseWifiDialog?.show()

        return true
    }

    /**
     * Shows the 5G hint only when the device channel mask equals the 2.4G bit alone and coarse
     * location is granted. This method never hides the hint.
     */
    private fun showConfirm5GUI() {
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) && configNetEntity != null
        ) {
            configNetEntity?.apply {
                val value = BitUtils.changeBitValue(0, ConfigNetEntity.WifiChannelBit.CHANNEL_2_4G.value, true)
                if (value == this.devSupportWifiChannel) {
                    binding.llConfirm5g.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the dialog once and reuses it. Confirming opens system Wi-Fi settings in a new task.
     * A dialog already showing is dismissed and shown again.
     */
    private fun showConnectWifiDialog() {
        RaltaraLogUtils.i(TAG, "showConnectWifiDialog")
        if (connectWifiDialog == null) {
            connectWifiDialog = ConfirmWithTitleDialog.Builder(this)
                .noTitle(true)
                .msg(getString(R_2.string.please_connect_wifi))
                .build()
        }
        connectWifiDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                connectWifiDialog?.dismiss()
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })
        if (connectWifiDialog?.isShowing == true) {
            connectWifiDialog?.dismiss()
        }
        connectWifiDialog?.show()
    }

    /**
     * Confirming goes to the length check when the entity's password has 1 to 7 characters, and
     * otherwise to verifyGetToken(false).
     */
    private fun showEmptyPwdDialog() {
        val dialog = getDialog(R_2.string.AA2098, R_2.string.keep_adding, R_2.string.AA2097)
        dialog.apply {
            setRightBtnColor(resources.getColor(R_2.color.dialog_btn_red))
            setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    configNetEntity?.let {
                        if (it.wifiPwd.length in (1..7)) {
                            showCheckPwdDialog()
                        } else {
                            verifyGetToken(false)
                        }
                    }
                }

                override fun onLeftBtnClick() {

                }
            })
            show()
        }
    }

    /**
     * When an entity exists, reports the failed bind-token step through ConfigFailedKits with
     * empty extra fields, then shows a message dialog that only closes.
     */
    private fun showGetTokenFailedDialog() {
        configNetEntity?.apply {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this@ConfigWifiActivity,
                this,
                ConfigFailedStep.GET_BIND_TOKEN_FAILED.step,
                "",
                ""
            )
        }
        val dialog = ConfirmWithTitleDialog.Builder(this)
                .msg(getString(R_2.string.other_was_checking))
                .noTitle(true)
                .build()
        dialog.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Showing requests focus, sets the manual-entry hint and asks for the keyboard 333 ms later,
     * moving the cursor to the end. Hiding closes the keyboard and clears focus.
     */
    private fun showOrHideInputWindow(show: Boolean){
        RaltaraLogUtils.i(TAG, "showOrHideInputWindow, show:$show")

        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        if(show) {
            // 获取焦点
            binding.etWifi.requestFocus()
            // 显示提示文字
            binding.etWifi.hint = getString(R_2.string.AA2100)
            // 延迟显示软键盘
            binding.etWifi.postDelayed({
                imm?.showSoftInput(binding.etWifi, InputMethodManager.SHOW_IMPLICIT)
            }, 333)
            // 光标移至末尾
            val length = binding.etWifi.text?.length
            if (length != null) {
                binding.etWifi.setSelection(length)
            }
        } else {
            imm?.hideSoftInputFromWindow(binding.etWifi.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            binding.etWifi.clearFocus()
        }
    }

    /**
     * Created once. The callbacks are reassigned on each call, and show runs only when the dialog
     * is not already visible.
     */
    private fun showScanWifiPwdDialog() {
        if (scanWifiPwdDialog == null) {
            scanWifiPwdDialog = ScanWifiQrCodeDialog(this)
        }
        scanWifiPwdDialog?.setOnScanWifiDialogCallback(object :
            ScanWifiQrCodeDialog.OnScanWifiDialogCallback {
            override fun onClose() {
                scanWifiPwdDialog?.dismiss()
            }

            override fun onScanAlbumQRCode() {
                RaltaraLogUtils.i(TAG, "onScanAlbumQRCode")
                // The picker opens before the dialog closes. Its result comes back through
                // chooseImageRegister.
                chooseSystemImage()
                scanWifiPwdDialog?.dismiss()
            }

            override fun onSearchWifi() {
                RaltaraLogUtils.i(TAG, "onSearchWifi")
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })
        scanWifiPwdDialog?.apply {
            if (!isShowing) {
                show()
            }
        }

    }

    /**
     * The drop-down appears with location access, or always for BLE types 5 and 6, where the
     * device supplies the list.
     */
    private fun showWifiDropdown() {
        val haveLocationPermission = haveLocationPermission()
        val isBlueconfig =
            configNetEntity?.configType == 5 || configNetEntity?.configType == 6
        binding.ivDropDown.visibility =
            if ( haveLocationPermission || isBlueconfig) View.VISIBLE else View.GONE
    }

    /**
     * An info dialog with left-aligned text whose confirm button only closes it.
     */
    private fun showWifiRequireDialog() {
        val dialog = ConfirmWithTitleDialog.Builder(this)
            .title(getString(R_2.string.camera_wifi_require))
            .msg(getString(R_2.string.AA2153))
            .build()
        dialog.setMsgGravity(Gravity.START)
        dialog.show()
        dialog.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
            override fun onConfirm() {
                dialog.dismiss()
            }
        })
    }

    /**
     * Looks for the exact SSID among the scan results, filtered by the device's 5G and WPA3
     * support. The first match sets name, password, frequency and encryption on the entity and
     * returns true. Without a match the entity is left for the caller to handle.
     */
    private fun ssidHaveInList(ssid: String?, wifiPwd: String?): Boolean {
        val support5GWifi = configNetEntity?.support5GWifi() ?: false
        val isWepWpa3Match =
            DevSupportWifiEncType.SUPPORT_WEP_WPA_WPA3 == configNetEntity?.devSupportWifiEncType

        val scanResults = mViewModel.getWifiList(
            deviceWifiList,
            haveLocationPermission(),
            support5GWifi,
            isWepWpa3Match
        ).second
        for (scanResult in scanResults) {
            if (ssid == scanResult.SSID) {
                configNetEntity?.wifiName = ssid
                configNetEntity?.wifiPwd = wifiPwd
                // Frequency is judged from the scan result's frequency value, so only a 5 GHz
                // match marks the entity 5G.
                val wifiFrequency = if (NetworkUtils.is5GWifi(scanResult.frequency)) {
                    WiFiFrequency.FREQUENCY_5G
                } else {
                    WiFiFrequency.FREQUENCY_2_4G
                }
                configNetEntity?.wifiFrequency = wifiFrequency
                RaltaraLogUtils.i(TAG, "scanResult:$scanResult")
                getWifiType(scanResult.capabilities)
                return true
            }
        }

        return false
    }

    /**
     * A stored token is reused by posting the same two-key map that the view model would post. The
     * tokenEvent observer therefore handles fresh and stored tokens the same way.
     */
    private fun verifyGetToken(v4GQRCodeConfig: Boolean) {
        if (TextUtils.isEmpty(configNetEntity?.token)) {
            showLoadDialog()
            mViewModel.getNetToken(v4GQRCodeConfig)
        } else {
            val result: MutableMap<String, Any> = HashMap()
            result["key_config_token"] = configNetEntity?.token!!
            result["key_v_4g_config"] = v4GQRCodeConfig
            mViewModel.tokenEvent.postValue(result)
        }
    }

    override fun dismissLoadDialog() {
        loadingDialog?.dismiss()
    }

    override fun getTitleView(): View {
        return binding.tlTitle
    }

    /**
     * After the network check, a device with a zero channel mask and a device id is asked for its
     * frequency support, and the 5G hint is evaluated once that answer arrives. A non-zero mask is
     * evaluated at once.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        netWorkChange()

        configNetEntity?.let {
            if (it.devSupportWifiChannel == 0) {
                val deviceId = it.mDeviceId
                if (!TextUtils.isEmpty(deviceId)) {
                    mViewModel.queryDeviceFrequency(deviceId) { channel ->
                        it.devSupportWifiChannel = channel
                        showConfirm5GUI()
                    }
                }
            } else {
                showConfirm5GUI()
            }
        }
    }

    /**
     * Unchecked cast. The base class uses the returned class to create the view model.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ConfigWifiVM::class.java as Class<T>
    }

    /**
     * The binding must be set before initView and the UI refreshers, since they all read binding.
     */
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding =
            DataBindingUtil.setContentView<ActivityConfigWifiBinding>(this, com.landalia.compo_impl_config_net.R_2.layout.activity_config_wifi)
        initView()
        showWifiDropdown()
        modifyWhetherLocationPermissionUI()

        // Registered while the activity is being created, as AndroidX requires before it starts. A
        // decoded QR result fills name and then password, so the decoded password replaces the
        // saved one that the name watcher set. A failed decode shows a toast and the device's
        // error issue.
        chooseImageRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(Activity.RESULT_OK == it.resultCode){
                it.data?.data?.also {uri->
                    mViewModel.onGalleryResult(uri) { wifiInfo ->
                        RaltaraLogUtils.i(TAG, "_wifiInfo:$wifiInfo")
                        if (wifiInfo != null) {
                            binding.etWifi.setText(wifiInfo.ssid)
                            binding.etPwd.setText(wifiInfo.pwd)
                        } else {
                            GwToast.showShort(R_2.string.qword_error)
                            configNetEntity?.let {entity->
                                mViewModel.showErrorIssueIfContains(this, entity.mDeviceId)
                            }
                        }
                    }
                }
            }
        }

        // Subscribes to passthrough messages only if the backstage task component is available.
        val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskApi?.addPassthroughMsgListener(this)
    }

    /**
     * Undoes the registrations made by this screen: the BLE listener, the passthrough listener,
     * the connect dialog, the error issue and permission subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        RaltaraLogUtils.i(TAG, "onDestroy")
        netWorkChangeReceiver = null
        receiveListener?.let {
            BleConfigManager.removeReceiveDataListener(it)
        }

        val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskApi?.removePassthroughMsgListener(this)

        connectWifiDialog?.dismiss()
        mViewModel.hideErrorIssueIfContains()
        PermissionUtils.clearSubscription()
    }

    /**
     * Re-reads the intent but keeps the earlier name and password when the new entity lacks them.
     * Example: returning with an entity whose wifiName is empty restores the previous name.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        RaltaraLogUtils.i(TAG, "onNewIntent")
        // 保存返回时的 wifi 信息
        intent?.let {
            // 保存当前的关键字段，防止丢失
            val savedWifiName = configNetEntity?.wifiName
            val savedWifiPwd = configNetEntity?.wifiPwd

            // 重新解析 intent 参数
            onParseParams(intent)

            // 如果新的 configNetEntity 中字段为空但之前有保存的值，则恢复
            if (configNetEntity?.wifiName.isNullOrEmpty() && !savedWifiName.isNullOrEmpty()) {
                configNetEntity?.wifiName = savedWifiName
            }
            if (configNetEntity?.wifiPwd.isNullOrEmpty() && !savedWifiPwd.isNullOrEmpty()) {
                configNetEntity?.wifiPwd = savedWifiPwd
            }

            RaltaraLogUtils.i(TAG, "onNewIntent restored: wifiName=${configNetEntity?.wifiName}, wifiPwdEmpty=${configNetEntity?.wifiPwd.isNullOrEmpty()}")
        }
    }

    /**
     * The entity extra must be present. A missing extra makes this non-null cast throw.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        this.configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity
        isConfigWifiType = intent.getBooleanExtra(KEY_CONFIG_WIFI_TYPE, false)
        RaltaraLogUtils.i(TAG, "configNetEntity:" + configNetEntity)
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
    }

    /**
     * Only messages for this entity's device id are decoded as text and passed to the view model.
     */
    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        RaltaraLogUtils.i(TAG, "onReceiveChange: deviceId=$deviceId, bytes=${bytes.contentToString()}")
        if(configNetEntity?.mDeviceId != null && deviceId == configNetEntity?.mDeviceId) {
            val msg = String(bytes)
            mViewModel.onWifiModuleStatusReceived(msg)
        }
    }

    /**
     * The location service may have changed in settings, so the cache is refreshed before the
     * button, UI and drop-down are recomputed.
     */
    override fun onResume() {
        super.onResume()
        // 每次返回界面都重新判断是否开启位置信息
        isLocationEnable = LocationUtils.isLocationEnabled(AppEnv.APP)
        enableNext()
        modifyWhetherLocationPermissionUI()
        showWifiDropdown()

        if (goToOpenLocation) {
            netWorkChange()
        }
    }

    /**
     * Created once. Each show hides the text and gives a 10-second timeout with an empty callback.
     */
    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.visibleLoadTxt(false)
        loadingDialog?.showWithTimeout(10 * 1000L) {
        }
    }

    /**
     * tokenEvent carries the keys key_config_token and key_v_4g_config. A non-empty token starts
     * polling device online status and opens the 5G confirm dialog. An empty or missing token
     * shows the failure dialog, and an empty token also shows the device's error issue.
     */
    override fun initLiveData(viewModel: ConfigWifiVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.tokenEvent.observe(this) {
            dismissLoadDialog()
            it?.apply {
                val token = this["key_config_token"] as String
                val v4GQRCodeConfig = this["key_v_4g_config"] as Boolean
                if (!TextUtils.isEmpty(token)) {
                    DevOnlineStatusMgr.startLoopQueryDevOnlineStatus()
                    configNetEntity?.apply {
                        show5GWifiDialog(token, v4GQRCodeConfig)
                    } ?: kotlin.run {
                        showGetTokenFailedDialog()
                    }
                } else {
                    showGetTokenFailedDialog()
                    configNetEntity?.let { entity ->
                        mViewModel.showErrorIssueIfContains(this@ConfigWifiActivity, entity.mDeviceId)
                    } ?: kotlin.run {
                        showGetTokenFailedDialog()
                    }
                }
            } ?: kotlin.run {
                showGetTokenFailedDialog()
            }
        }

        // Either bus event closes this screen.
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            finish()
        }

        LiveEventBus.get<Boolean>("key_change_config_type").observe(this) {
            finish()
        }

        // The current SSID arrives with surrounding quotes removed, so "\"Home\"" becomes Home.
        // Its scan result is passed to appendWifiInfo, and the fields are filled only if the
        // network is valid as WPA under the device's 5G and WPA3 support. enableNext runs in every
        // case.
        mViewModel.wifiSsid.observe(this, Observer {
            var ssid = it?.ssid ?: ""
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            val defaultScanResult = WifiUtils.getInstance().lists.firstOrNull { item ->
                item.SSID == ssid
            }
            val result = viewModel.appendWifiInfo(defaultScanResult)
            RaltaraLogUtils.i(TAG, "_wifiInfo = $it, result = $result")
            if (it != null) {
                val wifiFrequency = if (NetworkUtils.is5GWifi(it.frequency)) {
                    WiFiFrequency.FREQUENCY_5G
                } else {
                    WiFiFrequency.FREQUENCY_2_4G
                }
                if (mViewModel.wifiIsValid(
                        ssid,
                        wifiFrequency,
                        configNetEntity?.support5GWifi() ?: false,
                        WiFiEncryptType.WPA,
                        (this.configNetEntity?.devSupportWifiEncType == DevSupportWifiEncType.SUPPORT_WEP_WPA_WPA3)
                    )
                ) {
                    val pwd = ConfigNetKVUtils.instance.getConfigWifiInfo(ssid)

                    binding.etWifi.setText(ssid)
                    binding.etPwd.setText(pwd)
                    binding.etWifi.setSelection(ssid.length)
                    if (!TextUtils.isEmpty(pwd)) {
                        binding.etPwd.setSelection(pwd.length)
                    }
                }
            }
            enableNext()
        })
    }

    /**
     * Both starters put the entity under KEY_CONFIG_NET_ENTITY. Only startConfigWifiActivity sets
     * the config-Wi-Fi-type flag.
     */
    companion object {
        private const val TAG = "ConfigWifiActivity"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        private const val KEY_CONFIG_WIFI_TYPE = "key_config_wifi_type"

        @JvmStatic
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ConfigWifiActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }

        fun startConfigWifiActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ConfigWifiActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_CONFIG_WIFI_TYPE, true)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }
}
