/*
 * A view model that reads and writes the RTSP credentials and the RTSP enable switch for the
 * device in `contact`, using a penetrate component API and a device-write utility. Each public
 * method first needs a non-empty contact id, then passes an asynchronous listener to the remote
 * call. Results reach the UI only through the two LiveData fields, via postValue, so the callbacks
 * may run off the main thread. `contact` must be set before any call, or the call only logs and
 * returns.
 */
package com.landalia.device_setting.tdevice.connect_nvr_new

import androidx.lifecycle.MutableLiveData
import analytics.RtspAccountCrypto
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.t_saas.bean.penetrate.PenetrateRTSPInfoResult
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.t_saas.message.OnPenetrateListener

class ConnectNVRViewModel : ABaseVM() {

    companion object {
        private val TAG = "ConnectNVRViewModel"
        /**
         * Put in front of the user's password in setRTSPPwd before the P2P algorithm converts it,
         * so changing it changes the bytes sent to the device.
         */
        private val NVR_PWD_BEGIN = "admin:HIipCamera:"
    }
    /**
     * True means RTSP is enabled. On failure the opposite of the requested state is posted, so a
     * toggle can snap back.
     */
    val rtspStatusLD = MutableLiveData<Boolean>()
    /**
     * Always a two-element array: index 0 is the account and index 1 is the password. An empty
     * string marks a value that is unknown or was not fetched.
     */
    val rtspInfoLD = MutableLiveData<Array<String>>()
    var contact: Contact? = null

