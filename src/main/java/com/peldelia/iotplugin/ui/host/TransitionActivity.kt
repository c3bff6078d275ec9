/*
 * Runs one of two flows for the host in a translucent landscape screen, chosen by the type extra:
 * a privacy consent dialog or a record-audio permission request. buildIntent packs the type, the
 * device info and optional auth info into extras. onCreate validates them and registers the
 * activity with ActivityManager, which onDestroy undoes. The privacy path goes from WebViewDialog
 * to agreePrivacy to AuthManager.gwPrivacy. The audio path goes through the dispatcher extension
 * functions. Results go back through IPCCallBackManager, and every terminal outcome calls
 * finish().
 */
package com.peldelia.iotplugin.ui.host

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BaseActivity
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.hostmonitor.IPCCallBackManager
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.ui.widget.dialog.HouseConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.IDialogButtonClickListener
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import com.peldelia.iotplugin.ui.widget.dialog.WebViewDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

import java.util.ArrayList
import java.util.HashMap

class TransitionActivity : BaseActivity() {

    /**
     * Stays 0 until onCreate reads KEY_TYPE; 0 is also the getInt default when the key is absent.
     */
    private var mType = 0
    private var mDeviceInfo: DeviceInfoEntity? = null
    private var mDeviceAuthInfo: GwAuthEntity? = null
    private var mWebViewDialog: WebViewDialog? = null
    /**
     * Rationale state captured before the system request; showNoRecordPermissionDialog reads it to
     * decide between finishing quietly and offering the settings dialog.
     */
    private var isShowRequestPermissionDialog = false
    private var permissionDialog: PermissionsDialog? = null

