package com.landalia.user_center.about

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi
import com.landalia.api_debug.api.IDebugDialogApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.package_utils.LaunchAppUtils
import com.landalia.base_utils.package_utils.PackageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_api_user_center.FeedbackApi
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener
import com.landalia.impl_third.utils.WechatUtils
import com.landalia.impl_webview.ui.activity.WebViewActivity
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.cydara.entity.AppUpdateResult
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ActivityAboutAppBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

/**
 * The generic parameters bind this screen to ActivityAboutAppBinding and AboutViewModel, which the
 * class uses as viewDataBinding and viewModel.
 */
class AboutActivity : MvvmBaseActivity<ActivityAboutAppBinding, AboutViewModel>() {
    companion object {
        /**
         * Request types passed to switchRequestType, which compares against a literal 0, so any
         * value other than 0 is handled as an update request.
         */
        const val TYPE_SAVE_QRCODE = 0
        const val TYPE_UPDATE_APP = 1
        const val QRCODE_PATH = "screenshot/appqrcode"
        const val QRCODE_NAME = "appqrcode.jpg"
        const val TAG = "AboutActivity"
        const val WEBSITE_RECORD = "https://beian.miit.gov.cn"
        const val NO_UPDATE = 0
        const val NEED_UPDATE = 1
        const val HUAWEI = "HUAWEI"
        const val HONOR = "HONOR"
    }

    /**
     * Decoded from a drawable in initData; while it is null, a long press on the QR image saves
     * nothing.
     */
    private var qrCode: Bitmap? = null
    /**
     * Created on the first rating tap and reused after that, so the same dialog instance is shown
     * again.
     */
    private var scoreDialog: ScoreDialog? = null
    private var updateResult: AppUpdateResult? = null
    /**
     * -1 means no check result has arrived yet, so a check-update tap asks the view model to
     * check. NEED_UPDATE makes the tap show the update dialog, and any other value makes it do
     * nothing.
     */
    private var updateFlag = -1

    /**
     * A failure is logged and the user sees the generic operator error toast; a success is only
     * logged.
     */
    class FollowOfficialAccountListener : IFollowWeChatListener {
        override fun onFailure(errStr: String) {
            RaltaraLogUtils.e(TAG, "followOfficialAccount failure： errStr = $errStr")
            GwToast.showShort(R_2.string.operator_error)
        }

        override fun onSuccess() {
            RaltaraLogUtils.i(TAG, "followOfficialAccount success")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_app
    }

    override fun getViewModelClass(): Class<AboutViewModel> {
        return AboutViewModel::class.java
    }

    /**
     * The view model is initialised before the QR bitmap is decoded.
     */
    override fun initData() {
        viewModel.initData()
        qrCode = BitmapFactory.decodeResource(resources, R_2.drawable.icon_raltara_qr_code)
    }

    override fun initLiveData() {
        super.initLiveData()
        // The result and its flag are kept in fields so that later check-update taps can reuse
        // them instead of running the check again.
        viewModel.checkUpdateEvent.observe(this) { updateResult ->
            this.updateResult = updateResult
            updateFlag = updateResult.updateFlag
            if (updateFlag == NEED_UPDATE) {
                //保存app 升级检测时间
                updateResult.appUpdateTime = System.currentTimeMillis()
                // The timestamp is set before the hand-off, so the message center component
                // receives the result together with its check time.
                GwCompoMediator.getInstance()

                    .getCompoApi(IMessageCenterBackStageApi::class.java)?.setAppUpdateResult(updateResult)
                // The new-version arrow and icon replace txUpdate when an update exists; the else
                // branch shows the reverse.
                viewDataBinding.ivNewVersionRightArrow.visibility = View.VISIBLE
                viewDataBinding.ivNewVersion.visibility = View.VISIBLE
                viewDataBinding.txUpdate.visibility = View.GONE
            } else {
                viewDataBinding.ivNewVersionRightArrow.visibility = View.GONE
                viewDataBinding.ivNewVersion.visibility = View.GONE
                viewDataBinding.txUpdate.visibility = View.VISIBLE
            }
        }

        viewModel.versionInfoLd.observe(this) {
            viewDataBinding.txVersion.text = it
        }
    }

