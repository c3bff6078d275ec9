/*
 * Shows the screen that follows a QR code scan and, when the user taps login, sends the scanned
 * text to a scan-login request together with cached account and device credentials. The companion
 * startActivity puts the scanned string in the intent. onCreate reads it into qrContent, and
 * startLogin reads it when it builds the request. The response goes to an observer tied to this
 * activity's lifecycle. Code 0 closes the scan flow, and any other code shows a toast chosen by
 * that code.
 */
package com.peldelia.iotplugin.ui.setting.scanqr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityResultActivityBinding
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

class ScanResultActivity : AppBarActivity<XtPluginActivityResultActivityBinding>() {

    companion object {
        /**
         * Extra key that startActivity writes and onCreate reads; both sides must use the same key
         * for the scanned text to arrive.
         */
        private const val SCAN_RESULT_STR = "SCAN_RESULT_STR"
        fun startActivity(activity: Activity?, scanResultStr: String) {
            val intent = Intent(activity, ScanResultActivity::class.java)
            intent.putExtra(SCAN_RESULT_STR, scanResultStr)
            activity?.startActivity(intent)
        }

    }

    /**
     * Scanned QR text taken from the launching intent; it is null if the extra was missing, and it
     * is then sent as-is as qrcodeToken.
     */
    private var qrContent: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(R.string.user_login))
        qrContent = intent.getStringExtra(SCAN_RESULT_STR)
        // The back icon and the layout around it both act like the system back action and log the
        // same click event.
        idLeftIv.setOnClickListener {
            onBackPressed()
            SaBiEventManager.sendBITfEncryptClickEvent("左上角返回按钮")
        }
        idLeftLayout.setOnClickListener {
            onBackPressed()
            SaBiEventManager.sendBITfEncryptClickEvent("左上角返回按钮")
        }
        viewBinding.loginTv.setOnClickListener {
            startLogin()
            SaBiEventManager.sendBITfEncryptClickEvent("登录")
        }
        viewBinding.cancelTv.setOnClickListener {
            onBackPressed()
            SaBiEventManager.sendBITfEncryptClickEvent("取消")
        }
        // Logs a view event each time the activity is created, after all the click listeners are
        // set.
        SaBiEventManager.sendBITfEncryptViewEvent()
    }

    private fun startLogin() {
        // The button shows the in-progress text and is disabled while the request runs, so
        // repeated taps cannot send duplicate logins; both the failure and success callbacks
        // restore the text and enable the button again.
        viewBinding.loginTv.text = getString(R.string.login_ing)
        viewBinding.loginTv.isEnabled = false
        val loginParamMap = HashMap<String, Any?>()
        loginParamMap["action"] = "loginScanQrcode"
        loginParamMap["qrcodeToken"] = qrContent
        // userId and accessId come from the same cached value: userId gets its string form and
        // accessId gets the raw value.
        loginParamMap["userId"] = DeviceInfoCache.accessId.toString()
        loginParamMap["appId"] = DeviceInfoCache.gwAuthInfoEntity.appId
        loginParamMap["accessId"] =
            DeviceInfoCache.accessId
        loginParamMap["accessToken"] = DeviceInfoCache.gwAuthInfoEntity.accessToken
        loginParamMap["devId"] = DeviceInfoCache.deviceId

        // The subscriber parses the response as a JsonObject and publishes it through LiveData;
        // the observer is attached before either service call is made.
        val resultSubscriber : HttpVMSubscriber<JsonObject?> = HttpVMSubscriber<JsonObject?>(JsonObject::class.java)
        resultSubscriber.mutableLiveData.observe(this,object : HttpResultObserver<JsonObject?>(){
            override fun onFailed(code: Int, msg: String?, httpMsg: String?) {
                super.onFailed(code, msg, httpMsg)
                viewBinding.loginTv.text = getString(R.string.login)
                viewBinding.loginTv.isEnabled = true
                // Codes 800001101, 800001102 and 800001103 each show their own QR-code message;
                // any other code shows the generic login failure and is also logged.
                when(code){
                    800001101 -> ToastTools.showToastShort(R.string.qr_code_past_due)
                    800001102 -> ToastTools.showToastShort(R.string.qr_code_invalid)
                    800001103 -> ToastTools.showToastShort(R.string.qr_code_fail)
                    else ->{
                        ToastTools.showToastShort(R.string.login_fail)
                        RaltaraLogUtils.i(logTag,"fail msg "+httpMsg)
                    }
                }
                RaltaraLogUtils.e(logTag,"startLogin fail httpMsg "+httpMsg)
            }

            override fun onSuccess(data: BasicEntity<JsonObject?>?) {
                super.onSuccess(data)
                viewBinding.loginTv.text = getString(R.string.login)
                viewBinding.loginTv.isEnabled = true
                // A null body re-enables the button but shows the user nothing; it is only logged.
                if(data == null){
                    RaltaraLogUtils.e(logTag,"t is null")
                    return
                }
                // Code 0 is the only success case; every other code goes through the same
                // code-to-message mapping used in onFailed.
                if(data.code == 0){
                    closeActivity()
                    return
                }
                when(data.code){
                    800001101 -> ToastTools.showToastShort(R.string.qr_code_past_due)
                    800001102 -> ToastTools.showToastShort(R.string.qr_code_invalid)
                    800001103 -> ToastTools.showToastShort(R.string.qr_code_fail)
                    else ->{
                        ToastTools.showToastShort(R.string.login_fail)
                        RaltaraLogUtils.e(logTag,"unbindDevice fail code "+data.code+" msg "+data.msg)
                    }
                }
            }

        }.observer)
        // The host check chooses which account service sends the request; both services get the
        // same parameter map and subscriber.
        if(PluginAppObj.hostJalvoVel()){
            AccountMgrInstance.JALVOVEL.get().httpService.loginScanQRCode(
                loginParamMap,
                resultSubscriber
            )
        }else{
            // The call is skipped when accountHttpService is null.
            GwAccountManager.accountHttpService?.loginScanQRCode(
                loginParamMap,
                resultSubscriber
            )
        }
    }

    /**
     * Finishes the scan activity through its registered command, if that command exists, and then
     * removes this activity from ActivityManager.
     */
    private fun closeActivity() {
        PluginCmdFactory.getCmdOfCls(ScanQRCmd::class.java)?.finishActivity()
        ActivityManager.getInstance().removeActivity(this)
    }
}
