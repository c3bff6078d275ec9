/*
 * Runs the add-device scan screen. It shows a camera preview with an animated scan line, and it
 * decodes QR codes from the live camera or from a picked gallery image. Decoded barcodes go to
 * decodeQRCode, which asks the view model to verify them. analysisScanResult then dispatches
 * traffic-purchase codes, PC login codes, share links and network-configuration codes. Network
 * codes go through the view model's getBestAddType into go2ReadyActivity, which builds a
 * ConfigNetEntity through initConfigNetEntity and opens the BLE connect, web ready or native ready
 * page. State is shared across these steps: scanSuccess gates the camera callback, and
 * qrCodeScanNetworkMode and devConfigFun are filled during analysis and read when the entity is
 * built. Permission, location and Bluetooth dialogs must be satisfied before the nearby-BLE device
 * list opens.
 */
package com.landalia.compo_impl_confignet.ui.scan

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.google.mlkit.vision.barcode.common.Barcode
import com.gw.lib_qrcode_google.QRCodeUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.bitmap_utils.BitmapUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonTopImageDialog
import com.landalia.compo_api_account.api.login.PCLoginApi
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_config_net.databinding.ActivityScanQrCodeBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.compo_impl_confignet.entity.QRcodeAddDevice
import com.landalia.compo_impl_confignet.entity.QRcodeScanNetworkMode
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.confirm_4g.Confirm4GActivity
import com.landalia.compo_impl_confignet.ui.confirm_4g.Confirm4GRechargeActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.deviceready.DeviceReadyActivity
import com.landalia.compo_impl_confignet.ui.errorqrcode.ErrorQRCodeActivity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.compo_impl_confignet.ui.scan.dialog.PrePermissionDialog
import com.landalia.compo_impl_confignet.ui.scan.dialog.ScanBleDeviceDialog
import com.landalia.compo_impl_confignet.ui.web_ready.WebReadyActivity
import com.landalia.compo_impl_confignet.utils.BleSDKInitKit
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.compo_impl_confignet.utils.GlideEngine
import com.landalia.compo_impl_confignet.utils.RandomPwdUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.dialogx.CommonDialogX
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.bleEnable
import com.landalia.lib_permission.cameraPermission
import com.landalia.lib_permission.checkIfPermissionDialogShown
import com.landalia.lib_permission.goToBleSetting
import com.landalia.lib_permission.requestGalleryPermission
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.loading.LoadingDialog
import com.landalia.picture_select.initPictureSelectorStyle
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.ScanShareQRCode
import com.landalia.t_saas.kits.GuestBindAndUnbindUtils
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.libzxing.utils.BeepManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.component_modules.api_plugin.IPluginApi

import java.io.File
import java.util.ArrayList

import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.config.SelectMimeType

import unnamed.PhotoPermissionDialog

import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * Scan page built on ABaseMVVMActivity with ScanQRCodeVM as its view model. Started normally it
 * configures new devices; started with the "TYPE_4G_RECHARGE" extra it only accepts traffic-charge
 * codes and returns the ICCID to the caller through setResult.
 */
class ScanQRCodeActivity : ABaseMVVMActivity<ScanQRCodeVM>() {

    /**
     * Filled from devConnectInfo.devFuncCfg after the server lookup; initConfigNetEntity reads bit
     * 2 of it to choose battery or plugged charge type for IoT devices, and null falls back to
     * plugged.
     */
    private var devConfigFun: Int? = null // 设备config指令
    /**
     * Parsed network-mode data of the last scanned code. onResume clears it, so flows started from
     * the device-type buttons build their entity without QR-derived support modes or Wi-Fi bands.
     */
    private var qrCodeScanNetworkMode: QRcodeScanNetworkMode? = null

    /**
     * Holds the string extra read in onParseParams; only the exact value "TYPE_4G_RECHARGE"
     * switches on recharge mode. Several methods take an Int parameter with the same name that
     * shadows this field.
     */
    private var skipFromPath: String? = null
    /**
     * Set as soon as a camera result is accepted so later preview frames are dropped; cleared on
     * REPEAT_SCAN, on a rejected recharge code, in onResume and in onStop.
     */
    private var scanSuccess: Boolean = false

    /**
     * Created lazily by showLoadDialog and reused for every lookup and gallery decode.
     */
    private var loadingDialog: LoadingDialog? = null
    lateinit var dataBinding: ActivityScanQrCodeBinding
    private var beepManager: BeepManager? = null // 提示声音