    override fun initView() {
        // The follow row and its divider are shown or hidden together. llNoWechatFollow appears
        // only in the mainland when following is not supported, so outside the mainland neither
        // row is shown.
        viewDataBinding.llFollow.visibility = if (supportWechat()) View.VISIBLE else View.GONE
        viewDataBinding.viewLine.visibility = if (supportWechat()) View.VISIBLE else View.GONE
        viewDataBinding.llNoWechatFollow.visibility =
            if (supportWechat() || !LocalUtils.isMainland()) View.GONE else View.VISIBLE

        viewDataBinding.title.tvRight.visibility = View.GONE
        viewDataBinding.title.tvSetting.text = getString(R_2.string.about_s)

        viewDataBinding.txVersion.setOnClickListener {
            viewModel.onVersionBtClicked()
        }

        // Two strings are joined with a newline so the label spans two lines.
        viewDataBinding.tvSaveQrcode.text =
            getString(R_2.string.AA2190) + "\n" + getString(
                R_2.string.AA2191
            )

        viewDataBinding.title.backBtn.setOnClickListener {
            finish()
        }

        viewDataBinding.rlScore.setOnClickListener {
            initScoreDialog()
        }

        viewDataBinding.ivAbout.setOnClickListener {
            debug()
        }

        // Returns false, so the long click is not consumed.
        viewDataBinding.ivWechatQrcode.setOnLongClickListener {
            if (qrCode != null) {
                switchRequestType(TYPE_SAVE_QRCODE)
            }
            false
        }

        viewDataBinding.tvFollow.setOnClickListener {
            go2Wechat()
        }

        viewDataBinding.tvUserAgreement.setOnClickListener {
            GwCompoMediator.getInstance()
                .getCompoApi(PrivatePolicyApi::class.java)?.gotoUserProtocolPage()
        }

        viewDataBinding.tvPrivacy.setOnClickListener {
            GwCompoMediator.getInstance()
                .getCompoApi(PrivatePolicyApi::class.java)?.gotoPrivacyPolicyPage()
        }

        viewDataBinding.checkUpdate.setOnClickListener {
            switchRequestType(TYPE_UPDATE_APP)
        }
        viewDataBinding.tvCopyright.text = GwStringUtils.formatStr(
            getString(R_2.string.copyright_hint),
            GwTimeUtils.getYear(
                Date(
                    GwTimeUtils.dateToStamp(
                        "2026-07-29 20:56:48",
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
            )
        )

        //发证机构赋值
        viewDataBinding.tvIcpHint.visibility = View.GONE
        // Opens WEBSITE_RECORD in the in-app web view; the view was just hidden, so this handler
        // only matters if it is shown again.
        viewDataBinding.tvIcpHint.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                this,
                WEBSITE_RECORD
            )
        }
    }

    private fun go2Wechat() {
        GwCompoMediator.getInstance()
            .getCompoApi(IWeChatApi::class.java)
            ?.followOfficialAccount(this, false, FollowOfficialAccountListener())
    }

    /**
     * Creates the dialog only if none exists yet; either way, showScoreDialog does the showing.
     */
    private fun initScoreDialog() {
        if (scoreDialog != null) {
            showScoreDialog()
            return
        }
        scoreDialog = ScoreDialog(this)
        showScoreDialog()
    }