    /**
     * Fetches the stored credentials and posts them parsed. A failed or empty reply posts ["",
     * ""], so an observer still gets an answer. If the component API is missing, nothing is
     * posted.
     */
    fun getRTSPInfo(){
        val contactId = contact?.contactId
        if (contactId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "getRTSPInfo contactId is null")
            return
        }
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        compoApi?.getRTSPInfo(contactId, object :
            OnPenetrateListener<PenetrateRTSPInfoResult> {
            override fun onPenetrateSuccess(result: PenetrateRTSPInfoResult?) {
                RaltaraLogUtils.i(TAG,"getRTSPInfo: onPenetrateSuccess=$result")
                // Empty when the result or its data is null, which sends control to the else
                // branch.
                val accountPwd = result?.data?.accountPwd ?: ""
                if (result != null && result.isSuccess() && accountPwd.isNotEmpty()) {
                    val parseRtspAccountPwd = RtspAccountCrypto.parseRtspAccountPwd(accountPwd)
                    rtspInfoLD.postValue(parseRtspAccountPwd)
                } else {
                    // -1 is used only when there is no result or data, so the toast still gets a
                    // code.
                    val errorCode = result?.data?.code ?: -1
                    HttpErrorToastUtils.showErrorToast(errorCode.toString())
                    rtspInfoLD.postValue(arrayOf("", ""))
                }
            }

            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.e(TAG,"getRTSPInfo: onPenetrateError=$errorCode")
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
                rtspInfoLD.postValue(arrayOf("", ""))
            }

        })
    }

    /**
     * Encrypts the pair with the contact id and sends it. On success the plain pair is posted
     * back. On error it only shows a toast and leaves rtspInfoLD unchanged.
     */
    fun setNewRTSPPwd(account: String,pwd: String) {
        val contactId = contact?.contactId
        if (contactId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "setNewRTSPPwd contactId is null")
            return
        }
        // If the component API is missing, it returns without posting anything, so observers get
        // no callback.
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java) ?: return
        val accountPwd = RtspAccountCrypto.encryptRtspCredentials(contactId, account, pwd)
        // Logs only that a value was sent, not the credentials.
        RaltaraLogUtils.i(TAG,"setNewRTSPPwd: send accountPwd")
        compoApi.setRTSPInfo(contactId, accountPwd, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(reply: String?) {
                RaltaraLogUtils.i(TAG,"setNewRTSPPwd: onPenetrateSuccess=$reply")
                rtspInfoLD.postValue(arrayOf(account, pwd))
            }

            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.e(TAG,"setNewRTSPPwd: onPenetrateError=$errorCode")
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
        })
    }

    /**
     * Makes the same request with the same callbacks as setNewRTSPPwd, without the log line before
     * sending.
     */
    fun setRTSPInfo(account: String,pwd: String) {
        val contactId = contact?.contactId
        if (contactId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "setRTSPInfo contactId is null")
            return
        }
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java) ?: return
        val accountPwd = RtspAccountCrypto.encryptRtspCredentials(contactId, account, pwd)
        compoApi.setRTSPInfo(contactId, accountPwd, object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(reply: String?) {
                RaltaraLogUtils.i(TAG,"setRTSPInfo: onPenetrateSuccess=$reply")
                rtspInfoLD.postValue(arrayOf(account, pwd))
            }

            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.e(TAG,"setRTSPInfo: onPenetrateError=$errorCode")
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
        })
    }

    /**
     * rtsp密码走透传协议，密码数据拼接规则: "$NVR_PWD_BEGIN" + pwd
     */
    fun setRTSPPwd(pwd: String) {
        val contactId = contact?.contactId
        if (contactId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "setRTSPPwd contactId is null")
            return
        }
        // Plain concatenation with no separator: pwd "1234" becomes NVR_PWD_BEGIN immediately
        // followed by "1234".
        val prefixedPwd = "$NVR_PWD_BEGIN$pwd"
        val rtspPassword: ByteArray = IoTVideoInitializer.getP2pAlgorithm().getRtspPassword(prefixedPwd)
        RaltaraLogUtils.i(TAG, "java get pwd, bytes length:" + rtspPassword.size)
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
        // String(ByteArray) decodes the algorithm's bytes with the platform default charset before
        // they are sent.
        compoApi?.setRTSPpwd(contactId, String(rtspPassword), object : OnPenetrateListener<String> {
            override fun onPenetrateSuccess(reply: String?) {
                RaltaraLogUtils.i(TAG,"setRTSPPod: onPenetrateSuccess=$reply")
                // The account slot stays empty because this request sets only the password.
                rtspInfoLD.postValue(arrayOf("", pwd))
            }

            override fun onPenetrateError(errorCode: Int) {
                RaltaraLogUtils.e(TAG,"setRTSPPwd: onPenetrateError=$errorCode")
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
        })
    }

    /**
     * Applies the result of writing the RTSP enable switch to the cached device properties and the status LiveData.
     */
    class RtspEnableWriteListener(val contactId: String, val isOpen: Boolean, val model: ConnectNVRViewModel): IotDeviceWriteUtils.OnDeviceWriteListener {
        /**
         * Posts the opposite of the requested state, so the switch goes back to what the device
         * still has.
         */
        override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.e(TAG, "openRTSP onWriteFailed errorCode: $errorCode, errorMsg: $errorMsg")
            HttpErrorToastUtils.showErrorToast(errorCode.toString())
            model.rtspStatusLD.postValue(!isOpen)
        }

        override fun onWriteSuccess() {
            RaltaraLogUtils.i(TAG, "openRTSP onWriteSuccess")
            // Updates the cached writable properties before posting, so the cache already holds
            // the new value, 1 or 0, when observers are notified.
            val proWritable = DeviceInfoUtils.getInstance().getProWritable(contactId).apply {
                rtspEnable.setVal = if (isOpen) 1 else 0
            }
            DeviceInfoUtils.getInstance().refreshProWritAble(contactId, proWritable)
            model.rtspStatusLD.postValue(isOpen)
        }
    }

    /**
     * For example, isOpen = true writes "1". The listener then posts true on success or false on
     * failure.
     */
    fun openRTSP(isOpen: Boolean) {
        val contactId = contact?.contactId
        if (contactId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "openRTSP contactId is null")
            // Reverts the switch at once, since no write is attempted without a contact id.
            rtspStatusLD.postValue(!isOpen)
            return
        }
        val value = if (isOpen) "1" else "0"
        IotDeviceWriteUtils.getInstance().writeRTSPEnable(contactId, value, RtspEnableWriteListener(contactId, isOpen,  this))
    }

}