    /**
     * The extra is read under the key "TYPE_4G_RECHARGE" and stored as-is; a missing extra leaves
     * the field null, which initFourGScanView treats as normal mode.
     */
    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        skipFromPath = intent.getStringExtra("TYPE_4G_RECHARGE") // 跳转scan页面的源头
    }

    override fun dismissLoadDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Unchecked cast: the base class asks for a generic Class<T>, and this page always answers
     * with ScanQRCodeVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ScanQRCodeVM::class.java as Class<T>
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun setFoldUI() {

    }

    /**
     * Leaving by the system back action ends the config-net state and frees the BLE config held by
     * the view model; the toolbar back path below does the same.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ConfigNetProcessStateKit.setConfigNet(false)
        mViewModel.releaseBleConfig(this)
    }

    override fun onComeBackClick() {
        super.onComeBackClick()
        ConfigNetProcessStateKit.setConfigNet(false)
        mViewModel.releaseBleConfig(this)
    }

    /**
     * The toolbar strategy is set before inflation, and the binding must exist before initView,
     * because every view setup there goes through dataBinding.
     */
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        dataBinding =
            DataBindingUtil.setContentView(this, com.landalia.compo_impl_config_net.R.layout.activity_scan_qr_code)
        // Created before any scan can arrive, since analysisScanResult and onGalleryResult both
        // play the beep through it.
        beepManager = BeepManager(this)
        SA.track(KEY_START_STATISTICS)
        initView(savedInstanceState)
    }

    /**
     * Wires event-bus messages, view-model streams and the camera stream state to this page; the
     * BLE SDK is initialised first so later startScan calls find it ready.
     */
    override fun initLiveData(viewModel: ScanQRCodeVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        BleSDKInitKit.initBleSDK(this)
        // A bind that starts elsewhere stops the nearby-device BLE scan and closes this page.
        LiveEventBus.get<String>("key_start_bind").observe(this, {
            mViewModel.stopScan(this)
            finish()
        })
        // true starts and false stops the view model's BLE scan, letting other screens control
        // scanning while this page is alive.
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").observe(this, {
            RaltaraLogUtils.i(TAG, "LiveEventBus startScan:" + it)
            if (it) {
                mViewModel.startScan(this)
            } else {
                mViewModel.stopScan(this)
            }
        })
        // Result of getTDeviceToken for old IoT share links: a ScanShareQRCode opens the rename
        // page for the shared device and closes the scanner; any other value is treated as an
        // error code string.
        mViewModel.tDeviceShareEvent.observe(this, {
            if (it is ScanShareQRCode) {
                val entity = ConfigNetEntity(4)
                entity.mDeviceId = it.scanResult.deviceId
                entity.sharedDeviceName = it.scanResult.remarkName
                GuestBindAndUnbindUtils.getInstance().addBindTid("tid", it.scanResult.deviceId)
                ModifyDeviceNameActivity.startActivity(this, entity)
                finish() // 结束扫码页面
            } else {
                val errorCode: String = it.toString()
                // Error "11044" gets the invalid-link dialog; every other code is shown as a toast
                // by HttpErrorToastUtils.
                if ("11044" == errorCode) { //11044 code码无效
                    showQRCodeInvalidDialog()
                } else {
                    HttpErrorToastUtils.showErrorToast(errorCode)
                }
            }
        })
        // 关于摄像头的画面获取成功画面的监听
        val liveData = dataBinding.scanView.observerCameraLive()
        // Stream state from the preview drives the camera retry in initLiveDataTask3.
        liveData.observe(this) { value ->
            initLiveDataTask3(value)
        }
        mViewModel.autoRefreshPermissionInfo(this)
        // Waits AUTO_SHOW_PERMISSION_DIALOG_DURATION (0.5 s) after the page loads before the first
        // permission check, so the dialog appears after the screen is laid out.
        lifecycleScope.launch {
            // 进入页面后自动检查权限
            delay(AUTO_SHOW_PERMISSION_DIALOG_DURATION)
            checkPermissionAndShowDialog()
        }
        lifecycleScope.launch {
            // Each time the Bluetooth switch state is emitted as on while all permission items are
            // granted, the nearby-device scan restarts; an off state does nothing here.
            viewModel.bleSystemEnable.collect { enable ->
                if (enable && viewModel.beanItemsHasAllPermission()) {
                    viewModel.startScan(this@ScanQRCodeActivity)
                }
            }
        }
        lifecycleScope.launch {
            // Results are only logged here; ScanBleDeviceDialog receives the same flow to list
            // devices.
            viewModel.gwDeviceScanResult.collect {
                RaltaraLogUtils.i(TAG, "gwDeviceScanResult:$it")
            }
        }
    }

    /**
     * Lazily creates the dialog, hides its loading text and shows it only when it is not already
     * showing, so repeated calls do not stack dialogs.
     */
    override fun showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.visibleLoadTxt(false)// 取消显示正在加载字眼
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Opens the app's settings page for camera; its callback re-checks the grant on return.
     */
    private var permissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Opens settings for gallery access; on return a granted permission reopens the picker.
     */
    private var photoPermissionLauncher: ActivityResultLauncher<Intent>? = null
    private var isFirstClickSetting: Boolean = true
    /**
     * Sets up the camera area, recharge-mode UI, button handlers, the scan-line animation and the
     * two settings launchers.
     */
    private fun initView(savedInstanceState: Bundle?) {
        initRemoteView(savedInstanceState)
        initFourGScanView()
        dataBinding.ivBack.setOnClickListener {
            onComeBackClick()
            finish()
        }

        dataBinding.ivWeb.setOnClickListener {
            // The help page opens only when both the debug API and the web-view API are present
            // and a beginner URL is set; otherwise the tap does nothing.
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.beginnerUrl?.let { url ->
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(this, url)
            }
        }

        // 4G设备
        dataBinding.tv4gDevice.setOnClickListener {
            showScanQrCodeDialog()
        }

        // wifi设备
        dataBinding.tvWifiDevice.setOnClickListener {
            // Starts configuration without a scanned code: null device id and adType give a
            // default ConfigNetEntity, 103 is the add path, and bleDevType 0 becomes the entity's
            // deviceType. The doorbell button below uses 2, and the 4G dialog uses 1.
            go2ReadyActivity(null, null, 103, bleDevType = 0)
        }

        //可视门铃设备
        dataBinding.tvBellDevice.setOnClickListener {
            go2ReadyActivity(null, null, 103, bleDevType = 2)
        }
        // 找不到二维码
        dataBinding.clNoQrcode.setOnClickListener { v ->
            var selected = (v.tag as? Boolean) ?: true
            // The selected state lives in the view tag. On the first tap the tag is null and
            // defaults to true, so it flips to false and the panel expands to full height; the
            // next tap flips it to true and collapses it.
            selected = !selected
            v.tag = selected
            showDevTypeViewAnim(selected)
        }
        addViewAnim(dataBinding.captureScanLine)

        // 从相册中获取
        dataBinding.ivGrallery.setOnClickListener {
            openPhotoPicker()
        }

        // 开灯
        dataBinding.ivOpenLight.setOnClickListener {
            // A null flash state counts as off, so the first tap turns the torch on and swaps the
            // icon.
            val flashModelOpen = dataBinding.scanView.isFlashModelOpen() ?: false
            RaltaraLogUtils.d(TAG, "onLightClick：$flashModelOpen")
            if (!flashModelOpen) {
                dataBinding.scanView.openFlashModel(true)
                dataBinding.ivOpenLight.setImageResource(com.landalia.compo_impl_config_net.R.drawable.ic_monitor_light_on)
            } else {
                dataBinding.scanView.openFlashModel(false)
                dataBinding.ivOpenLight.setImageResource(com.landalia.compo_impl_config_net.R.drawable.ic_monitor_light_off)
            }
        }

        // Opens the nearby-BLE device list only after checkPermissionAndShowDialog returns true;
        // otherwise that call has already shown the permission or Bluetooth dialog.
        dataBinding.ivScanBleTitle.setOnClickListener { view ->
            if (!checkPermissionAndShowDialog()) {
                return@setOnClickListener
            }

            // Only one device list may be open; the field is cleared again in onDismiss.
            if (scanBleDialog != null) {
                return@setOnClickListener
            }
            // Choosing a device hands it to onBleDeviceClick and closes the list.
            scanBleDialog = ScanBleDeviceDialog(
                this,
                mViewModel.gwDeviceScanResult
            ) { bleEntity ->
                onBleDeviceClick(bleEntity)
                scanBleDialog?.dismiss()
            }.apply {
                onDismiss {
                    scanBleDialog?.dismiss()
                    scanBleDialog = null
                }
                show()
            }
        }
        isFirstClickSetting = PermissionUtils.hasPermissions(
            this,
            Manifest.permission.CAMERA
        )
        dataBinding.tvScanQrCodeBtn.setOnClickListener {
            showCamPermissionDialog()
        }
        // Registered during initView, before the activity starts, as the result API requires. On
        // return from settings it checks camera permission directly and, if granted, starts the
        // preview and swaps the hint views, as acceptCameraPermission does.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    dataBinding.viewBgScan.visibility = View.GONE
                    dataBinding.scanView.onInit(this)
                    dataBinding.tvScanQrCodeHint.visibility = View.GONE
                    dataBinding.tvScanQrCodeBtn.visibility = View.GONE
                    dataBinding.captureMaskBottom.visibility = View.VISIBLE
                }
            }
        // Returning from settings with gallery permission granted reopens the picker and closes
        // the explanation dialog.
        photoPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (PermissionUtils.checkGalleryPermission(this)) {
                    openPhotoPicker()
                    photoPermissionDialog?.dismiss()
                }
            }
        // The background cover over the preview stays visible until camera permission is granted.
        dataBinding.viewBgScan.setVisibility(
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) View.GONE else View.VISIBLE
        )
        setFoldUI()
    }

    private var animatorSet: AnimatorSet? = null
    /**
     * Loops the scan line downward while it fades in and out, with both animators lasting 2.5 s
     * and repeating forever.
     */
    private fun addViewAnim(it: ImageView) {
        // Screen height is converted to dp so that EXCEPT_SCAN_LINE_HEIGHT, also in dp, can be
        // subtracted before converting back to pixels.
        val screenHeight = DensityUtil.px2dip(
            AppEnv.APP,
            DensityUtil.getScreenHeight2(
                AppEnv.APP
            ).toFloat()
        )
        // Travel distance: an 800 dp tall screen gives 800 − 500 = 300 dp; at density 3 that is
        // 900 px.
        val itemWidth = DensityUtil.dip2px(AppEnv.APP, screenHeight - EXCEPT_SCAN_LINE_HEIGHT)
        val imageHeight = DensityUtil.dip2px(AppEnv.APP, SCAN_LINE_HEIGHT.toFloat())
        // Alpha keyframes 0, 1, 1, 0 make the line fade in, hold, then fade out within each pass.
        val animation = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f, 1f, 0f)
        animation.duration = 2500L
        animation.repeatCount = ValueAnimator.INFINITE
        // Unary minus binds before shr, so a 61 dp line at density 3 (183 px) starts at (−183) shr
        // 1 = −92 px, about half its height above the frame.
        val translateAnim = ObjectAnimator.ofFloat(
            it,
            "translationY",
            (-imageHeight shr 1).toFloat(),
            itemWidth.toFloat()
        )
        translateAnim.duration = 2500L
        translateAnim.repeatCount = ValueAnimator.INFINITE
        // Kept in a field so onDestroy can cancel the endless animation.
        animatorSet = AnimatorSet().apply {
            playTogether(animation, translateAnim)
        }
        animatorSet?.start()
    }

    /**
     * Requests camera permission from the scan button. A grant starts the preview; a permanent
     * refusal may open the app's settings page through permissionLauncher.
     */
    private fun showCamPermissionDialog() {
        val permission = this.cameraPermission()
        // When this returns true, the first REFUSE_FOREVER result in this request only clears the
        // flag, and a later one opens settings. When it returns false, settings open at once. The
        // flag is local, so each button tap starts fresh.
        var launch = this.checkIfPermissionDialogShown(
            permission
        )
        PermissionUtils.getPermissionCombined(this, { requestCode, type ->
            if (PermissionUtils.PermissionResultType.ACCEPT == type) {
                acceptCameraPermission()
            }
            if (PermissionUtils.PermissionResultType.REFUSE_FOREVER == type) {
                if (launch) {
                    launch = false
                } else {
                    permissionLauncher?.launch(
                        skipSystemSetting()
                    )
                }
                return@getPermissionCombined
            }
        }, permission)
    }

    /**
     * Builds the app-details settings intent for this package, used when the system will no longer
     * show the camera prompt.
     */
    private fun skipSystemSetting() = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    ).setData(
        Uri.fromParts("package", packageName, null)
    )

    /**
     * Starts the camera preview and swaps the hint UI for the bottom mask. It is shared by the
     * scan button path and by the picker's camera permission path.
     */
    private fun acceptCameraPermission() {
        dataBinding.scanView.onInit(this)
        dataBinding.tvScanQrCodeHint.visibility = View.GONE
        dataBinding.tvScanQrCodeBtn.visibility = View.GONE
        dataBinding.captureMaskBottom.visibility = View.VISIBLE
        dataBinding.viewBgScan.visibility = View.GONE
    }

    /**
     * Shows either the permission hint or a running preview, depending on the camera grant, then
     * computes a centered square scan frame and registers the camera result callback.
     */
    private fun initRemoteView(savedInstanceState: Bundle?) {
        val hasPermissions = PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)
        if (!hasPermissions) {
            dataBinding.tvScanQrCodeBtn.setVisibility(View.VISIBLE)
            dataBinding.tvScanQrCodeHint.setVisibility(View.VISIBLE)
            dataBinding.captureMaskBottom.visibility = View.GONE
        } else {
            dataBinding.captureMaskBottom.setVisibility(View.VISIBLE)
            dataBinding.tvScanQrCodeBtn.setVisibility(View.GONE)
            dataBinding.tvScanQrCodeHint.setVisibility(View.GONE)
            dataBinding.scanView.onInit(this)
        }

        // 设置扫描区域
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        // 根据比例计算座标
        val scanSize = (SCAN_FRAME_SIZE * dm.density).toInt()
        // Example: a 1080×2340 screen at density 2.75 gives scanSize (262 × 2.75).toInt() = 720,
        // so left 180, right 900, top 810 and bottom 1530.
        val rect = Rect()
        val centerX = width / 2
        val halfSize = scanSize / 2
        rect.left = centerX - halfSize
        rect.right = centerX + halfSize
        val centerY = height / 2
        rect.top = centerY - halfSize
        rect.bottom = centerY + halfSize

        // 扫描结果
        dataBinding.scanView.onScanResult { result: Map<String, Barcode> ->
            if (scanSuccess) {
                // While a previous result is still being handled, further camera frames are only
                // logged.
                RaltaraLogUtils.e(
                    TAG,
                    "already scanSuccess"
                )
            } else {
                // Empty barcode maps are skipped without setting scanSuccess, so scanning
                // continues.
                if (!result.isEmpty()) {
                    decodeQRCode(result, false)
                }
            }
        }
    }

    /**
     * 识别bitmap中的二维码，识别到时交由decodeQRCode处理
     */
    private suspend fun decodeBitmap(bitmap: Bitmap): Boolean {
        // Capacity 1 lets trySendBlocking store the single result without waiting; receive then
        // hands the same value back as the return value.
        val channel = Channel<Boolean>(1)
        // A null result from the decoder is treated like no code found.
        val decodeList = QRCodeUtil.decode(AppEnv.APP, bitmap) ?: emptyMap()
        RaltaraLogUtils.i(TAG, "decodeBitmap decodeList:$decodeList")
        if (decodeList.isNotEmpty()) {
            // decodeQRCode updates views and may start activities, so it runs on the main thread
            // while the caller stays on the IO dispatcher.
            withContext(Dispatchers.Main) {
                decodeQRCode(decodeList, true)
            }
            channel.trySendBlocking(true)
        } else {
            channel.trySendBlocking(false)
        }
        return channel.receive().apply {
            RaltaraLogUtils.i(TAG, "decodeBitmap receive:$this")
        }
    }

    /**
     * 解析二维码相关参数,判断是否能解析（解析input扫描结果）
     */
    private fun decodeQRCode(scanResult: Map<String, Barcode>, isFromAlbum: Boolean) {
        // Set first so the camera callback drops new frames while this result is verified and
        // routed; gallery results arrive here without checking the flag.
        scanSuccess = true
        val is4GRechargeEntry = "TYPE_4G_RECHARGE" == skipFromPath
        val result = mViewModel.verifyQRCodeResult(scanResult, is4GRechargeEntry)
        // A code the view model flags as a repeat scan is ignored and scanning resumes.
        if (result.mode == ScanQRCodeVM.QRCodeVerifyMode.REPEAT_SCAN) {
            scanSuccess = false
            return
        }
        // 针对4G设备充值逻辑做的特殊处理（此处与另一功能共用了同一个页面）
        if (is4GRechargeEntry) {
            // In recharge mode only a traffic-charge code is accepted; its value goes back to the
            // caller as "SCAN_4G_ICCID" with RESULT_OK and the page closes.
            if (result.mode == ScanQRCodeVM.QRCodeVerifyMode.TRAFFIC_CHARGE) {
                val intent = Intent(
                    this@ScanQRCodeActivity,
                    Confirm4GRechargeActivity::class.java
                )
                intent.putExtra("SCAN_4G_ICCID", result.result)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Any other code in recharge mode is dropped and scanning resumes.
                scanSuccess = false
            }
            return
        }
        // Traffic-charge codes become scan type 1; every other verified code becomes 256, which
        // analysisScanResult handles in its else branch.
        analysisScanResult(
            if (result.mode == ScanQRCodeVM.QRCodeVerifyMode.TRAFFIC_CHARGE) 1 else 256,
            result.result,
            isFromAlbum
        )
    }

    /**
     * Returns true only when every permission item is granted and Bluetooth is on. Otherwise it
     * shows the matching dialog and returns false, so callers stop and wait for the user.
     */
    fun checkPermissionAndShowDialog(): Boolean {
        // 弹窗申请权限
        if (!mViewModel.beanItemsHasAllPermission()) {
            // Set by the dialog's trailing callback and read on dismiss, to decide whether to go
            // on to the Bluetooth check.
            var hasRequestedPermission = false
            val onItemClick: (PermissinItemBean) -> Unit = { itemBean ->
                when (itemBean) {
                    is PermissinItemBean.GetLocal, is PermissinItemBean.NearDevice -> {
                        // Location and nearby-device items request their own permission arrays
                        // with a random request code in 0..49.
                        val permissions = itemBean.permissions.toTypedArray()
                        val startTime = System.currentTimeMillis().milliseconds
                        // Elapsed time tells whether the system prompt appeared: a callback 120 ms
                        // after the request is under NEVER_ASK_PERMISSION_DURATION (200 ms) and
                        // opens app settings, while one after 1.5 s only logs the result.
                        PermissionUtils.getPermissionCombined(
                            this@ScanQRCodeActivity,
                            Random.nextInt(0, 50), { requestCode, type ->
                                val duration = System.currentTimeMillis().milliseconds - startTime
                                // 如果dialog加载太快了，说明权限直接被拒绝了
                                if (duration < NEVER_ASK_PERMISSION_DURATION) {
                                    PermissionUtils.goToAppSetting(this)
                                }
                                RaltaraLogUtils.i(TAG, "type=$type")
                            }, *permissions
                        )
                    }
                    is PermissinItemBean.LocalService -> {
                        // The location-service item opens the system location settings instead of
                        // requesting a permission.
                        LocationUtils.toLocationSourceSettings(this)
                    }
                }
            }
            val dialog = PrePermissionDialog(this, mViewModel.beanItems, onItemClick) {
                hasRequestedPermission = true
            }
            dialog.onDismiss {
                if (hasRequestedPermission) {
                    if (mViewModel.beanItemsHasAllPermission()) {
                        // 申请完成后，判断本地是否有开启，没有就申请BLE
                        if (!mViewModel.bleSystemEnable.value) {
                            // After a request made through the dialog leaves all items granted but
                            // Bluetooth off, the check runs again so the Bluetooth dialog appears
                            // next.
                            lifecycleScope.launch {
                                checkPermissionAndShowDialog()
                            }
                        }
                    }
                }
            }
            // The false return means callers do not continue until the user finishes here.
            dialog.show()
            return false
        }

        //蓝牙没开
        if (!mViewModel.bleSystemEnable.value) {
            // Bluetooth-off dialog. The left button does nothing beyond closing; the right button
            // tries to turn Bluetooth on.
            CommonDialogX(this) {
                title = getString(R.string.AA2688)
                msg = getString(R.string.prinodex_msg_scan_page_ble_dialog)
                leftBtnTxt = getString(R.string.cancel_txt)
                leftBtnTxtColor = R.color.black_38
                rightBtnTxt = getString(R.string.device_set)
                rightBtnTxtColor = R.color.color_2976FF
            }.setOnDialogClickListener({

            }) {
                // 判断是否开启权限，没有就申请
                if (!bleEnable()) {
                    // If turning Bluetooth on from the app fails, the system Bluetooth settings
                    // page opens instead.
                    if (!BleConfigManager.openBle(this)) {
                        //蓝牙未开启情况
                        RaltaraLogUtils.i(TAG, "bluetooth not open")
                        this.goToBleSetting()
                    }
                }
            }.show()
            return false
        }
        return true
    }

    /**
     * 扫描结果进行分析
     */
    private fun analysisScanResult(scanType: Int, scanResult: String, isFromAlbum: Boolean) {
        // The beep plays before routing, so every accepted result is signalled even if it later
        // leads to an error dialog or page.
        beepManager?.playBeepSoundAndVibrate()
        val type = scanType
        RaltaraLogUtils.i(
            TAG,
            "scanType:" + type + ",scanResult:" + scanResult + ",fromAlbum:" + isFromAlbum
        )

        when (scanType) {
            // Traffic-charge code: the view model resolves a purchase URL, opened in the web page.
            // A null URL or a missing web-view API shows the unrecognised-code dialog.
            1 -> {
                //扫描的是购买流量包的二维码
                mViewModel.queryPurchaseUrl(scanResult) { url ->
                    if (url != null) {
                        val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        if (webViewApi != null) {
                            webViewApi.startWebActivity(this, url)
                        } else {
                            showUnrecognizedDialog()
                        }
                    } else {
                        showUnrecognizedDialog()
                    }
                }
            }
            else -> {
                //其他二维码尝试分析
                val shareUrlAnalysisApi =
                    GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)

                // analyzeUrl is only called when the share API exists; a null result skips to the
                // network-mode parsing below.
                val urlShareInfo = shareUrlAnalysisApi?.analyzeUrl(scanResult)
                RaltaraLogUtils.i(
                    TAG,
                    "analysisScanResult(..), scanResult:$scanResult" +
                            ", fromAlbum:$isFromAlbum, UrlShareInfo:$urlShareInfo"
                )
                if (urlShareInfo != null) {
                    //PC网页登录二维码解析
                    if (urlShareInfo.isPcLoginUrl) {
                        val pcLoginToken = urlShareInfo.pcLoginToken
                        // An empty token ends handling silently; scanSuccess stays set until the
                        // page resumes or stops.
                        if (TextUtils.isEmpty(pcLoginToken)) {
                            RaltaraLogUtils.e(
                                TAG,
                                "pcLoginToken is empty,return"
                            )
                            return
                        }

                        // Request code 102 matches REQUEST_CODE_PC_LOGIN, so onActivityResult
                        // closes this page after a successful login.
                        GwCompoMediator.getInstance().getCompoApi(PCLoginApi::class.java)
                            ?.startPCLoginConfirmActivityForResult(
                                this,
                                102,
                                pcLoginToken!!
                            )
                        return
                    }

                    //分享链接解析
                    if (urlShareInfo.isShareUrl) {
                        // The device is looked up in the local list, so a user scanning a share
                        // link for a device they own is stopped here.
                        val deviceMgrApi =
                            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        var contact =
                            deviceMgrApi?.obtainDevInfoWithDevId(urlShareInfo.deviceId)
                        //若为当前用户、设备所有者的链接二维码
                        if (contact != null && DevPermissionUtils.isMaster(contact)) {
                            RaltaraLogUtils.i(
                                TAG,
                                "analysisScanResult(..), current user is the master of this device"
                            )
                            return
                        }

                        //若为IoT旧设备二维码
                        if (urlShareInfo.isIotShareUrl && !urlShareInfo.isNewShareUrl) {
                            // Old IoT share links take the token route; the outcome returns
                            // through tDeviceShareEvent in initLiveData.
                            RaltaraLogUtils.i(
                                TAG,
                                "analysisScanResult(..), (result.isIotShareUrl && !result.isNewShareUrl) == true"
                            )
                            //获取T设备的token
                            mViewModel.getTDeviceToken(urlShareInfo.inviteCode);
                            return
                        } else {
                            RaltaraLogUtils.i(
                                TAG,
                                "analysisScanResult(..), (result.isIotShareUrl && !result.isNewShareUrl) == false"
                            )
                        }

                        // Other share links are passed to the config API with the link's invite
                        // code, sharer, device, permission and expiry, and the scanner closes.
                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
                            ?.processDevShareInviteInfo(
                                this@ScanQRCodeActivity,
                                urlShareInfo.inviteCode,
                                urlShareInfo.sharerName,
                                urlShareInfo.deviceId,
                                urlShareInfo.permission,
                                urlShareInfo.expireTime,
                                true
                            )
                        finish()
                        return
                    }
                }
                // Codes that are neither purchase codes nor share links are parsed as device
                // codes.
                val qrCodeAddDevice = QRcodeAddDevice(scanResult)
                if (!qrCodeAddDevice.isQRcodeAddDevice) {
                    // 正常二维码配网
                    qrCodeScanNetworkMode = QRcodeScanNetworkMode(scanResult)
                    // A parsed network-mode code goes on to the server lookup; add path 102 marks
                    // an album image and 101 a camera scan, and the confirm type is "4G" or
                    // "WiFi".
                    if (qrCodeScanNetworkMode?.isNetworkModeQRcode!!) {
                        getBestAddType(
                            scanResult,
                            qrCodeScanNetworkMode!!.networkMode,
                            qrCodeScanNetworkMode!!.deviceID,
                            if (isFromAlbum) 102 else 101,
                            if (qrCodeScanNetworkMode!!.is4GDevice) "4G" else "WiFi"
                        )
                        return
                    } else {
                        // 错误二维码
                        ErrorQRCodeActivity.startErrorQRCodeActivity(this, scanResult)
                    }
                }
            }
        }
    }

    /**
     * Rejects unknown modes, then asks the server for the device's preferred connection info and
     * continues in scanQRCodeGetBestAddTypeNext.
     */
    private fun getBestAddType(
        scanResult: String,
        qrCodeMode: Int,
        deviceId: String,
        skipFromPath: Int,
        confirmType: String,
    ) {
        RaltaraLogUtils.i(TAG, "getBestAddType qrCodeMode:$qrCodeMode")
        // Only the listed single-bit values pass. A combined value such as 6 (4|2), or 0, opens
        // the error-code page.
        if (qrCodeMode != 1 && qrCodeMode != 2 && qrCodeMode != 4 &&
            qrCodeMode != 8 && qrCodeMode != 16 && qrCodeMode != 32 &&
            qrCodeMode != 64 && qrCodeMode != 128 && qrCodeMode != 8192 &&
            qrCodeMode != 16384 && qrCodeMode != 32768
        ) { // 未知的二维码
            ErrorQRCodeActivity.startErrorQRCodeActivity(this, scanResult)
            return
        }
        showLoadDialog()
        val country = LocalUtils.getCountry()
        // The loading dialog stays up until the lookup callback; the country code from LocalUtils
        // is sent with the device id.
        mViewModel.getBestAddType(deviceId, confirmType, country) { devConnectInfo ->
            dismissLoadDialog()
            scanQRCodeGetBestAddTypeNext(deviceId, skipFromPath, devConnectInfo)
        }
    }

    /**
     * Chooses the next page from the QR data and the server reply: the 4G confirm page, the direct
     * ready page for modes 16 and 64, or a ready page chosen by the server's or the QR code's
     * connection type.
     */
    private fun scanQRCodeGetBestAddTypeNext(
        deviceId: String,
        skipFromPath: Int,
        devConnectInfo: DevConnectInfo?,
    ) {
        // If onResume cleared the parsed code during the lookup, the reply is dropped.
        val qrcodeWordMode = qrCodeScanNetworkMode ?: return
        // A missing reply counts as server type 0, which forces the QR code's own mode below.
        val serverAddWay = devConnectInfo?.linkType ?: 0
        devConfigFun = devConnectInfo?.devFuncCfg
        val devVersion = devConnectInfo?.devVersion
        RaltaraLogUtils.i(
            TAG,
            "serverAddWay:" + serverAddWay + ",qrCodeAddWay:" + qrcodeWordMode.qrCodeMode
        )
        val isNeedRecharge = devConnectInfo?.flowBuyRemind ?: false // 是否需要显示"去充值"弹窗提示
        val isSimRemind = devConnectInfo?.simRemind ?: false
        val isBind = devConnectInfo?.devBindFlag ?: false //设备是否已被绑定
        // Recharge or SIM reminders send plain 4G devices to the confirm page; Wi-Fi-4G devices
        // skip this and continue normally.
        if (isNeedRecharge || isSimRemind) {
            // Unchecked cast; isWifi4GDev only reads the list.
            val supportNetMode = qrcodeWordMode.supportNetMode as MutableList<String>
            if (!isWifi4GDev(supportNetMode)) {
                getConfirm4GActivity(
                    deviceId,
                    skipFromPath,
                    isNeedRecharge,
                    isSimRemind,
                    devVersion,
                    serverAddWay,
                    false
                ) // 4G普通设备
                return
            }
        }
        // Network modes 16 and 64 bypass the server comparison: 16 gives adType 5 and 64 gives
        // adType 3.
        if (qrcodeWordMode.networkMode != 16 && qrcodeWordMode.networkMode != 64) {
            // 配网方式完全一致的情况，直接使用Service给的配网方式
            if (serverAddWay != 0 && (qrcodeWordMode.qrCodeMode and serverAddWay) == serverAddWay) {
                // Server type used only when every bit it sets is present in the QR modes. With
                // qrCodeMode 37 (1|4|32), server 32 gives 37 and 32 = 32, so the server's type is
                // used; server 8 gives 0, so the local branch runs.
                gotoDifferentConfigWithServerType(
                    serverAddWay,
                    deviceId,
                    skipFromPath,
                    isNeedRecharge,
                    isSimRemind,
                    devVersion,
                    isBind
                )
            } else { // 配网方式不一致的情况，使用二维码的配网方式
                // This branch passes no networkCode, so the entity's serverBestConfig is 0 even
                // when the server sent a type.
                gotoDifferentConfigWithLocalType(
                    qrcodeWordMode.networkMode,
                    deviceId,
                    skipFromPath,
                    isNeedRecharge,
                    isSimRemind,
                    devVersion,
                    isBindDev = isBind
                )
            }
        } else {
            val adType = if (qrcodeWordMode.networkMode == 16) 5 else 3
            go2ReadyActivity(
                deviceId,
                adType,
                skipFromPath,
                isNeedRecharge = isNeedRecharge,
                isSimRemind = isSimRemind,
                devVersion = devVersion,
                serverAddWay = serverAddWay,
                isBind = isBind
            )
        }
    }

    /**
     * Builds an entity with adType 3 for the 4G confirm page; networkCode becomes
     * serverBestConfig.
     */
    private fun getConfirm4GActivity(
        deviceId: String, skipFromPath: Int,
        isNeedRecharge: Boolean, isSimRemind: Boolean, devVersion: String?, networkCode: Int,
        isBind: Boolean,
    ) {
        val configNetEntity = initConfigNetEntity(
            deviceId = deviceId, adType = 3, skipFromPath = skipFromPath,
            isNeedRecharge = isNeedRecharge,
            isSimRemind = isSimRemind,
            devVersion = devVersion,
            serverAddWay = networkCode,
            isBind = isBind
        )

        // A null entity means password generation failed and the error dialog is already showing.
        if (configNetEntity != null) {
            Confirm4GActivity.startConfirm4GActivity(this, configNetEntity)
        }
    }

    /**
     * ["4","64","16"] gives true; ["4","64","2048"] and ["4"] give false.
     */
    private fun isWifi4GDev(allSupportMode: List<String>): Boolean { //判断是否是wifi4G设备
        return allSupportMode.containsAll(mutableListOf("4", "64")) && !allSupportMode.contains("2048")
    }

    /**
     * 按二维码的配网方式选择配网页面
     */
    private fun gotoDifferentConfigWithLocalType(
        localAddType: Int,
        deviceId: String,
        skipFromPath: Int,
        isNeedRecharge: Boolean, isSimRemind: Boolean,
        devVersion: String?,
        networkCode: Int = 0,
        isBindDev: Boolean,
    ) {
        // Maps the QR network mode to an adType: 1, 2, 8 and 32 give 0; 64 gives 3; 32768 gives 2;
        // any other value, such as 4 or 16, gives 1.
        RaltaraLogUtils.i(TAG, "gotoDifferentConfigWithLocalType localAddType:$localAddType")
        go2ReadyActivity(
            deviceId, when (localAddType) {
                SERVER_TYPE_SMART_LINK, SERVER_TYPE_SOUND, SERVER_TYPE_SIMPLE_CONFIG, SERVER_TYPE_QRCODE -> 0
                SERVER_TYPE_SERVER_NOTIFY -> 3
                SERVER_TYPE_WIRED -> 2
                else -> 1
            }, skipFromPath,
            isNeedRecharge = isNeedRecharge,
            isSimRemind = isSimRemind, devVersion = devVersion,
            serverAddWay = networkCode,
            isBind = isBindDev
        )
    }

    /**
     * 按服务器下发的配网方式选择配网页面
     */
    private fun gotoDifferentConfigWithServerType(
        serverAddWay: Int,
        deviceId: String,
        skipFromPath: Int,
        isNeedRecharge: Boolean, isSimRemind: Boolean, devVersion: String?, isBind: Boolean,
    ) {
        // Uses the same adType table as the local variant, but also records the server type as
        // serverBestConfig.
        RaltaraLogUtils.i(TAG, "gotoDifferentConfigWithServerType localAddType:$serverAddWay")
        go2ReadyActivity(
            deviceId,
            when (serverAddWay) {
                SERVER_TYPE_SMART_LINK, SERVER_TYPE_SOUND, SERVER_TYPE_SIMPLE_CONFIG, SERVER_TYPE_QRCODE -> 0
                SERVER_TYPE_SERVER_NOTIFY -> 3
                SERVER_TYPE_WIRED -> 2
                else -> 1
            }, skipFromPath,
            isNeedRecharge = isNeedRecharge,
            isSimRemind = isSimRemind, devVersion = devVersion, serverAddWay = serverAddWay,
            isBind = isBind
        )
    }

    /**
     * Confirming closes this page, because configuration cannot continue without passwords.
     */
    private fun showErrorDialog() {
        val confirmDialog =
            ConfirmWithTitleDialog.Builder(this).noTitle(true).msg(getString(R.string.AA2582))
                .build()
        confirmDialog.show()
        confirmDialog.addConfirmListener {
            confirmDialog.dismiss()
            finish()
        }
    }

    /**
     * selected collapses the device-type panel and unselected expands it.
     */
    private fun showDevTypeViewAnim(selected: Boolean) {
        val fullHeight = resources.getDimension(R.dimen.dp_135).roundToInt()
        // Clamped to at least 1 px so the collapsed height never resolves to 0.
        val liteHeight = resources.getDimension(R.dimen.dp_0_1).roundToInt()
            .coerceAtLeast(1)
        // The delayed transition animates the height change made by the layout-param update below.
        TransitionManager.beginDelayedTransition(dataBinding.clDeviceType)
        val lp = dataBinding.clType.layoutParams as ConstraintLayout.LayoutParams
        // Equal min and max heights pin the panel's height.
        lp.matchConstraintMinHeight = if (selected) liteHeight else fullHeight
        lp.matchConstraintMaxHeight = if (selected) liteHeight else fullHeight
        dataBinding.clType.layoutParams = lp
        dataBinding.ivDownUp.setImageResource(if (!selected) R.drawable.icon_common_down_arrow_small_white else R.drawable.icon_common_up_arrow_small_white)
    }

    /**
     * Builds the ConfigNetEntity, records analytics and opens the next configuration page. Nothing
     * happens when the entity cannot be built; the scan page stays open underneath either way.
     */
    private fun go2ReadyActivity(
        deviceId: String?,
        adType: Int?,
        skipFromPath: Int,
        bleDevice: BluetoothDevice? = null,
        bleDevType: Int? = null,
        isNeedRecharge: Boolean = false, isSimRemind: Boolean = false,
        devVersion: String? = "", networkCode: Int? = null, serverAddWay: Int = 0,
        isBind: Boolean = false,
    ) {
        val configNetEntity = initConfigNetEntity(
            deviceId,
            adType,
            skipFromPath,
            bleDevType,
            isNeedRecharge,
            isSimRemind,
            devVersion,
            serverAddWay,
            isBind
        )

        if (configNetEntity != null) {
            // Devices without a BLE device get an empty MAC string rather than null.
            configNetEntity.devBleMac = bleDevice?.address ?: ""
            ConfigNetSaMgr.scanConfigNext(
                skipFromPath,
                mViewModel.getSaAddMode(bleDevType, adType),
                ConfigNetSaMgr.getDevType(configNetEntity),
                configNetEntity.devBleMac
            )
            // Adds one support mode per set bit of networkCode: returned bit indices 2 and 6 add
            // "4" and "64".
            networkCode?.let { code ->
                BitUtils.getAllOneBitIndices(code).forEach {
                    configNetEntity.allSupportMode?.add((1 shl it).toString())
                }
            }
            // Marks configuration as running before the next page starts; onBackPressed and
            // onComeBackClick clear it again.
            ConfigNetProcessStateKit.setConfigNet(true)
            // adType 6 always goes to the BLE connect page. Otherwise a plugin API that reports a
            // non-Prinodex app opens the web ready page, and a missing plugin API opens the native
            // ready page.
            when (adType) {
                6 -> {
                    ConnectBleActivity.startActivity(this, bleDevice, configNetEntity)
                }
                else -> {
                    val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    if (pluginApi != null && !pluginApi.isPrinodexApp) {
                        WebReadyActivity.startActivity(
                            this@ScanQRCodeActivity,
                            configNetEntity
                        )
                    } else {
                        DeviceReadyActivity.startActivity(
                            this@ScanQRCodeActivity,
                            configNetEntity
                        )
                    }
                }
            }
        }
    }

    /**
     * Generates owner and visitor passwords and fills a ConfigNetEntity from the arguments, the
     * parsed QR code and devConfigFun; it returns null after showing the error dialog when the
     * password check fails.
     */
    private fun initConfigNetEntity(
        deviceId: String?,
        adType: Int?,
        skipFromPath: Int,
        bleDevType: Int? = null,
        isNeedRecharge: Boolean = false, isSimRemind: Boolean = false,
        devVersion: String? = "", serverAddWay: Int = 0,
        isBind: Boolean = false,
    ): ConfigNetEntity? {
        // 生成“主人”和“访客”密码
        val masterPwd = RandomPwdUtils.randomPwd(0)
        // Argument 0 yields the owner password and 1 the visitor one; either can be null.
        val visitorPwd = RandomPwdUtils.randomPwd(1)
        // isPrinodexApp != false is true when the app is Prinodex or the plugin API is absent. In
        // that case both passwords must be non-null, or an error dialog is shown and null is
        // returned. Callers then skip navigation.
        if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                ?.isPrinodexApp != false && (null == masterPwd || null == visitorPwd)
        ) { //非Yoosee应用允许随机密码为空
            RaltaraLogUtils.e(
                TAG,
                "go2ReadyActivity 扫描二维码页面生成“主人”和“访客”密码失败，原因是userID获取失败，这是个异常情况，看到该条日志打印需要分析一下上下文日志，排查一下userID为什么为空，这个问题比较严重影响面比较广 "
            )
            showErrorDialog()
            return null
        }
        // Without an adType the no-argument constructor is used.
        val configNetEntity =
            adType?.let { ConfigNetEntity(it) } ?: ConfigNetEntity()
        // -1 marks entries not started from a device-type button.
        configNetEntity.deviceType = bleDevType ?: -1
        configNetEntity.mDeviceId = deviceId
        configNetEntity.masterPwd = masterPwd
        configNetEntity.visitorPwd = visitorPwd
        configNetEntity.addPath = skipFromPath
        configNetEntity.serverBestConfig = serverAddWay
        configNetEntity.deviceHasBind = isBind

        // Fills support modes and device kind only when a parsed code with a support list exists.
        qrCodeScanNetworkMode?.run {
            supportNetMode?.run {
                configNetEntity.allSupportMode.addAll(this)
                configNetEntity.is4GWifiDev = isWifi4GDev(this)
                // A device counts as plain 4G only when the code says 4G and it is not a Wi-Fi-4G
                // combination, so the two flags never both become true here.
                configNetEntity.is4GDevice = (qrCodeScanNetworkMode?.is4GDevice
                    ?: false) && !isWifi4GDev(this)
            }
        }

        // Starts from 0 and sets the 2.4 GHz bit, then the 5 GHz bit; a device reporting neither
        // band, or no parsed code, gets 0.
        configNetEntity.devSupportWifiChannel = ((if (qrCodeScanNetworkMode?.support24Wifi() == true)
            BitUtils.changeBitValue(0, ConfigNetEntity.WifiChannelBit.CHANNEL_2_4G.value, true) else 0).let {
            if (qrCodeScanNetworkMode?.support5Wifi() == true)
                BitUtils.changeBitValue(it, ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value, true) else it
        })

        // No device id gives UNKNOWN; IoT devices use bit 2 of devConfigFun when known; all others
        // count as plugged.
        configNetEntity.deviceChargeType = when {
            deviceId == null -> {
                ConfigNetEntity.DeviceChargeType.UNKNOWN
            }
            IoTDeviceUtils.isIoTDevice(deviceId) -> {
                devConfigFun?.let {
                    if (BitUtils.getBitValue(it, 2) == 1)
                        ConfigNetEntity.DeviceChargeType.BATTERY else ConfigNetEntity.DeviceChargeType.PLUGGED
                } ?: ConfigNetEntity.DeviceChargeType.PLUGGED//如果刷新不到状态，默认显示插电
            }
            else -> {
                ConfigNetEntity.DeviceChargeType.PLUGGED
            }
        }

        configNetEntity.isNeedRecharge = isNeedRecharge
        configNetEntity.isSimRemind = isSimRemind
        configNetEntity.devVersion = devVersion
        RaltaraLogUtils.i(TAG, "initConfigNetEntity configNetEntity:$configNetEntity")
        return configNetEntity
    }

    /**
     * Only dismisses; the page stays open for another scan.
     */
    private fun showQRCodeInvalidDialog() {
        val confirmDialog =
            ConfirmWithTitleDialog.Builder(this).noTitle(true).msg(getString(R.string.share_link_invalid))
                .build()
        confirmDialog.addConfirmListener {
            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * Shown when a traffic-charge code yields no purchase URL or no web-view API is available.
     */
    private fun showUnrecognizedDialog() {
        val confirmDialog = ConfirmWithTitleDialog.Builder(this)
            .noTitle(true)
            .msg(getString(R.string.AA2640))
            .confirm(getString(R.string.AA2641))
            .build()
        confirmDialog.addConfirmListener {
            confirmDialog.dismiss()
        }
        confirmDialog.show()
    }

    /**
     * 初始化4G设备专属扫描框
     */
    private fun initFourGScanView() {
        // Normal mode leaves the default layout; recharge mode retitles the page and hides the
        // help and no-code controls.
        if (skipFromPath.isNullOrEmpty())
            return
        if (skipFromPath != "TYPE_4G_RECHARGE") {
            return
        }
        dataBinding.txTitle.setText(R.string.scan_it)
        dataBinding.captureMaskBottom.setText(R.string.AA2793)
        dataBinding.ivWeb.visibility = View.INVISIBLE
        dataBinding.clNoQrcode.visibility = View.GONE
    }

    /**
     * Explains gallery access before the system prompt; the actual request runs from its
     * skip-settings listener through requestPermission.
     */
    private fun showHintDialog(fragment: Fragment, permissions: Array<String>, listener: OnRequestPermissionListener?) {
        RaltaraLogUtils.i(TAG, "showHintDialog")
        val activity = fragment.activity ?: return
        // A dialog that is already showing is kept, so repeated picker requests do not stack
        // dialogs.
        if (photoPermissionDialog?.isShowing == true) {
            return
        }

        photoPermissionDialog =
            PhotoPermissionDialog.Builder(activity).setSkipSystemSettingListener {
                requestPermission(fragment, permissions, listener)
            }.show()
    }

    /**
     * Camera permission prompt for the picker; the picker is told the outcome through listener in
     * every branch.
     */
    private fun showCameraPermissionDialog(fragment: Fragment, listener: OnRequestPermissionListener?) {
        val activity = fragment.activity ?: return
        // Force-unwrapped; the message text must exist to build the dialog.
        val permissonStr = PermissionUtils.getPermissonStr(this, Manifest.permission.CAMERA)
        val dialog = CommonTopImageDialog.Builder(activity)
            .topImageRes(R.drawable.icon_camera_permission)
            .leftText(getString(R.string.cancel_txt))
            .rightText(getString(R.string.device_set))
            .gravity(Gravity.CENTER)
            .msg(permissonStr!!)
            .build() as CommonTopImageDialog
        dialog.setOnConfirmCancelListener { which, _ ->
            if (which == 0) {
                // 取消
                dialog.dismiss()
                // Cancel reports the camera as not granted so the picker can abort.
                listener?.onCall(arrayOf(Manifest.permission.CAMERA), false)
            } else if (which == 1) {
                // 去申请相机权限
                dialog.dismiss()
                // A grant also starts the scan preview, since the same permission powers the main
                // scanner.
                PermissionUtils.getPermissionCombined(fragment, { _, type ->
                    val accept = PermissionUtils.PermissionResultType.ACCEPT == type
                    if (accept) {
                        acceptCameraPermission()
                    }
                    listener?.onCall(arrayOf(Manifest.permission.CAMERA), accept)
                }, Manifest.permission.CAMERA)
            }
        }
        dialog.show()
    }

    /**
     * Resets state whenever the page returns to the front, so a new code can be scanned after
     * coming back from any next page.
     */
    override fun onResume() {
        super.onResume()
        dataBinding.tvScanBarCode.visibility = View.GONE
        scanSuccess = false
        // Forgetting the last code keeps a stale network mode out of entities built from the
        // device-type buttons.
        qrCodeScanNetworkMode = null
        // 先断开蓝牙设备
        BleConfigManager.disConnect(this)
        // The page itself counts as part of configuration, so the flag is set again on every
        // return.
        ConfigNetProcessStateKit.setConfigNet(true)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Clearing the flag here lets a fresh scan through when the page returns.
     */
    override fun onStop() {
        super.onStop()
        scanSuccess = false
    }

    /**
     * Stops the animation, releases the scanner view, drops pending camera retries and clears
     * permission subscriptions; an exception in any step is logged and the rest of the block is
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            animatorSet?.cancel()
            dataBinding.scanView.removeAllViews()
            dataBinding.scanView.release()
            handler.removeCallbacksAndMessages(null)
            PermissionUtils.clearSubscription()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "onDestroy exception:${e.message}")
        }
    }

    /**
     * Shared by the hint dialog, the photo settings launcher and the lifecycle observer in
     * requestPermission.
     */
    private var photoPermissionDialog: PhotoPermissionDialog? = null

    /**
     * 从相册中选择照片
     */
    private fun openPhotoPicker() {
        // Opens a single-image gallery without a camera entry, preselected from mPhotoList, with
        // permission requests routed through this activity's dialogs.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setDefaultAlbumName(getString(R.string.AA2406))
            .setSelectorUIStyle(
                initPictureSelectorStyle()
            )
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                // The picker asks here before requesting; the check is delegated to
                // PermissionUtils for the given fragment.
                override fun hasPermissions(
                    fragment: Fragment,
                    permissionArray: Array<String>
                ): Boolean {
                    RaltaraLogUtils.i(
                        TAG, "hasPermissions:" +
                                PermissionUtils.hasPermissions(fragment, *permissionArray) +
                                ", permissions:" + permissionArray.contentToString()
                    )
                    return PermissionUtils.hasPermissions(fragment, *permissionArray)
                }

                // Camera requests are handled first, then gallery requests; any other array goes
                // straight to requestPermission.
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener?
                ) {
                    RaltaraLogUtils.i(TAG, "permissionArray:${permissionArray.contentToString()}")
                    var cameraPermission: String? = null
                    var galleryPermission: String? = null

                    for (permission in permissionArray) {
                        if (permission == Manifest.permission.CAMERA) {
                            cameraPermission = permission
                            break
                        }
                    }
                    for (permission in permissionArray) {
                        if (permission == requestGalleryPermission()) {
                            galleryPermission = permission
                            break
                        }
                    }

                    // A camera already granted is reported at once; otherwise the camera dialog
                    // asks first.
                    if (!TextUtils.isEmpty(cameraPermission)) {
                        if (PermissionUtils.hasPermissions(
                                this@ScanQRCodeActivity, Manifest.permission.CAMERA
                            )
                        ) {
                            call?.onCall(arrayOf(Manifest.permission.CAMERA), true)
                            return
                        }
                        showCameraPermissionDialog(fragment, call)
                        return
                    }
                    // Gallery requests first show the explanation dialog, which later starts the
                    // system request.
                    if (!TextUtils.isEmpty(galleryPermission)) {
                        showHintDialog(fragment, permissionArray, call)
                        return
                    } else {
                        this@ScanQRCodeActivity.requestPermission(fragment, permissionArray, call)
                    }
                }
            })
            .setRequestedOrientation(-1)
            .setMaxSelectNum(MAX_SELECT_PHOTO_NUM)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(false)
            .setSelectedData(mViewModel.mPhotoList)
            .setSandboxFileEngine { context, path, mineType, call ->
                val url = SandboxTransformUtils.copyPathToSandbox(context, path, mineType)
                // Copies the picked file into the app sandbox and returns the sandbox path
                // alongside the original path.
                call?.onCallback(path, url)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Replaces the saved selection, then decodes only the first picked image.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    mViewModel.mPhotoList.clear()
                    mViewModel.mPhotoList.addAll(result)
                    if (result.isNotEmpty()) {
                        val media = result[0]
                        var uri: Uri? = null

                        // The compressed file is preferred when it exists; the real path is used
                        // only if no compressed file was found.
                        val compressPath = media.compressPath
                        if (compressPath != null) {
                            val compressFile = File(compressPath)
                            val file = if (compressFile.exists()) compressFile else null
                            if (file != null) {
                                uri = Uri.fromFile(file)
                            }
                        }
                        val originPath = media.realPath
                        if (originPath != null) {
                            val originFile = File(originPath)
                            val file = if (originFile.exists()) originFile else null
                            if (file != null && uri == null) {
                                uri = Uri.fromFile(file)
                            }
                        }

                        // Without a usable file nothing is decoded and only an error is logged.
                        if (uri != null) {
                            onGalleryResult(uri)
                        } else {
                            RaltaraLogUtils.e(
                                TAG,
                                "Failed to load bitmap: No valid URI available"
                            )
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Plays the beep and shows the loading dialog, then decodes off the main thread;
     * decodeGalleryImage dismisses the dialog.
     */
    private fun onGalleryResult(uri: Uri) {
        RaltaraLogUtils.d(TAG, "onGalleryResult")
        try {
            beepManager?.playBeepSoundAndVibrate()
            RaltaraLogUtils.d(TAG, "intent Data: $uri")
            showLoadDialog()
            MainScope().launch(Dispatchers.IO) {
                decodeGalleryImage(uri)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.d(TAG, "onGalleryResult Exception: " + e.message)
        }
    }

    /**
     * 逐步放大图片尝试识别其中的二维码
     */
    private suspend fun decodeGalleryImage(uri: Uri) {
        // Tries scales from a minimum up to 2.0 in 0.1 steps and stops at the first scale where a
        // code is decoded.
        try {
            val bitmap = loadBitmapFromFile(uri.path)
            if (bitmap == null) {
                RaltaraLogUtils.e(
                    TAG,
                    "Failed to load bitmap: Bitmap is null"
                )
                dismissLoadDialog()
                return
            }

            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            // These ratios give the scale that would shrink a side to 32 px.
            val widthMinZoom = 32f / bitmapWidth
            val minHeightZoom = 32f / bitmapHeight
            RaltaraLogUtils.i(
                TAG, "widthMinZoom: " + widthMinZoom +
                        " minHeightZoom: " + minHeightZoom
            )

            // Example: a 1000×800 image gives max(0.032, 0.04) × 10 = 0.4, truncated to 0 and
            // raised to 1, so scales 0.1 to 2.0 are tried; at 0.1 the image is 100×80.
            var minZoom =
                ((widthMinZoom).coerceAtLeast(minHeightZoom) * 10).toInt()
            // Very small images whose minimum scale would reach 2.0 or more start at 1.0 instead;
            // for 20×10 the value 32 becomes 10, so scales 1.0 to 2.0 are tried.
            if (minZoom >= 20) {
                minZoom = 10
            }
            if (minZoom <= 1) {
                minZoom = 1
            }
            // At most 20 attempts; a null zoomed bitmap skips that scale without decoding.
            for (i in minZoom..20) {
                val zoomDouble = i / 10.0
                val imgWidth = bitmap.width * zoomDouble
                val imgHeight = bitmap.height * zoomDouble
                val zoomedBitmap = BitmapUtils.zoomImage(bitmap, imgWidth, imgHeight)
                if (zoomedBitmap != null) {
                    val decodeSuccess = decodeBitmap(zoomedBitmap)
                    RaltaraLogUtils.i(
                        TAG, "zoomDouble: " + zoomDouble + " ,decodeSuccess: "
                                + decodeSuccess
                    )
                    if (decodeSuccess) {
                        dismissLoadDialog()
                        return
                    } else {
                        // After the last scale fails the loading dialog is dismissed without any
                        // message to the user.
                        if (i == 20) {
                            // 结束解析，提示没有二维码
                            dismissLoadDialog()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.d(TAG, "onGalleryResult Exception: " + e.message)
            dismissLoadDialog()
        }
    }

    /**
     * Returns null for a null path, a missing file or a decoding exception; BitmapFactory itself
     * returns null for unreadable image data.
     */
    private fun loadBitmapFromFile(path: String?): Bitmap? {
        return try {
            if (path != null && File(path).exists()) {
                BitmapFactory.decodeFile(path)
            } else null
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "Failed to load bitmap: ${e.message}")
            null
        }
    }

    /**
     * 申请权限，并在页面恢复时检查相册权限
     */
    private fun requestPermission(fragment: Fragment, permissions: Array<String>, listener: OnRequestPermissionListener?) {
        // Requests the permissions, then watches the requesting activity so a grant made in system
        // settings is also detected.
        PermissionUtils.getPermissionCombined(
            fragment, { _, type ->
                requestPermissionCallback(listener, permissions, type)
            }, *permissions
        )
        // A new observer is added on every call.
        fragment.activity?.run {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // On return to the activity, a granted gallery permission while the hint
                        // dialog is open closes it and reports success to the picker.
                        Lifecycle.Event.ON_RESUME -> {
                            val hasPermission = PermissionUtils.checkGalleryPermission(
                                this@ScanQRCodeActivity
                            )
                            if (hasPermission && photoPermissionDialog?.isShowing == true) {
                                this@ScanQRCodeActivity.runOnUiThread {
                                    photoPermissionDialog?.dismiss()
                                }
                                listener?.onCall(permissions, true)
                            }
                        }
                        // The dialog is closed and the observer removed when the activity is
                        // destroyed.
                        Lifecycle.Event.ON_DESTROY -> {
                            this@ScanQRCodeActivity.runOnUiThread {
                                photoPermissionDialog?.dismiss()
                            }
                            lifecycle.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Reports the result back to the picker: accepted means granted, otherwise the gallery
     * permission is re-checked and that result is reported.
     */
    private fun requestPermissionCallback(
        listener: OnRequestPermissionListener?,
        ss: Array<String>,
        type: PermissionUtils.PermissionResultType?,
    ) {
        if (type == PermissionUtils.PermissionResultType.ACCEPT) {
            photoPermissionDialog?.dismiss()
            listener?.onCall(ss, true)
        } else {
            // A non-accept result can still leave gallery access granted, so the real state is
            // checked before answering.
            val hasPermission = PermissionUtils.checkGalleryPermission(this)
            if (hasPermission) {
                photoPermissionDialog?.dismiss()
            }
            listener?.onCall(ss, hasPermission)
        }
    }

    /**
     * Retries camera setup when the preview sits idle: IDLE schedules onInit after 1 s, and
     * STREAMING cancels any pending retry.
     */
    private fun initLiveDataTask3(state: PreviewView.StreamState?) {
        RaltaraLogUtils.i(TAG, "PreviewView.StreamState:$state")
        when (state) { // SDK内部PreviewView通知
            PreviewView.StreamState.STREAMING -> {
                RaltaraLogUtils.i(
                    TAG,
                    "PreviewView.StreamState.STREAMING"
                )
                handler.removeCallbacks(cameraInitRunnable)
            }
            PreviewView.StreamState.IDLE -> {
                RaltaraLogUtils.i(TAG, "PreviewView.StreamState.IDLE")
                // A new retry is posted for each IDLE state and runs unless STREAMING arrives
                // first.
                handler.postDelayed(
                    cameraInitRunnable,
                    1000
                ) // 摄像头未出画面时重新尝试初始化
            }
            else -> {}
        }
    }

    /**
     * Non-null while the nearby-device list is open; used to block a second list.
     */
    private var scanBleDialog: ScanBleDeviceDialog? = null

    /**
     * Looks up the picked BLE device with confirm type "4G" and opens the BLE connect page, either
     * directly for Wi-Fi-4G devices or through go2ReadyActivity with adType 6.
     */
    private fun onBleDeviceClick(bleEntity: ScanBleEntity) {
        mViewModel.getBestAddType(bleEntity.deviceId, "4G", LocalUtils.getCountry()) { devConnectInfo ->
            val devVersion = devConnectInfo?.devVersion
            // A missing reply yields code 0 and no added support modes.
            val qrNetworkCode = devConnectInfo?.qrNetworkCode ?: 0
            val linkType = devConnectInfo?.linkType ?: 0
            val isBind = devConnectInfo?.devBindFlag ?: false
            val bleDevice = bleEntity.scanResult?.device
            // The Wi-Fi-4G branch builds the entity itself and bypasses go2ReadyActivity, marking
            // the Wi-Fi-4G flag and BLE MAC before navigation.
            if (bleEntity.wifi4GDev) {
                val configNetEntity = initConfigNetEntity(
                    bleEntity.deviceId,
                    6,
                    103,
                    devVersion = devVersion,
                    serverAddWay = linkType,
                    isBind = isBind
                )
                configNetEntity?.is4GWifiDev = true
                configNetEntity?.devBleMac = bleDevice?.address ?: ""
                // Each returned bit index i adds the mode string of 1 shl i, as in
                // go2ReadyActivity.
                BitUtils.getAllOneBitIndices(qrNetworkCode).forEach {
                    configNetEntity?.allSupportMode?.add((1 shl it).toString())
                }
                if (configNetEntity != null) {
                    ConfigNetSaMgr.scanConfigNext(
                        103,
                        mViewModel.getSaAddMode(null, 6),
                        ConfigNetSaMgr.getDevType(configNetEntity),
                        configNetEntity.devBleMac
                    )
                    ConnectBleActivity.startActivity(this, bleDevice, configNetEntity)
                }
            } else {
                // Other devices go through go2ReadyActivity with adType 6, which also leads to the
                // BLE connect page and passes qrNetworkCode as networkCode.
                go2ReadyActivity(
                    bleEntity.deviceId,
                    6,
                    103,
                    bleDevice,
                    devVersion = devVersion,
                    networkCode = qrNetworkCode,
                    serverAddWay = linkType,
                    isBind = isBind
                )
            }
        }
    }

    private var scanQrCodeDialog: DoubleChooseDialog? = null
    /**
     * Builds the dialog once and reuses it; the listener is set again on each show.
     */
    private fun showScanQrCodeDialog() {
        if (scanQrCodeDialog == null) {
            scanQrCodeDialog = DoubleChooseDialog(this)
            scanQrCodeDialog?.run {
                setTitleTv(getString(R.string.AA2720))
                setContentTv(getString(R.string.AA2721))
                showTitleImage(true)
                setTopImageRes(com.landalia.compo_impl_config_net.R.drawable.ic_config_net_scan_tip)
                setFirstTv(getString(R.string.AA2097))
                setSecondTv(getString(R.string.AA2722))
                setContentTvGravity(Gravity.CENTER)
            }
        }
        scanQrCodeDialog?.run {
            setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onFirstClick() {
                    dismiss()
                }

                // The second button starts configuration without a code, using bleDevType 1.
                override fun onSecondClick() {
                    dismiss()
                    // 没有二维码，直接跳转配网页
                    go2ReadyActivity(null, null, 103, bleDevType = 1)
                }
            })
        }
        scanQrCodeDialog?.show()
    }

    /**
     * Main-thread handler for cameraInitRunnable; onDestroy removes all its pending callbacks.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Re-initialises the preview when the camera stays idle.
     */
    private val cameraInitRunnable = Runnable {
        RaltaraLogUtils.i(
            TAG,
            "PreviewView.StreamState: camera is not live init again"
        )
        dataBinding.scanView.onInit(this@ScanQRCodeActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PC_LOGIN) {
            // Result code 123 from the PC login page means login succeeded, so the scanner closes.
            if (resultCode == 123) {
                RaltaraLogUtils.i(TAG, "pc login success")
                finish()
            }
        }
    }

    companion object {
        private const val MAX_SELECT_PHOTO_NUM = 1
        private const val TAG = "ScanQRCodeActivity"
        /**
         * Scan-line image height in dp, used in addViewAnim for its start offset.
         */
        private const val SCAN_LINE_HEIGHT = 61

        /***
         * 扫描框大小（单位dp）
         */
        private const val SCAN_FRAME_SIZE = 262

        // 扫描线动画移动距离中扣除的屏幕高度（单位dp）
        private const val EXCEPT_SCAN_LINE_HEIGHT = 500
        /**
         * Delay before the automatic permission check in initLiveData.
         */
        internal val AUTO_SHOW_PERMISSION_DIALOG_DURATION = 0.5.seconds
        private const val REGION_US = "US"
        private const val REGION_BR = "BR"
        /**
         * A permission callback faster than this is taken as the system refusing without a prompt.
         */
        private val NEVER_ASK_PERMISSION_DURATION = 200.milliseconds
        private const val MAX_ZOOM = 2f
        private const val KEY_NET_STATISTICS = "AddDev_ModeClick"
        private const val KEY_START_STATISTICS = "AddDev_ButtonClick"

        private const val REQUEST_CODE_GALLERY_REQUEST = 101

        // PC登录二维码扫码跳转
        private const val REQUEST_CODE_PC_LOGIN = 102

        /**
         * Plain launcher without the recharge extra, so the page runs in normal configuration
         * mode.
         */
        fun startScanActivity(context: Context) {
            val intent = Intent(context, ScanQRCodeActivity::class.java)
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        // 配网方式的位值
        private const val SERVER_TYPE_AP = 4
        /**
         * Bit values of connection types, matched against server link types and QR network modes
         * in the adType tables above.
         */
        private const val SERVER_TYPE_SMART_LINK = 0x01
        private const val SERVER_TYPE_SOUND = 0x02
        private const val SERVER_TYPE_SIMPLE_CONFIG = 8
        private const val SERVER_TYPE_QRCODE = 32
        private const val SERVER_TYPE_SERVER_NOTIFY = 64
        private const val SERVER_TYPE_BLUETOOTH = 16
        private const val SERVER_TYPE_WIRED = 32768
    }

}
