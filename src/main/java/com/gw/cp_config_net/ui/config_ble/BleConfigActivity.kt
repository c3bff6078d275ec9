/*
 * Runs the Bluetooth pairing step of network configuration. It checks location and Bluetooth
 * permissions, starts a BLE scan through the view model, lists the matching devices, and moves on
 * to Wi-Fi configuration once the device answers. initData registers a Bluetooth state receiver
 * and a receive listener on BleConfigManager, then runs the chain checkLocationPermission →
 * checkBlePermission → scanDeviceBle. Permission handlers, dialogs and scan timeouts all post to
 * the view model's scanState, and initLiveData turns that state into which of five panels is
 * visible. configNetEntity must be assigned before initData, and onDestroy undoes the
 * registrations and releases the BLE connection.
 */
package com.gw.cp_config_net.ui.config_ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigActivityBleConfigBinding
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.ScanState
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_widget.dialog.CommonDialog
import com.peldania.lib_widget.permission.PermissionDialogUtils
import com.peldania.lib_widget.title.WidgetCommonTitleView
import com.peldania.resource.R as ResourceR
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.device.DeviceUtils
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.entity.ReceiveEntity
import com.therouter.TheRouter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
@AndroidEntryPoint
class BleConfigActivity :
    Hilt_BleConfigActivity<ConfigActivityBleConfigBinding, BleConfigVM>() {

    companion object {
        private const val TAG = "BleConfigActivity"
        /**
         * Request code compared in onRequestPermissionsResult; a match re-runs the onRestart
         * checks.
         */
        private const val REQUEST_BLUETOOTH_PERMISSIONS = 100
    }

    /**
     * Shares a single adapter for the whole screen; initView gives it the product icon, the name
     * and the connect callback once.
     */
    private val bleDeviceAdapter = ScanBlueDeviceAdapter()

    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private var bleStateReceiver: BleReceiver? = null

    /**
     * Built on first use and reused, so repeated STATE_OFF broadcasts reshow one dialog instead of
     * stacking new ones.
     */
    private var openBleDialog: CommonDialog? = null

    /**
     * The lambda is kept in a field because removeReceiveDataListener in onDestroy needs the same
     * instance that was added.
     */
    private var receiveListener: ((ReceiveEntity, Boolean) -> Unit)? = null

    @Inject
    lateinit var appConfigApi: IAppConfigApi

    /**
     * Read by initData, initView and every scan, so it must be set before the activity
     * initialises; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var configNetEntity: ConfigNetEntity

    override val layoutId: Int
        get() = R.layout.config_activity_ble_config

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; it only holds when the requested T is BleConfigVM.
        return BleConfigVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model gets the entity before initBleConfig. The receiver is registered before
        // the permission checks, so switching Bluetooth on later restarts the chain through the
        // STATE_ON branch.
        mViewModel.initData(configNetEntity)
        mViewModel.initBleConfig()
        registerBleReceiver()
        RaltaraLogUtils.i(TAG, "GpsEnabled : ${mViewModel.isGpsEnabled()}")
        checkLocationPermission()
        // Handles replies from the device. A cmd equal to getBaseCmd(1) posts loading state 1,
        // stops scanning and posts a jump to the Wi-Fi config route, carrying configNetEntity as
        // "param_config". A cmd equal to getBaseCmd(5) only logs and releases the connection. Any
        // other cmd is ignored.
        receiveListener = { receiveEntity, timeOut ->
            if (BleConfigManager.getBaseCmd(1) == receiveEntity.cmd) {
                mViewModel.loadDialogState.postValue(1)
                BleConfigManager.stopScan(this@BleConfigActivity)
                mViewModel.pageJumpData.postValue(
                    PageJumpData(
                        TheRouter.build("jalvovel://config_net/wifi_config")
                            .withSerializable("param_config", configNetEntity)
                    )
                )
            } else if (BleConfigManager.getBaseCmd(5) == receiveEntity.cmd) {
                RaltaraLogUtils.i(TAG, "TYPE_RECEIVE_SET_WIFI_PWD")
                BleConfigManager.releaseConnect(this@BleConfigActivity)
            }
        }
        // The non-null assertion holds because the listener was assigned just above.
        BleConfigManager.addReceiveDataListener(receiveListener!!)
    }

    override fun initView() {
        mViewBinding.layoutTitle.setTitleListener(object : WidgetCommonTitleView.OnTitleClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
        mViewBinding.btnScanAgain.setOnClickListener {
            // A null productId becomes an empty string, and the name pattern is derived from
            // whatever config that lookup returns, as in scanDeviceBle.
            val pConfig = appConfigApi.getDevConfigByPid(configNetEntity.productId ?: "")
            val devBleName = configNetEntity.getBleNameReg(pConfig)
            // The callback runs when the scan gives up and switches the screen to the no-device
            // panel.
            mViewModel.scanAndConnectBle(this, devBleName) {
                mViewModel.scanState.postValue(ScanState.SCAN_TIMEOUT)
            }
        }
        mViewBinding.rvBleDevices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mViewBinding.rvBleDevices.adapter = bleDeviceAdapter
        val config = configNetEntity.devConfigEntity
        bleDeviceAdapter.setIcon(config?.productImageURL_A)
        bleDeviceAdapter.setDevName(config?.productName ?: configNetEntity.devModel)
        // The tapped list item and the entity's deviceId go to the view model's connect call.
        bleDeviceAdapter.setOnConnectBtnClick {
            mViewModel.connectBle(configNetEntity.deviceId, it)
        }
        initBlePermissionNotice()
        initLocationPermissionNotice()
    }

    override fun initLiveData(
        viewModel: BleConfigVM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each handled state shows exactly one of the five panels and hides the other four.
        // Unlisted states leave the layout as it was.
        viewModel.scanState.observe(this@BleConfigActivity) {
            RaltaraLogUtils.i(TAG, "scanState $it")
            when (it) {
                ScanState.PERMISSION_BLE_DENIAL -> {
                    mViewBinding.layoutBleClose.isVisible = true
                    mViewBinding.layoutLocationClose.isVisible = false
                    mViewBinding.rvBleDevices.isVisible = false
                    mViewBinding.layoutScan.isVisible = false
                    mViewBinding.layoutNoDev.isVisible = false
                }
                ScanState.PERMISSION_GPS_DISABLED -> {
                    mViewBinding.layoutBleClose.isVisible = false
                    mViewBinding.layoutLocationClose.isVisible = true
                    mViewBinding.rvBleDevices.isVisible = false
                    mViewBinding.layoutScan.isVisible = false
                    mViewBinding.layoutNoDev.isVisible = false
                }
                ScanState.SCANNING -> {
                    mViewBinding.layoutBleClose.isVisible = false
                    mViewBinding.layoutLocationClose.isVisible = false
                    mViewBinding.rvBleDevices.isVisible = false
                    mViewBinding.layoutScan.isVisible = true
                    mViewBinding.layoutNoDev.isVisible = false
                }
                ScanState.SCAN_TIMEOUT -> {
                    mViewBinding.layoutBleClose.isVisible = false
                    mViewBinding.layoutLocationClose.isVisible = false
                    mViewBinding.rvBleDevices.isVisible = false
                    mViewBinding.layoutScan.isVisible = false
                    mViewBinding.layoutNoDev.isVisible = true
                }
                ScanState.FIND_DEV -> {
                    mViewBinding.layoutBleClose.isVisible = false
                    mViewBinding.layoutLocationClose.isVisible = false
                    mViewBinding.rvBleDevices.isVisible = true
                    mViewBinding.layoutScan.isVisible = false
                    mViewBinding.layoutNoDev.isVisible = false
                }

                else -> {}
            }
        }
        viewModel.scanResultListLiveData.observe(this) {
            bleDeviceAdapter.updateData(it)
        }
    }

    /**
     * Declared as a member extension so it can reach mViewModel. With location permission it opens
     * location source settings when GPS is off, otherwise the general settings page. Without
     * permission it opens this app's details page.
     */
    fun AppCompatActivity.openLocationSettings() {
        RaltaraLogUtils.i(TAG, "openLocationSettings hasLocationPermissions==${hasLocationPermissions()}")
        if (hasLocationPermissions()) {
            val action = if (!mViewModel.isGpsEnabled()) {
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            } else {
                Settings.ACTION_SETTINGS
            }
            startActivity(Intent(action))
        } else {
            startDetailsInfoActivity()
        }
    }

    private fun initBlePermissionNotice() {
        val allText = getString(ResourceR.string.AA0076)
        val clickableText = getString(ResourceR.string.AA0103)
        // If the link text is not inside the notice, index is -1 and the plain notice is shown
        // without a link.
        val index = allText.indexOf(clickableText)
        if (index != -1) {
            val first = allText.substring(0, index)
            val last = allText.substring(index + clickableText.length, allText.length)
            // Reassembling first, link and last gives back allText, so the span offsets line up
            // with the link text. For example, in "Open Settings now" with link "Settings", index
            // is 5 and the span covers 5 to 13.
            val newText = "$first$clickableText$last"
            val spannableString = SpannableStringBuilder(newText)
            // Colours the link text and its background, and a tap sends the user to Bluetooth
            // settings through goToBleSetting.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RaltaraLogUtils.i(
                        TAG,
                        "The Bluetooth permission is disabled. Please enable it in Settings"
                    )
                    goToBleSetting()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@BleConfigActivity, ResourceR.color.color_4a68a6)
                    ds.bgColor = ContextCompat.getColor(this@BleConfigActivity, ResourceR.color.color_f2f3f6)
                }
            }, index, index + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
            mViewBinding.tvBleSetting.movementMethod = LinkMovementMethod.getInstance()
            mViewBinding.tvBleSetting.text = spannableString
        } else {
            mViewBinding.tvBleSetting.text = allText
        }
    }

    /**
     * As in initBlePermissionNotice, allText holds the full notice (AA0071) and clickableText
     * holds the link text (AA0103).
     */
    private fun initLocationPermissionNotice() {
        val clickableText = getString(ResourceR.string.AA0103)
        val allText = getString(ResourceR.string.AA0071)
        // Uses the same splitting as the Bluetooth notice, but a tap runs openLocationSettings
        // instead.
        val index = allText.indexOf(clickableText)
        if (index != -1) {
            val first = allText.substring(0, index)
            val last = allText.substring(index + clickableText.length, allText.length)
            val newText = "$first$clickableText$last"
            val spannableString = SpannableStringBuilder(newText)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RaltaraLogUtils.i(
                        TAG,
                        "The location permission is disabled. Please enable it in Settings"
                    )
                    openLocationSettings()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@BleConfigActivity, ResourceR.color.color_4a68a6)
                    ds.bgColor = ContextCompat.getColor(this@BleConfigActivity, ResourceR.color.color_f2f3f6)
                }
            }, index, index + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvLocationSetting.movementMethod = LinkMovementMethod.getInstance()
            mViewBinding.tvLocationSetting.text = spannableString
        } else {
            mViewBinding.tvLocationSetting.text = allText
        }
    }

    private fun checkLocationPermission() {
        RaltaraLogUtils.i(TAG, "checkLocationPermission")
        // From Android 12 on, location is only checked on Huawei devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || DeviceUtils.getDeviceBrand().uppercase().contains("HUAWEI")) {
            if (mViewModel.isGpsEnabled() && hasLocationPermissions()) {
                checkBlePermission()
                return
            }
            showLocationPermissionDialog()
        } else {
            checkBlePermission()
        }
    }

    private fun checkBlePermission() {
        RaltaraLogUtils.i(TAG, "checkBlePermission")
        // The app permission is checked first, then whether the adapter is on. On Android 12+ the
        // runtime request goes through the generated helper; older versions scan straight away.
        if (!PermissionDialogUtils.hasBluePermissions(this)) {
            showBlePermissionDialog()
            return
        }
        if (!BleConfigManager.bleEnable()) {
            mViewModel.scanState.postValue(ScanState.PERMISSION_BLE_DENIAL)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getBlePermissionWithPermissionCheck()
        } else {
            scanDeviceBle()
        }
    }

    private fun showLocationPermissionDialog() {
        // The first callback shows the location-off panel. The second, logged as a request, asks
        // for location through the generated helper.
        PermissionDialogUtils.showCustomPermissionDialog(
            this@BleConfigActivity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            {
                mViewModel.scanState.postValue(ScanState.PERMISSION_GPS_DISABLED)
            },
            {
                RaltaraLogUtils.i(TAG, "showLocationPermissionDialog requestPermission")
                getLocationPermissionWithPermissionCheck()
            }
        )
    }

    private fun showBlePermissionDialog() {
        PermissionDialogUtils.showCustomPermissionDialog(
            this@BleConfigActivity,
            Manifest.permission.BLUETOOTH,
            {
                mViewModel.scanState.postValue(ScanState.PERMISSION_BLE_DENIAL)
            },
            {
                RaltaraLogUtils.i(TAG, "showBlePermissionDialog requestPermission")
                // Android 12+ needs the new Bluetooth runtime permissions. Older versions route
                // through the location request, whose handler scans directly below S.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    getBlePermissionWithPermissionCheck()
                } else {
                    getLocationPermissionWithPermissionCheck()
                }
            }
        )
    }

    private fun hasLocationPermissions(): Boolean {
        return PermissionDialogUtils.hasLocationPermission(this)
    }

    private fun registerBleReceiver() {
        RaltaraLogUtils.i(TAG, "registerBleReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // STATE_OFF asks the user to turn Bluetooth on, and STATE_ON restarts the permission
        // chain. Intermediate states such as turning on or off are only logged.
        bleStateReceiver = BleReceiver { bleState ->
            RaltaraLogUtils.i(TAG, "ble state:$bleState")
            if (BluetoothAdapter.STATE_OFF == bleState) {
                showOpenBleDialog()
            }
            if (BluetoothAdapter.STATE_ON == bleState) {
                checkLocationPermission()
            }
        }
        registerReceiver(bleStateReceiver, intentFilter)
    }

    private fun showOpenBleDialog() {
        if (openBleDialog == null) {
            openBleDialog = CommonDialog.Builder(this)
                .title(getString(ResourceR.string.AA0438))
                .content(getString(ResourceR.string.AA0439))
                .cancelTxt(getString(ResourceR.string.AA0059))
                .sureTxt(getString(ResourceR.string.AA0103))
                .build()
            // The confirm button tries to enable the adapter and falls back to the settings screen
            // when openBle returns false. Cancel closes the dialog and leaves the page.
            openBleDialog?.setButtonListener({
                dismissOpenBleDialog()
                if (!BleConfigManager.openBle(this@BleConfigActivity)) {
                    goToBleSetting()
                }
            }, {
                dismissOpenBleDialog()
                finish()
            })
        }
        // Prevents calling show on a dialog that is already visible.
        if (openBleDialog?.isShowing == false) {
            openBleDialog?.show()
        }
    }

    private fun dismissOpenBleDialog() {
        openBleDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order: unregister the receiver, stop scanning, drop the listener, then
        // disconnect and release. Release uses applicationContext.
        unregisterReceiver(bleStateReceiver)
        BleConfigManager.stopScan(this)
        if (receiveListener != null) {
            BleConfigManager.removeReceiveDataListener(receiveListener!!)
        }
        receiveListener = null
        BleConfigManager.disConnect(this)
        BleConfigManager.releaseConnect(applicationContext)
    }

    private fun scanDeviceBle() {
        RaltaraLogUtils.i(TAG, "scanDeviceBle")
        // Resolves the BLE name pattern from the product config; deviceSN is read here only for
        // the log line.
        val pConfig = appConfigApi.getDevConfigByPid(configNetEntity.productId ?: "")
        val devBleName = configNetEntity.getBleNameReg(pConfig)
        val deviceSN = configNetEntity.deviceSN
        RaltaraLogUtils.i(TAG, "scanDeviceBle devBleName == $devBleName  deviceSN===$deviceSN")
        mViewModel.scanAndConnectBle(this@BleConfigActivity, devBleName) {
            mViewModel.scanState.postValue(ScanState.SCAN_TIMEOUT)
        }
    }

    /**
     * Runs when the user returns, for example from a settings page. It disconnects any earlier
     * connection, then re-checks GPS and location permission before resuming the Bluetooth chain.
     * Unlike checkLocationPermission, it applies this check on every version and brand.
     */
    override fun onRestart() {
        super.onRestart()
        RaltaraLogUtils.i(TAG, "onRestart")
        BleConfigManager.disConnect(this)
        if (mViewModel.isGpsEnabled() && hasLocationPermissions()) {
            checkBlePermission()
        } else {
            mViewModel.scanState.postValue(ScanState.PERMISSION_GPS_DISABLED)
        }
    }

    fun goToBleSetting() {
        // Without Bluetooth permission only the app details page can help. With it, an off adapter
        // goes to Bluetooth settings, and otherwise the general settings page opens.
        if (!PermissionDialogUtils.hasBluePermissions(this)) {
            startDetailsInfoActivity()
            return
        }
        val action = if (!BleConfigManager.bleEnable()) {
            Settings.ACTION_BLUETOOTH_SETTINGS
        } else {
            Settings.ACTION_SETTINGS
        }
        startActivity(Intent(action))
    }

    private fun startDetailsInfoActivity() {
        // startActivity throws when no activity handles the intent; the exception is caught and
        // printed, so the tap simply does nothing.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    @SuppressLint("NeedOnRequestPermissionsResult")
    fun getBlePermission() {
        RaltaraLogUtils.i(TAG, "getBlePermission")
        if (!BleConfigManager.bleEnable()) {
            mViewModel.scanState.postValue(ScanState.PERMISSION_BLE_DENIAL)
            RaltaraLogUtils.e(TAG, "BleConfigManager.bleEnable == false")
            return
        }
        if (configNetEntity.deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.w(TAG, "getBlePermission deviceId.isNullOrEmpty")
        }
        scanDeviceBle()
    }

    fun getLocationPermission() {
        RaltaraLogUtils.i(TAG, "getLocationPermission")
        // With GPS off the location panel is shown. Below Android 12 there is no Bluetooth runtime
        // permission, so scanning starts directly; on newer versions the Bluetooth check still
        // runs.
        if (!mViewModel.isGpsEnabled()) {
            mViewModel.scanState.postValue(ScanState.PERMISSION_GPS_DISABLED)
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            scanDeviceBle()
        } else {
            checkBlePermission()
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.S)
    fun showBlePermission(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "showBlePermission")
        // Continues the request at once without showing any explanation first.
        request.proceed()
    }

    fun showLocationRationale(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "showLocationRationale")
        // Like the Bluetooth rationale, this proceeds straight to the system prompt.
        request.proceed()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    @SuppressLint("MissingPermission")
    fun deniedBlePermission() {
        RaltaraLogUtils.i(TAG, "deniedBlePermission")
        // A denial shows the Bluetooth-off panel, whose link leads to settings.
        mViewModel.scanState.postValue(ScanState.PERMISSION_BLE_DENIAL)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    @SuppressLint("MissingPermission")
    fun noBlePermission() {
        RaltaraLogUtils.i(TAG, "noBlePermission")
        // Maps to the same panel as a plain denial.
        mViewModel.scanState.postValue(ScanState.PERMISSION_BLE_DENIAL)
    }

    @SuppressLint("MissingPermission")
    fun onLocationDenied() {
        RaltaraLogUtils.i(TAG, "onLocationDenied")
        // A denied location request shows the location-off panel.
        mViewModel.scanState.postValue(ScanState.PERMISSION_GPS_DISABLED)
    }

    @SuppressLint("MissingPermission")
    fun onLocationNeverAsk() {
        RaltaraLogUtils.i(TAG, "onLocationNeverAsk")
        // Handled the same way as a single denial; the user can only recover through the settings
        // link.
        mViewModel.scanState.postValue(ScanState.PERMISSION_GPS_DISABLED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permissions dispatcher
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
        // For this request code the onRestart checks run again, so the screen reflects the new
        // grant state.
        if (requestCode == REQUEST_BLUETOOTH_PERMISSIONS) {
            onRestart()
        }
    }
}
