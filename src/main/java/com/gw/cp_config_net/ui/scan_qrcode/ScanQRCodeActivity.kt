/*
 * Runs a camera QR-code scanner screen and, alongside it, a Bluetooth scan for nearby devices that
 * are listed in a dialog. Camera results go to an optional `recognized` callback and, unless
 * turned off, to the view model's parser. Gallery images go to the same parser. The view model's
 * scan-result flow feeds the device dialog, and a tapped device is handed to `igwIotOpt`.
 * Permission work is a chain: `initData` checks the camera first. About half a second later a
 * combined dialog covers the remaining permissions and the Bluetooth switch. Scanning starts in
 * `onResume`, or when the permission flow turns true, and stops in `onPause`, or when it turns
 * false.
 */
package com.gw.cp_config_net.ui.scan_qrcode

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config_net.R
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.databinding.ConfigActivityScanQrcodeBinding
import com.gw.cp_config_net.entity.RqScanBleEntity
import com.gw.cp_config_net.entity.devMac
import com.gw.cp_config_net.widget.GwRvItemDecoration
import com.gw.cp_config_net.widget.RecycleTitleAndCancelDialog
import com.gw.cp_mine.api.kapi.IMineModuleApi
import com.peldania.component_iotapi_plugin.api.RecognizedCb
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.lib_permission.PermissionUtils
import com.peldania.lib_permission.listener.OnPermissionCombinedResult
import com.peldania.lib_qrcode.ResultModel
import com.peldania.lib_utils.permission.PermissionUtil
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.lib_widget.permission.PermissionDialogUtils
import com.peldania.resource.R.color
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_confignet.ui.scan.dialog.PrePermissionDialog
import com.landalia.dialogx.CommonDialogX
import com.fenrano.bleconfig.BleConfigManager
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import permissions.dispatcher.PermissionRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanQRCodeActivity :
    Hilt_ScanQRCodeActivity<ConfigActivityScanQrcodeBinding, ScanQRCodeVM>() {

    /**
     * Callback that receives the first code of each camera result. It is copied from `_recognized`
     * in `initView`, and the `closeable` lambda sets it back to null before finishing the
     * activity.
     */
    var recognized: RecognizedCb? = null

    companion object {
        private const val TAG = "ScanQRCodeActivity"

        /**
         * Delay that `checkAllPermissions` waits before checking, so its dialog follows the camera
         * permission outcome instead of racing it.
         */
        private val AUTO_SHOW_PERMISSION_DIALOG_DURATION = 0.5.seconds
        /**
         * `checkPermissionAndShowDialog` compares the elapsed time from request to callback
         * against this value. Any result under 200 ms is taken to mean no system prompt was shown,
         * and the app settings page is opened.
         */
        internal val NEVER_ASK_PERMISSION_DURATION = 200.milliseconds // 永久禁止权限的retry 是立即返回

    }

    /**
     * Holds the scan-line animation, which repeats forever. It is replaced on each `addViewAnim`
     * call and cancelled in `onDestroy`.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Uses `_title` only when it has been assigned and is non-empty; otherwise it falls back to a
     * string resource. `description` follows the same rule.
     */
    val title: String
        get() = if (::_title.isInitialized && _title.isNotEmpty()) {
            _title
        } else {
            getString(string.AA0051)
        }
    val description: String
        get() = if (::_description.isInitialized && _description.isNotEmpty()) {
            _description
        } else {
            getString(string.AA0176)
        }

    /**
     * These may never be assigned, which is why every reader checks `isInitialized` before
     * touching them.
     */
    lateinit var _title: String
    lateinit var _description: String
    lateinit var _recognized: RecognizedCb

    @Inject
    lateinit var igwIotOpt: IGWIotOpt

    @JvmField
    var enterMethod: String? = "method_add_device" // 入口方式

    /**
     * 是否内部处理扫码结果
     */
    lateinit var _enableBuiltInHandling: String
    /**
     * Parses strictly, so only the exact text "false" turns built-in handling off. "False", "no",
     * a blank value or an unset field all give true.
     */
    val enableBuiltInHandling: Boolean
        get() = if (::_enableBuiltInHandling.isInitialized) {
            _enableBuiltInHandling.toBooleanStrictOrNull() ?: true
        } else {
            true
        }

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var websiteManagerApi: IWebsiteManagerApi

    @Inject
    lateinit var mineApi: IMineModuleApi

    @Inject
    lateinit var configApi: IConfigApi

    /**
     * Created lazily by `showBleDialog` and then reused. Later calls only reshow it and replace
     * its listeners.
     */
    internal var bleDeviceDialog: RecycleTitleAndCancelDialog? = null

    /**
     * Slides the scan line from half the thickness of a 9 dp line above the frame down to 250 dp,
     * over 2.5 s, forever. For example, where 9 dp is 27 px, unary minus binds before `shr`, so
     * `-27 shr 1` gives -14. The line then runs from -14 px to 750 px.
     */
    private fun addViewAnim(ivScanLine: ImageView) {
        val height = DensityUtil.dip2px(this, 250f)
        val scaleY = -DensityUtil.dip2px(this, 9f) shr 1
        val translationY = ObjectAnimator.ofFloat(
            ivScanLine,
            "translationY",
            scaleY.toFloat(),
            height.toFloat()
        )
        translationY.setDuration(2500)
        translationY.setRepeatCount(ValueAnimator.INFINITE)
        // Cancelling the old set first keeps repeated calls from `showCameraPermissionTips(true)`
        // from stacking several endless animators on one view.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().also {
            it.playTogether(translationY)
        }
        animatorSet?.start()
    }

    /**
     * Runs in `lifecycleScope`, so the delayed check is dropped if the activity is destroyed
     * first. It shows the combined dialog only when the view model still reports a missing
     * permission.
     */
    private fun checkAllPermissions() {
        lifecycleScope.launch {
            delay(AUTO_SHOW_PERMISSION_DIALOG_DURATION)
            if (!mViewModel.hasAllPermission()) {
                checkPermissionAndShowDialog()
            }
        }
    }

    /**
     * Once Bluetooth is marked never-ask, this returns silently so the user is not prompted in a
     * loop. Otherwise it either shows the custom rationale dialog or starts scanning directly.
     */
    private fun checkAndRequestBluetoothPermission() {
        if (mViewModel.isBluetoothNeverAsk) {
            RaltaraLogUtils.e(TAG, "checkAndRequestBluetoothPermission: isBluetoothNeverAsk")
            return
        }
        if (!PermissionDialogUtils.hasBluePermissions(this)) {
            showBluetoothPermissionDialog()
        } else {
            mViewModel.startScan(this)
        }
    }

    /**
     * Entry of the permission chain from `initData`. A never-ask state shows the settings hint
     * without prompting. A missing permission opens the custom dialog, whose callbacks continue
     * the chain. A granted permission starts the preview and then schedules the combined check.
     */
    private fun checkAndRequestCameraPermission() {
        if (mViewModel.isNeverAsk) {
            showCameraPermissionTips(false)
            checkAllPermissions()
        } else if (!PermissionDialogUtils.hasCameraPermission(this)) {
            showCameraPermissionDialog()
        } else {
            showCameraPermissionTips(true)
            checkAllPermissions()
        }
    }

    /**
     * Below API 31, location must be granted before Bluetooth. From API 31 on, this goes straight
     * to the Bluetooth check. A location never-ask state stops the chain here.
     */
    private fun checkAndRequestLocationPermission() {
        if (Build.VERSION.SDK_INT < 31) {
            if (mViewModel.isLocationNeverAsk) {
                RaltaraLogUtils.e(TAG, "checkAndRequestLocationPermission isLocationNeverAsk")
                return
            }
            if (!PermissionDialogUtils.hasLocationPermission(this)) {
                showLocationPermissionDialog()
                return
            } else {
                checkAndRequestBluetoothPermission()
            }
        } else {
            checkAndRequestBluetoothPermission()
        }
    }


    /**
     * Kept so a repeated call can tell that the switch dialog is already on screen and avoid
     * opening a second one.
     */
    private var bleSwitchDialog: CommonDialogX? = null

    /**
     * 检查所需权限和蓝牙开关，未满足时弹出对应弹窗并返回 false
     */
    internal fun checkPermissionAndShowDialog(): Boolean {
        // Returns true only when every listed permission is granted and either Bluetooth is on or
        // the switch prompt was already shown once. Each branch that opens a dialog returns false,
        // so callers stop and wait for the user.
        if (!mViewModel.beanItemsHasAllPermission()) {
            val activity = this
            // Shared by the list rows and the settings button. Permission rows go through a
            // runtime request, while the location-service row opens the system location settings.
            val onSelectedCb: (item: PermissinItemBean) -> Unit = { item ->
                when (item) {
                    is PermissinItemBean.GetLocal, is PermissinItemBean.NearDevice -> {
                        val startTime = System.currentTimeMillis().milliseconds
                        // The request id is random in 0 until 50, so repeated taps do not reuse
                        // one fixed id.
                        PermissionUtils.getPermissionCombined(
                            activity,
                            Random.nextInt(0, 50),
                            object : OnPermissionCombinedResult {
                                override fun onResult(
                                    requestId: Int,
                                    type: PermissionUtils.PermissionResultType
                                ) {
                                    // An answer within `NEVER_ASK_PERMISSION_DURATION` means the
                                    // system returned without asking. The user is then sent to app
                                    // settings, since a request there can no longer succeed.
                                    if (System.currentTimeMillis().milliseconds - startTime < NEVER_ASK_PERMISSION_DURATION) {
                                        PermissionUtils.goToAppSetting(activity)
                                    }
                                    RaltaraLogUtils.i(TAG, "type=$type")
                                }
                            },
                            *item.permissions.toTypedArray()
                        )

                    }
                    is PermissinItemBean.LocalService -> {
                        LocationUtils.toLocationSourceSettings(this)
                    }
                }
            }

            // Records whether the dialog's settings button was used; `onDismiss` acts only in that
            // case.
            var hasClickSetting = false
            val prePerDialog = PrePermissionDialog(
                activity,
                mViewModel.beanItems,
                onSelectedCb,
                onSettigClick = {
                    hasClickSetting = true
                    mViewModel.beanItems.distinctUntilChanged { old, new ->
                        old == new
                    }.collect {
                        // Each time the permission list changes, this requests the first row still
                        // unchecked. Granting one row therefore leads straight on to the next;
                        // nothing happens once all rows are checked.
                        val bean = it.filterNot { it.checked }.firstOrNull()
                        if (bean != null) {
                            onSelectedCb(bean)
                        }
                    }
                })
            // After settings were used and every permission is now granted, a Bluetooth radio that
            // is still off reruns this method so the switch dialog appears.
            prePerDialog.onDismiss {
                if (hasClickSetting) {
                    // 如果点击的是setting
                    if (mViewModel.beanItemsHasAllPermission() && !activity.mViewModel.bleSystemEnable.value) {
                        // Launching a coroutine defers the rerun until the dismissal callback has
                        // returned.
                        activity.lifecycleScope.launch {
                            checkPermissionAndShowDialog()
                        }
                    }
                }
            }
            RaltaraLogUtils.i(TAG, "checkPermissionAndShowDialog")
            prePerDialog.show()

            return false
        }
        RaltaraLogUtils.i(TAG, "checkPermissionAndShowDialog: hasShowBle $hasShowBle")
        // `hasShowBle` limits the switch prompt to one showing. It is reset only by a tap on the
        // Bluetooth title icon.
        if (!mViewModel.bleSystemEnable.value && !hasShowBle) {
            if (bleSwitchDialog?.isShowing() == true) {
                RaltaraLogUtils.i(TAG, "bleSwitchDialog is isShowing")
                return false
            }
            val activity = this
            bleSwitchDialog = CommonDialogX(this) {
                title = this@ScanQRCodeActivity.getString(string.AA0438)
                msg = this@ScanQRCodeActivity.getString(string.AA0439)
                leftBtnTxt = this@ScanQRCodeActivity.getString(string.AA0059)
                leftBtnTxtColor = color.black_38
                rightBtnTxt = this@ScanQRCodeActivity.getString(string.AA0103)
                rightBtnTxtColor = color.color_2976ff
            }.setOnDialogClickListener(
                {
                    bleSwitchDialog?.dismiss()
                },
                {
                    bleSwitchDialog?.dismiss()

                    // Tries to turn the radio on directly and opens Bluetooth settings only if
                    // that call reports failure. Nothing is done when the radio is already
                    // enabled.
                    if (!bleEnable(activity)) {
                        if (!BleConfigManager.openBle(activity)) {
                            RaltaraLogUtils.i(TAG, "bluetooth not open")
                            with(PermissionUtils) { goToBleSetting() }
                        }
                    }
                })
            bleSwitchDialog?.show()
            // Set right after showing, so a later call with Bluetooth still off returns true
            // instead of prompting again.
            hasShowBle = true
            return false
        } else {
            return true
        }
    }

    private var hasShowBle = false

    /**
     * Shows the device dialog unless it is already visible, then replaces its rows with the latest
     * scan snapshot, which may be empty.
     */
    private fun getScanListAndShowBleDialog() {
        if (bleDeviceDialog == null || (bleDeviceDialog != null && !bleDeviceDialog!!.isShowing)) {
            showBleDialog()
        }
        val bleList = mViewModel.gwDeviceScanResult.value
        RaltaraLogUtils.i(TAG, "bleList: $bleList")
        // 设置数据
        bleDeviceDialog?.setNewData(bleList)

    }

    private fun showBleAnim() {
        mViewBinding.ivBle.visibility = View.VISIBLE
        // Positions are read inside `post`, after layout, so `x` and `y` reflect where the views
        // actually sit.
        mViewBinding.ivScanBleTitle.post {
            val endX = mViewBinding.ivScanBleTitle.x
            val endY = mViewBinding.ivScanBleTitle.y

            val startX = mViewBinding.ivBle.x
            val startY = mViewBinding.ivBle.y
            RaltaraLogUtils.i(
                TAG,
                "showBleAnim startX:$startX,startY:$startY,endX:$endX,endY:$endY"
            )
            // Moves the floating icon by the offset between its position and the title icon's,
            // over 200 ms. When the animation ends, the title icon shows and the floating copy
            // hides.
            val translateAnimation =
                TranslateAnimation(0f, endX - startX, 0f, endY - startY).apply {
                    duration = 200
                    fillBefore = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            mViewBinding.ivScanBleTitle.visibility = View.VISIBLE
                            mViewBinding.ivBle.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            mViewBinding.ivBle.startAnimation(translateAnimation)
        }

    }

    /**
     * Builds the dialog once and shows it only when it is hidden and the activity is not
     * finishing. Item taps, the bottom button and dismissal are re-registered on every call.
     */
    private fun showBleDialog() {
        if (bleDeviceDialog == null) {
            // Width is the screen width less 56 dp. For example, 1080 px minus 168 px (56 dp at
            // density 3) gives 912 px.
            bleDeviceDialog = RecycleTitleAndCancelDialog.Builder(this)
                .title(getString(string.AA0708))
                .cancel(getString(string.AA0709))
                .theme(R.style.config_net_shape_14_dialog)
                .gravity(Gravity.CENTER)
                .cancelColor(resources.getColor(color.black_90))
                .width(
                    DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(
                        this,
                        56
                    )
                )
                .build()
            bleDeviceDialog?.setLeftDrawable(null)
            bleDeviceDialog?.setRightImgVisible(false)
            bleDeviceDialog?.window?.setWindowAnimations(R.style.config_net_ble_dialog_anim)
            bleDeviceDialog?.showViewDivider(false);
            bleDeviceDialog?.setLeftDrawable(null);
            bleDeviceDialog?.apply {
                setItemDecoration(
                    GwRvItemDecoration.Builder()
                        .build()
                )
            }
        }



        if (bleDeviceDialog?.isShowing == false && !isFinishing) {
            bleDeviceDialog?.show()
            haveShowBleDialog = true
        }
        bleDeviceDialog?.setOnBottomListener {
            bleDeviceDialog?.dismiss()
        }
        bleDeviceDialog?.setOnItemChildClickListener { adapter, view, i ->
            RaltaraLogUtils.i(TAG, "bleDeviceDialog click adapter:$adapter, view:$view, position:$i")
            // Ignores positions outside the adapter's data, so a tap that arrives while the list
            // is being replaced does nothing.
            if (i < 0 || i >= adapter.data.size) {
                return@setOnItemChildClickListener
            }
            bleDeviceDialog?.dismiss()
            // Rows that are not `RqScanBleEntity` end up null and are skipped. Otherwise the same
            // fields are copied into a `ScanBleEntity` for network setup.
            val item: RqScanBleEntity? = adapter.getItem(i) as? RqScanBleEntity
            RaltaraLogUtils.i(TAG, "bleDeviceDialog click item:$item")
            item?.let {
                igwIotOpt.openBleDialogConfigNet(
                    ScanBleEntity(
                        scanResult = it.scanResult,
                        itemBg = it.itemBg,
                        needDivider = it.needDivider,
                        deviceName = it.deviceName,
                        topMargin = it.topMargin,
                        deviceId = it.deviceId,
                        wifi4GDev = it.wifi4GDev,
                    )
                )
            }
        }
        // Every dismissal, whether from a row tap or the bottom button, plays the animation back
        // to the title icon.
        bleDeviceDialog?.setOnDismissListener {
            showBleAnim()
        }

    }

    /**
     * The scan line repeats without end, so it must be cancelled here. Failures in cleanup are
     * logged rather than rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            animatorSet?.cancel()
            PermissionUtils.clearSubscription()
        } catch (ex: Exception) {
            RaltaraLogUtils.e(TAG, "onDestroy exception:${ex.message}")
        }
    }

    /**
     * Paired with `onResume`, so scanning runs only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.stopScan(this)
    }

    private var haveShowBleDialog = false
    /**
     * Each return to the foreground drops any BLE connection, clears the last scan result and
     * restarts scanning if permitted. It also resyncs the flash icon. The `== true` check means a
     * null flash state counts as off.
     */
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        haveShowBleDialog = false
        BleConfigManager.disConnect(this)
        // 清理扫描设备
        mViewModel.scanSuccess.set(null)
        if (mViewModel.hasAllPermission()) {
            mViewModel.startScan(this)
        }
        // 刷新闪光灯状态
        mViewBinding.ivLight.isSelected =
            mViewBinding.capturePreview.isFlashModelOpen() == true
    }

    /**
     * Registered during construction, before the activity starts, as result launchers require. A
     * null URI means the user picked nothing, so there is nothing to parse.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        RaltaraLogUtils.i(TAG, "photo picker uri=$uri")
        if (uri == null) return@registerForActivityResult
        mViewModel.parseQRCodeFromGallery(uri)
    }

    /**
     * Uses the base class's `startForResult` with a generic pick intent. The result comes back
     * through `returnActivityResult`.
     */
    private fun openAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startForResult.launch(intent)
    }

    private fun openPhotoPicker() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Tells the base class which view model to create. The cast is unchecked, so callers must
     * expect `ScanQRCodeVM`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ScanQRCodeVM::class.java as Class<T>
    }

    override val layoutId: Int
        get() = R.layout.config_activity_scan_qrcode

    /**
     * The BLE SDK is initialized before the permission chain starts, since that chain can lead
     * straight to `startScan`.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.initBleSDK()
        mViewBinding.tvSetting.text = mViewModel.settingBuilder
        checkAndRequestCameraPermission()
    }


    /**
     * Wires the title, notice, scanner callbacks and button listeners. The `recognized` callback
     * is set here, before any scan result can arrive.
     */
    override fun initView() {
        if (::_recognized.isInitialized) {
            recognized = _recognized
        }
        mViewBinding.viewTop.addStatusBarTopPadding()
        RaltaraLogUtils.i(TAG, "enterMethod $enterMethod")

        mViewBinding.layoutTitle.setTitle(title)
        mViewBinding.tvNotice.text = description

        mViewBinding.tvSetting.movementMethod = LinkMovementMethod.getInstance()

        mViewBinding.capturePreview.also {
            it.setResultModel(ResultModel.FILTER_REPEAT)// 过滤重复

            it.onScanResult { result ->
                RaltaraLogUtils.i(TAG, "scan: result = $result")
                // `result` is keyed by decoded text, so only its first key goes to the external
                // callback. That callback can close the screen through `closeable`.
                val firstRequest = result.keys.firstOrNull()
                if (firstRequest != null) {
                    lifecycleScope.launch {
                        recognized?.recognizedCb(
                            firstRequest,
                            closeable = {
                                recognized = null
                                finish()
                            },
                        )
                    }

                }

                // Built-in parsing receives every key and runs even when the external callback was
                // also invoked.
                if (enableBuiltInHandling) {
                    mViewModel.parseQRCode(result.keys.toList())
                }
            }
        }
        mViewBinding.ivLight.setOnClickListener {
            RaltaraLogUtils.i(TAG, "ivLight isCheck ${it.isSelected}")
            // The flash needs the camera, so without that permission the tap opens the camera
            // dialog and the flash state stays unchanged.
            if (!PermissionDialogUtils.hasCameraPermission(this)) {
                showCameraPermissionDialog()
                return@setOnClickListener
            }
            it.isSelected = !it.isSelected
            mViewBinding.capturePreview.openFlashModel(it.isSelected)
        }

        // Logs the gallery entry event before opening the system photo picker.
        mViewBinding.ivGallery.setOnClickListener {
            SA.track(
                "AddDev_ModeClick",
                mapOf(
                    "add_mode" to "扫一扫",
                    "add_path" to "相册扫一扫添加"
                )
            )
            openPhotoPicker()
        }

        mViewBinding.ivScanBleTitle.setOnClickListener {
            // Resetting the flag lets each tap show the Bluetooth switch prompt again. The device
            // list opens only when every check passes.
            hasShowBle = false
            if (!checkPermissionAndShowDialog()) {
                RaltaraLogUtils.e(TAG, "has no permission")
                return@setOnClickListener
            }

            getScanListAndShowBleDialog()
        }

    }

    /**
     * Timestamps taken when a Bluetooth or location request starts. The never-ask callbacks use
     * them to tell an immediate refusal from one the user actually made.
     */
    private var requestBlePerTime = 0L
    private var requestLocalPerTime = 0L

    /**
     * Camera granted: shows the notice, starts the preview and then schedules the combined check.
     */
    fun requestConfigNetPermission() {
        RaltaraLogUtils.i(TAG, "CAMERA success")
        showCameraPermissionTips(true)
        checkAllPermissions()
    }

    /**
     * Continues the request at once, with no extra explanation step.
     */
    fun showRationale(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "CAMERA showRationale")
        request.proceed()
    }

    /**
     * Shows the settings hint and still moves on to the combined check, so a camera denial does
     * not block the Bluetooth flow.
     */
    fun onRecordAudioDenied() {
        RaltaraLogUtils.i(TAG, "CAMERA Denied")
        showCameraPermissionTips(false)
        checkAllPermissions()

    }

    /**
     * 永久禁止
     */
    fun onRecordAudioNeverAskAgain() {
        RaltaraLogUtils.i(TAG, "CAMERA NeverAskAgain")
        mViewModel.isNeverAsk = true
        // `hasPermission` is set true just before the custom dialog sends its request, so the
        // settings page opens only when the refusal came from that request.
        if (mViewModel.hasPermission) {
            PermissionUtil.goToAppSetting(this)
        }
        showCameraPermissionTips(false)
        checkAllPermissions()
    }

    //--blue permission
    fun requestBluetoothPermission() {
        RaltaraLogUtils.i(TAG, "BLUETOOTH permission granted")
        mViewModel.startScan(this)
    }

    fun showBluetoothRationale(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "BLUETOOTH showRationale")
        request.proceed()
    }

    fun onBluetoothPermissionDenied() {
        RaltaraLogUtils.i(TAG, "BLUETOOTH Denied")
    }

    /**
     * 永久禁止
     */
    fun onBluetoothNeverAskAgain() {
        RaltaraLogUtils.i(TAG, "BLUETOOTH NeverAskAgain")
        mViewModel.isBluetoothNeverAsk = true
        // A callback within 300 ms of the request means no prompt was shown, so the user is sent
        // to app settings. The timestamp is reset so a later callback does not redirect again.
        if (System.currentTimeMillis() - requestBlePerTime < 300) {
            requestBlePerTime = 0L
            PermissionUtil.goToAppSetting(this)
        }
    }

    /**
     * Location granted continues to the Bluetooth check, as a denial does through
     * `showLocationPermissionDialog`.
     */
    fun requestLocationPermission() {
        RaltaraLogUtils.i(TAG, "LOCATION permission granted")
        checkAndRequestBluetoothPermission()
    }

    fun showLocationRationale(request: PermissionRequest) {
        RaltaraLogUtils.i(TAG, "LOCATION showRationale")
        request.proceed()
    }

    fun onLocationPermissionDenied() {
        RaltaraLogUtils.i(TAG, "LOCATION Denied")
    }

    /**
     * 永久禁止
     */
    fun onLocationNeverAskAgain() {
        RaltaraLogUtils.i(TAG, "LOCATION NeverAskAgain")
        mViewModel.isLocationNeverAsk = true
        if (System.currentTimeMillis() - requestLocalPerTime < 300) {
            requestLocalPerTime = 0L
            PermissionUtil.goToAppSetting(this)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class handles the result first, then the two-argument overload handles it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * Wraps the system request in a custom dialog. Declining in that dialog takes the denied path
     * directly without asking the system.
     */
    private fun showCameraPermissionDialog() {
        val activity = this
        PermissionDialogUtils.showCustomPermissionDialog(
            this,
            Manifest.permission.CAMERA,
            onPermissionDenied = {
                showCameraPermissionTips(false)
                checkAllPermissions()
            },
            requestPermission = {
                RaltaraLogUtils.i(
                    TAG,
                    "showCameraPermissionDialog hasPermission ${activity.mViewModel.hasPermission}"
                )
                mViewModel.hasPermission = true
                requestConfigNetPermissionWithPermissionCheck(
                )

            }
        )
    }

    /**
     * 显示不同的提示文字
     */
    private fun showCameraPermissionTips(hasPermission: Boolean) {
        // Granted shows the notice, starts the scan-line animation and initializes the preview.
        // Denied shows the settings text instead. Both branches keep the view model's
        // `hasPermission` in step.
        if (hasPermission) {
            mViewModel.hasPermission = true
            mViewBinding.tvSetting.visibility = View.GONE
            mViewBinding.tvNotice.visibility = View.VISIBLE
            mViewBinding.imgScanLine.let {
                addViewAnim(it)
            }
            mViewBinding.capturePreview.onInit(this)
        } else {
            mViewModel.hasPermission = false
            mViewBinding.tvSetting.visibility = View.VISIBLE
            mViewBinding.tvNotice.visibility = View.GONE
        }
    }

    /**
     * Declining here does nothing further. Accepting records the request time for
     * `onBluetoothNeverAskAgain`.
     */
    private fun showBluetoothPermissionDialog() {
        val activity = this
        PermissionDialogUtils.showCustomPermissionDialog(
            this,
            Manifest.permission.BLUETOOTH,
            onPermissionDenied = {
            },
            requestPermission = {
                RaltaraLogUtils.i(TAG, "showBluetoothPermissionDialog requestPermission")
                requestBlePerTime = System.currentTimeMillis()
                requestBluetoothPermissionWithPermissionCheck(
                )

            }
        )
    }

    /**
     * Even a declined location dialog moves on to the Bluetooth check, so location is never a hard
     * stop.
     */
    private fun showLocationPermissionDialog() {
        val activity = this
        PermissionDialogUtils.showCustomPermissionDialog(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            onPermissionDenied = {
                checkAndRequestBluetoothPermission()
            },
            requestPermission = {
                RaltaraLogUtils.i(TAG, "showLocationPermissionDialog requestPermission")
                requestLocalPerTime = System.currentTimeMillis()
                requestLocationPermissionWithPermissionCheck(
                )
            }
        )
    }

    /**
     * Registers observers for the upgrade and download prompts, starts permission refreshing and
     * collects the two flows that drive the device dialog and scanning.
     */
    override fun initLiveData(viewModel: ScanQRCodeVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.appUnderVersion.observe(this) {
            if (it) {
                showCommDialog {
                    content = TextContent(getString(string.AA0499))
                    actions = (
                        listOf(
                            CommDialogAction(getString(string.AA0059), {
                                // Declining the upgrade closes the screen through the view model's
                                // finish signal.
                                mViewModel.finishActivityLD.postValue(true)
                            }),
                            CommDialogAction(getString(string.AA0361), {
                                mineApi.appVersionUpgrade(this@ScanQRCodeActivity)
                            })
                        )
                    )
                }
            }
        }

        viewModel.mOldPeldeliaUrlLd.observe(this) {
            if (it) {
                showDownloadDialog()
            }
        }
        // Keeps the view model's permission state current; the `hasAllPermission` collector below
        // reacts to it.
        mViewModel.autoRefreshPermissionInfo(this)

        lifecycleScope.launch {
            // Emissions count as unchanged when they contain the same set of MAC addresses. For
            // example, [A, B] followed by [B, A, A] is dropped, so order, duplicates and other
            // field changes do not refresh the dialog.
            viewModel.gwDeviceScanResult.distinctUntilChanged { old, new ->
                new.map { it.devMac }.toSet() == old.map { it.devMac }.toSet()
            }.collect {
                RaltaraLogUtils.i(TAG, "gwDeviceScanResult: $it")
                // Results are ignored while any permission is missing, so the dialog never opens
                // ahead of the permission prompts.
                if (!mViewModel.hasAllPermission()) {
                    return@collect
                }
                if (it.isEmpty()) {
                    bleDeviceDialog?.setNewData(mutableListOf())
                } else {// 自动顶起dialog
                    // The first non-empty result opens the dialog once per view model by
                    // simulating a tap on the title icon. Later results only refresh the rows.
                    if (mViewModel.hasAutoShowDialog) {
                        bleDeviceDialog?.setNewData(it)
                    } else {
                        mViewModel.hasAutoShowDialog = true
                        // bleImg点击事件
                        mViewBinding.ivScanBleTitle.performClick()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Starts or stops scanning only when the permission state actually flips, not on every
            // repeated value.
            viewModel.hasAllPermission.distinctUntilChanged().collect {
                if (it) {
                    mViewModel.startScan(this@ScanQRCodeActivity)
                } else {
                    mViewModel.stopScan(this@ScanQRCodeActivity)
                }
            }
        }

    }

    /**
     * Handles `openAlbum` results. Only `RESULT_OK` with a non-null intent passes the intent's URI
     * to the parser.
     */
    override fun returnActivityResult(result: ActivityResult) {
        super.returnActivityResult(result)
        RaltaraLogUtils.i(TAG, "returnActivityResult $result")
        if (RESULT_OK == result.resultCode) {
            val data = result.data
            data?.let {
                mViewModel.parseQRCodeFromGallery(it.data)
            }
        }
    }

    /**
     * Coming back from another screen, such as settings, rechecks the camera permission. The
     * custom dialog is shown again only if the camera was not marked never-ask.
     */
    override fun onRestart() {
        super.onRestart()
        RaltaraLogUtils.i(TAG, "onRestart")
        val camera = PermissionDialogUtils.hasCameraPermission(this)
        showCameraPermissionTips(camera)
        if (!camera) {
            if (!mViewModel.isNeverAsk) {
                showCameraPermissionDialog()
            } else {
                checkAllPermissions()
            }
        } else {
            checkAllPermissions()
        }
    }


    override fun onViewLoadFinish() {
        setStatusBarColor(mFitWindow = false)
    }

    /**
     * The first action clears `scanSuccess`, as `onResume` does. The second opens the URL from
     * `websiteManagerApi` in the phone's browser.
     */
    private fun showDownloadDialog() {
        val that = this
        showCommDialog {
            content = TextContent(getString(string.AA0659))
            actions = (
                listOf(
                    CommDialogAction(getString(string.AA0131), {
                        that.mViewModel.scanSuccess.set(null)
                    }),
                    CommDialogAction(getString(string.AA0660), {
                        val downloadUrl = websiteManagerApi.getOldPeldeliaDownloadUrl()
                        RaltaraLogUtils.i(TAG, "openWebView: downloadUrl == $downloadUrl")
                        mineApi.openPhoneBrowser(that, downloadUrl)
                    })
                )
            )
        }
    }
}