    /**
     * If storage permission is already granted, it goes straight to switchRequestType. Otherwise
     * it asks for permission: acceptance re-runs the same request type, a one-time refusal shows a
     * 2000 ms toast hint, and a permanent refusal shows a hint dialog. Any other outcome is
     * ignored.
     */
    private fun requestStoragePermission(requestType: Int) {
        if (PermissionUtils.checkStoragePermission(this)) {
            switchRequestType(requestType)
            return
        }
        PermissionUtils.requestStoragePermission(this, requestType) { resultCode, type ->
            when (type) {
                PermissionUtils.PermissionResultType.ACCEPT -> {
                    switchRequestType(requestType)
                }

                PermissionUtils.PermissionResultType.REFUSE_ONCE -> {
                    val hintStr = PermissionUtils.getHintStr(
                        this,
                        true,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (!TextUtils.isEmpty(hintStr)) {
                        GwToast.show(hintStr!!, 2000)
                    }
                }

                PermissionUtils.PermissionResultType.REFUSE_FOREVER -> {
                    val hintStr = PermissionUtils.getHintStr(
                        this,
                        false,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (!TextUtils.isEmpty(hintStr)) {
                        PermissionUtils.showHintDialog(this, hintStr)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Writes the bitmap as appqrcode.jpg under the picture path in QRCODE_PATH, creating the
     * folder if needed.
     */
    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        val dir = File(
            StorageManager.getPicPath(),
            QRCODE_PATH
        )
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, QRCODE_NAME)
        // An existing file is never overwritten: the success toast is shown and the copy written
        // earlier stays.
        if (file.exists()) {
            GwToast.showShort(resources.getString(R_2.string.picture_save_success) + QRCODE_PATH)
            return
        }
        try {
            // JPEG at quality 100; use closes the stream even if compress or flush throws.
            FileOutputStream(file).use { fos ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: FileNotFoundException) {
            RaltaraLogUtils.e(TAG, "file not found", e)
            e.printStackTrace()
            return
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "IOException", e)
            e.printStackTrace()
            return
        }

        // After the file is written, it is copied into the gallery and a media-scan broadcast is
        // sent so other apps can see it, then the success toast is shown.
        SaveImageUtils.saveImgToGallery(
            file.absolutePath,
            0,
            IScreenshotApi.SCREENSHOT_PATH,
            VideoRecordConstants.LOCAL_VIDEO_PATH
        )
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
        GwToast.showShort(resources.getString(R_2.string.picture_save_success) + QRCODE_PATH)
    }

    /**
     * The listener is set again on every show, replacing the one set before.
     */
    private fun showScoreDialog() {
        scoreDialog?.let {
            it.show()
            it.setListener(object : ScoreDialog.OnScoreListener {
                override fun onBadClick() {
                    // The feedback component is looked up with !!, so this tap needs that
                    // component to be present.
                    GwCompoMediator.getInstance()
                        .getCompoApi(FeedbackApi::class.java)!!.startFeedbackImpl(-1, null, 0L)
                }

                override fun onPraiseClick() {
                    // The manufacturer check ignores case. If the market cannot be opened, the
                    // HUAWEI branch opens the returned url in the web view, while the HONOR branch
                    // only logs the message. Both return without trying other markets.
                    if (HUAWEI.equals(DeviceUtils.getDeviceManufacturer(), true)) {
                        LaunchAppUtils.openMarketWithApp(this@AboutActivity, "com.huawei.appmarket")
                        { context, _, _, url ->
                            WebViewActivity.startWebViewActivity(context!!, url!!)
                        }
                        return
                    }
                    if (HONOR.equals(DeviceUtils.getDeviceManufacturer(), true)) {
                        LaunchAppUtils.openMarketWithApp(this@AboutActivity, "com.hihonor.appmarket")
                        { _, msg, _, _ ->
                            RaltaraLogUtils.i(TAG, "honor error:$msg")
                        }
                        return

                    }
                    // The package list is filled only when empty, before findMarket queries it.
                    if (PackageUtils.getPackageInfo().isEmpty()) {
                        PackageUtils.initPackageList(AppEnv.APP)
                    }
                    val findMarket = LaunchAppUtils.findMarket(AppEnv.APP)
                    RaltaraLogUtils.d(TAG, "findMarket:$findMarket")
                    // If no market is found, the web page is opened instead.
                    if (findMarket != null) {
                        LaunchAppUtils.openMarketWithApp(this@AboutActivity, findMarket)
                        { context, _, _, url ->
                            WebViewActivity.startWebViewActivity(context!!, url!!)
                        }
                    } else {
                        WebViewActivity.startWebViewActivity(
                            this@AboutActivity,
                            "https://appgallery.huawei.com/app/YOUR_APP_ID"
                        )
                    }
                }
            })
        }
    }

    /**
     * All three conditions must hold: mainland locale, the app available on the device, and the
     * local flavor.
     */
    private fun supportWechat(): Boolean {
        return LocalUtils.isMainland()
                && WechatUtils.isWechatAvailable(this)
                && AppEnv.IS_LOCAL_FLAVOR
    }

    /**
     * Type 0 saves the QR code. Below Android 10 it first checks read and write storage
     * permission; from Android 10 on it saves without checking. Any other type is an update
     * request: the Google flavor opens the store listing and stops there, otherwise the stored
     * updateFlag decides between starting a check and showing the dialog.
     */
    private fun switchRequestType(requestType: Int) {
        if (requestType == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 低于Android 10时，判断是否有读写权限，没有则申请
                if (!PermissionUtils.hasPermissions(
                        this@AboutActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // After requesting permission it returns without saving, so the save is not
                    // retried in this method.
                    PermissionUtils.requestExternalStorePermission(this@AboutActivity)
                    return
                }

                // 已经获取到权限，直接保存二维码
                if (qrCode != null) {
                    saveImageToGallery(this, qrCode!!)
                }
            } else {
                if (qrCode != null) {
                    saveImageToGallery(this, qrCode!!)
                }
            }
        } else {
            if (AppEnv.IS_GOOGLE_FLAVOR) {
                LaunchAppUtils.lunchGoogleMarket(AppEnv.APP)
                return
            }
            if (updateFlag == -1) {
                // The result arrives later through checkUpdateEvent; this tap itself shows no
                // dialog.
                viewModel.checkNeedUpdate()
            } else if (updateFlag == NEED_UPDATE) {
                //直接显示升级弹窗
                GwCompoMediator.getInstance()
                    .getCompoApi(AppUpdateUtilsApi::class.java)?.showUpdateDialog(this, updateResult)
            }
        }
    }

    //最近六次点击的时间
    private val mHits = LongArray(6)
    /**
     * Shifts the tap times left and writes the current uptime into the last slot, so mHits[0]
     * always holds the time of the sixth-latest tap.
     */
    fun debug() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间相差小于2000毫秒，即连续6次点击
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // Example: taps at 1000, 1300, 1600, 1900, 2200 and 2500 ms leave mHits[0] = 1000, which
        // is greater than 2500 − 2000 = 500, so the debug page opens. The array is not cleared
        // afterwards, so a seventh tap within 2000 ms of the second one opens it again.
        if (mHits[0] > SystemClock.uptimeMillis() - 2000) {
            GwCompoMediator.getInstance()
                .getCompoApi(IDebugDialogApi::class.java)?.startDebugActivity(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 20 is handed to the update component's onSettingPermissionResult.
        if (requestCode == 20) {
            GwCompoMediator.getInstance()
                .getCompoApi(AppUpdateUtilsApi::class.java)?.onSettingPermissionResult(this)
        } else if (20 == requestCode) {
            if (PermissionUtils.checkStoragePermission(this)) {
                switchRequestType(requestCode)
            } else {
                val hintStr = PermissionUtils.getHintStr(
                    this,
                    true,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                GwToast.showShort(hintStr!!)
            }
        }
    }

    override fun getActivityInfo_2(): Int {
        return 4
    }

    override fun isSetStatusColor(): Boolean {
        return false
    }
}