    companion object {
        private const val TAG = "TransitionActivity"
        const val KEY_TYPE = "type"
        const val KEY_DEVICE_INFO = "deviceInfo"
        const val KEY_DEVICE_AUTH_INFO = "deviceAuthInfo"
        const val TYPE_USER_PRIVACY = 1
        const val TYPE_REQUEST_AUDIO_PERMISSION = 2

        /**
         * The privacy flow needs this overload, because agreePrivacy reads appId, accessToken and
         * accessId from the auth entity; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
         * it.
         */
        fun buildIntent(
            context: Context?,
            type: Int,
            deviceInfo: DeviceInfoEntity?,
            gwAuthEntity: GwAuthEntity?
        ): Intent {
            val intent = Intent(context, TransitionActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putSerializable(KEY_DEVICE_INFO, deviceInfo)
            bundle.putSerializable(KEY_DEVICE_AUTH_INFO, gwAuthEntity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Carries no auth info, so mDeviceAuthInfo reads back null; a privacy flow started this
         * way ends in the 500 "auth info is null" callback once the user agrees.
         */
        fun buildIntent(context: Context?, type: Int, deviceInfo: DeviceInfoEntity?): Intent {
            val intent = Intent(context, TransitionActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putSerializable(KEY_DEVICE_INFO, deviceInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is set before super.onCreate so the translucent enter animation replaces
        // the default one.
        overridePendingTransition(R.anim.xt_plugin_lcd_translucent_enter, R.anim.xt_plugin_lcd_translucent_exit)
        super.onCreate(savedInstanceState)
        setTheme(R.style.TranslucentTheme)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        setContentView(R.layout.xt_plugin_activity_transition)
        // Without extras none of the block runs.
        intent.extras?.let {
            mDeviceInfo = it.getSerializable(KEY_DEVICE_INFO) as DeviceInfoEntity?
            mDeviceAuthInfo = it.getSerializable(KEY_DEVICE_AUTH_INFO) as GwAuthEntity?
            mType = it.getInt(KEY_TYPE)
            // Example: an intent built without KEY_TYPE gives mType 0 and is rejected here, before
            // any dialog or registration.
            if (null == mDeviceInfo || mType <= 0) {
                RaltaraLogUtils.e(TAG, "param is invalid")
                finish()
                return
            }
            // Registration happens only after validation, while onDestroy removes the activity
            // unconditionally.
            ActivityManager.instance.addActivity(this)

            // Any other positive type passes validation but starts no flow.
            when (mType) {
                TYPE_USER_PRIVACY -> showPrivacyDialog()
                TYPE_REQUEST_AUDIO_PERMISSION -> {
                    // When the permission is missing, the explanatory dialog comes first; the
                    // system prompt only appears after the user taps its right button.
                    if (!PermissionTools.hasAudioPermission(this)) {
                        showAudioPermissionDialog()
                        return
                    }
                    // Read before the request, because after a denial the same call is used to
                    // tell a plain denial from "don't ask again".
                    isShowRequestPermissionDialog = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)

                    requestAudioRecordPermissionWithPermissionCheck()
                }
            }
        }
    }

    override fun onDestroy() {

        ActivityManager.instance.removeActivity(this)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        RaltaraLogUtils.i(TAG, "onPause")
    }

    /**
     * 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 请求结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands off to the dispatcher extension, which routes by request code.
        onRequestPermissionsResult(requestCode, grantResults)
        RaltaraLogUtils.i(TAG, "onRequestPermissionsResult requestCode $requestCode")

    }

    /**
     * Both buttons and the back key end in a callback plus finish(). A refusal reports code 400,
     * and only an agreement reaches the server call in agreePrivacy.
     */
    private fun showPrivacyDialog() {
        mWebViewDialog = WebViewDialog(this, false)
        mWebViewDialog?.isSkipWebPage(true)

        mWebViewDialog?.setClickListener(object : WebViewDialog.onClickListener{
            override fun onLeftClick(view: View?) {
                // The left button counts as a refusal, the same as an unchecked agreement on the
                // right.
                IPCCallBackManager.sendPrivacyCallbackFailed(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                    mDeviceInfo?.hwDeviceId, 400, "")
                finish()
            }

            // isAgree alone decides whether the server is called; isFixAgree is only forwarded as
            // the second protocol's choice.
            override fun onRightClick(view: View?, isAgree: Boolean, isFixAgree: Boolean) {
                if (isAgree) {
                    agreePrivacy(isAgree, isFixAgree)
                } else {
                    IPCCallBackManager.sendPrivacyCallbackFailed(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                        mDeviceInfo?.hwDeviceId, 400, "")
                    finish()
                }
            }
        })

        // Not cancelable, so touches outside cannot dismiss it silently without a callback.
        mWebViewDialog?.setCancelable(false)
        // Back is consumed here: it closes the dialog, reports a refusal (400) and finishes.
        mWebViewDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
                if (mWebViewDialog != null && mWebViewDialog!!.isShowing) {
                    mWebViewDialog?.dismiss()
                    IPCCallBackManager.sendPrivacyCallbackFailed(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                        mDeviceInfo?.hwDeviceId, 400, "")
                    finish()
                }
                return@setOnKeyListener true //在页面中拦截返回键
            }
            false
        }

        // Fixed 336dp width converted to pixels; the height follows the content.
        mWebViewDialog?.showCenter(DimensTools.dip2px(336), WindowManager.LayoutParams.WRAP_CONTENT)

    }

    private fun agreePrivacy(isAgree: Boolean, isFixAgree: Boolean) {
        RaltaraLogUtils.i(TAG, "agreePrivacy isAgree $isAgree isFixAgree $isFixAgree")

        // Reported as 500 rather than 400 because the user agreed but the request cannot be
        // signed.
        if (null == mDeviceAuthInfo) {
            RaltaraLogUtils.i(TAG, "agreePrivacy device auth info is null")
            IPCCallBackManager.sendPrivacyCallbackFailed(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
            mDeviceInfo?.hwDeviceId, 500, "agreePrivacy device auth info is null")
            finish()
            return
        }

        // Builds one entry per protocol. For example, isAgree true and isFixAgree false gives
        // [{AGREE,1},{REFUSE,2}]. The only caller passes isAgree true, so entry 1 is always AGREE.
        val list = ArrayList<Map<String, Any>>()
        var map = HashMap<String, Any>()
        map["operateType"] = if (isAgree) "AGREE" else "REFUSE"
        map["protocolType"] = 1
        list.add(map)

        map = HashMap<String, Any>()
        map["operateType"] = if (isFixAgree) "AGREE" else "REFUSE"
        map["protocolType"] = 2
        list.add(map)
        // Each result path reports to the host and finishes. Missing ids fall back to "" or 0L
        // rather than blocking the request.
        AuthManager.gwPrivacy(this, object : HttpResultObserver<Any?>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(TAG,"agreePrivacy errorMsg $errorMsg errorCode $errorCode")
                IPCCallBackManager.sendPrivacyCallbackFailed(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                mDeviceInfo?.hwDeviceId, 500,"agreePrivacy error errorCode:$errorCode errorMsg:$errorMsg")
                finish()
            }

            override fun onSuccessEntity(data: Any?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG, "verify privacy status end success")
                // The local cache and preferences are updated before the success callback, keyed
                // by the decimal device id, or "" when none can be derived.
                SPManager.putUserDeviceProtocolStatus(true, DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid) ?: "")
                DeviceInfoCache.updateGwAuthInfoPrivacy(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid) ?: "", isAgree, isFixAgree)
                IPCCallBackManager.sendPrivacyCallbackSuccess(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                    mDeviceInfo?.hwDeviceId,0)
                finish()
            }
        }, list, DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid) ?: "", mDeviceAuthInfo?.appId ?: "",
            mDeviceAuthInfo?.accessToken ?: "", mDeviceAuthInfo?.accessId ?: 0L)
    }

    /**
     * Any earlier dialog is dismissed first so repeated calls do not stack dialogs.
     */
    private fun showAudioPermissionDialog() {
        permissionDialog?.dismiss()
        val message = getString(R.string.string_AA0503,
        getString(R.string.string_AA0589)
        )
        permissionDialog = PermissionTools.showPermissionDialog(
            this,
        message,
            getString(R.string.string_AA0504),
        getString(R.string.string_AA0502),
            getString(R.string.agree_text),
            {
                RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onLeftClick")
                finish()
            },
            {
                RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onRightClick")
                // Goes through the dispatcher, which skips the system prompt if the permission is
                // already held.
                requestAudioRecordPermissionWithPermissionCheck()
            }
        )
    }

    /**
     * Called once the permission is held, either directly or after a grant. It tells the host to
     * start talking and closes.
     */
    fun requestAudioRecordPermission() {
        RaltaraLogUtils.i(TAG, "request record audio permission success")

        IPCCallBackManager.sendTalkMsg(this, DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid))
        finish()
    }

    fun showOnPermissionDenied() {
    }

    /**
     * Reached after a denial when the system would no longer show a rationale.
     */
    fun showNoRecordPermissionDialog() {
        RaltaraLogUtils.i(
            TAG,
            "request record audio permission failed,show dialog isShowRequestPermissionDialog $isShowRequestPermissionDialog"
        )

        // If a rationale was showable before the request, this denial ends without the settings
        // dialog and sends no talk-error callback.
        if (isShowRequestPermissionDialog) {
            finish()
            return
        }
        RaltaraLogUtils.i(TAG, "request record audio permission failed,show dialog")
        // The title text depends on PluginAppObj.hostJalvoVel(); the description and buttons are
        // the same either way.
        val title = if (PluginAppObj.hostJalvoVel()) getString(R.string.AP0002, getString(R.string.string_AA0589) ) else getString(R.string.tip_request_record_permission)
        val dialog =
            HouseConfirmOrCancelDialog.Builder()
                .setContext(this)
                .setTitle(title)
                .setContent(getString(R.string.tip_record_permission_desc))
                .setBtnLeftStr(getString(R.string.cancel))
                .setBtnRightStr(getString(R.string.go_set))
                .setButtonClickListener(object : IDialogButtonClickListener {
                    override fun onLeftBtnClick() {
                        RaltaraLogUtils.i(TAG, "showDeniedDialog onLeftClick")
                    }

                    override fun onRightBtnClick() {
                        // Opens the app's system settings page so the user can grant the
                        // permission by hand.
                        PermissionTools.goToAppSetting(this@TransitionActivity)
                    }
                })
                .build()

        dialog?.showCenter(DimensTools.dip2px(336), WindowManager.LayoutParams.WRAP_CONTENT)

        // Whenever the dialog is dismissed, the host receives a -1 talk error and the activity
        // closes.
        dialog.setOnDismissListener {
            IPCCallBackManager.sendTalkError(DeviceTools.getDecimalDeviceId(mDeviceInfo?.uuid),
                mDeviceInfo?.hwDeviceId, -1, "no record permission")
            finish()
        }

    }

}
