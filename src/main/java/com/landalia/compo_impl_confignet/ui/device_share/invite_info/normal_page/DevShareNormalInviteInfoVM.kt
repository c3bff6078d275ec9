/*
 * Backs the page that shows a device-share invite and lets the user accept it. The activity must
 * call setEventCallback before onInitData, since failures reported earlier are dropped. onInitData
 * stores the invite fields and fetches the invite details, which are then published through the
 * LiveData outputs. While the page is resumed, a one-second ticker re-posts the expiry time.
 * Accepting sends one of three requests, chosen by device type and by whether a QR code was
 * scanned. On success the rename-device screen opens and this page finishes; on failure the
 * callback shows the invalid-invite page.
 */
package com.landalia.compo_impl_confignet.ui.device_share.invite_info.normal_page

import app.http.HttpMethods
import app.http2.SubscriberCallback
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.ConfirmShareResponse
import com.landalia.t_saas.bean.http.InviteInfoResponse
import com.landalia.t_saas.bean.http.ScanShareQRCode
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.cydara.entity.GetSharedDeviceInfoResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

/**
 * WeakHandler.IHandler is implemented only so this class can own mHandler; no messages are sent,
 * so handleMsg does nothing.
 */
class DevShareNormalInviteInfoVM : ABaseVM(),
    IDevShareNormalInviteInfoFunction, WeakHandler.IHandler {
    /**
     * Bound to the main looper and used only to schedule m1SecTickerRunnable.
     */
    private val mHandler = WeakHandler(Looper.getMainLooper(), this)

    private var mEventCallback: IDevShareNormalInviteInfoFunction.EventCallback? = null

    /**
     * Each run re-posts the expiry time and then schedules itself one second later, so it keeps
     * repeating until stop1SecTicker removes it.
     */
    private val m1SecTickerRunnable = object : Runnable {
        override fun run() {
            refreshExpireTime()
            start1SecTicker()
        }
    }

    //input, setting by lifecycle
    private var mInviteCode: String? = null
    /**
     * The master name, permission and expire time start with the values passed to onInitData and
     * can be overwritten by the invite-info response.
     */
    private var mMasterName: String? = null
    private var mDeviceId: String? = null
    /**
     * A value of -1 means unset, and it stays until onInitData or a parsed response replaces it;
     * it is also the fallback passed to str2Long.
     */
    private var mPermission = -1L
    /**
     * Held in seconds, because showNormalPage multiplies it by 1000 before comparing it with
     * System.currentTimeMillis().
     */
    private var mExpireTime = -1L
    /**
     * When true and the device is an IoT device, accepting takes the token path (getTDeviceToken)
     * instead of confirmShare.
     */
    private var mScanQRCode = false

    //output, flag showExpireTime current is valid.
    private var mEnableShowExpireTime = false

    //output
    val mShowLoadingDialogLD = MutableLiveData<Boolean>()
    /**
     * Set to false while the invite info loads and to true once showNormalPage runs.
     */
    val mShowPageLD = MutableLiveData<Boolean>()
    val mShowDeviceIdInfoLD = MutableLiveData<String?>()
    val mShowMasterNameInfoLD = MutableLiveData<String?>()
    val mShowPermissionInfoLD = MutableLiveData<Long>()
    /**
     * Posted once by showNormalPage and again on every tick with the same value, so observers get
     * a fresh update each second.
     */
    val mShowExpireTimeInfoLD = MutableLiveData<Long>()

    /**
     * Removing before posting keeps only one tick pending; calling onResume twice still gives one
     * tick per second, not two.
     */
    private fun start1SecTicker() {
        mHandler.removeCallbacks(m1SecTickerRunnable)
        mHandler.postDelayed(m1SecTickerRunnable, 1000)
    }

    private fun stop1SecTicker() {
        mHandler.removeCallbacks(m1SecTickerRunnable)
    }

    /**
     * Posts nothing until showNormalPage has enabled the flag, so ticks before the invite info
     * arrives have no effect.
     */
    private fun refreshExpireTime() {
        if (mEnableShowExpireTime) {
            mShowExpireTimeInfoLD.postValue(mExpireTime)
        }
    }

    /**
     * Pushes every stored field to its LiveData, whether or not the server supplied new values.
     */
    private fun showNormalPage() {
        mShowPageLD.postValue(true)
        mShowDeviceIdInfoLD.postValue(mDeviceId)
        mShowMasterNameInfoLD.postValue(mMasterName)
        mShowPermissionInfoLD.postValue(mPermission)
        mShowExpireTimeInfoLD.postValue(mExpireTime)
        // Evaluated only here. Example: with an expire time of 1700000000, 1700000000000 ms is
        // compared with now. The default of -1 gives -1000, which is never later than now, so the
        // ticker stays silent.
        mEnableShowExpireTime = mExpireTime * 1000 > System.currentTimeMillis()
    }

    /**
     * The loading dialog is shown here and hidden in both onNext and onError before anything else
     * happens.
     */
    private fun requestInviteInfo() {
        RaltaraLogUtils.i(TAG, "requestInviteInfo().getInviteInfo(..).onStart()")
        mShowLoadingDialogLD.postValue(true)
        IoTAccountMgrHttp.getInviteInfo(mDeviceId, mInviteCode,
            object : SubscriberCallback<InviteInfoResponse?> {
                override fun onStart() {}
                override fun onNext(inviteInfoResponse: InviteInfoResponse?) {
                    RaltaraLogUtils.i(
                        TAG, "requestInviteInfo().getInviteInfo(..).onNext(..), "
                                + "InviteInfoResponse = $inviteInfoResponse"
                    )
                    mShowLoadingDialogLD.postValue(false)

                    // If the response or its data is null, the onInitData values are kept and the
                    // page is still shown with them.
                    inviteInfoResponse?.let { response ->

                        //input
                        response.data?.let { data ->
                            mPermission = GwStringUtils.str2Long(data.permission, mPermission)
                            // A permission or expiry that is missing or does not parse keeps the
                            // current value.
                            mExpireTime = GwStringUtils.str2Long(data.expireTime, mExpireTime)
                            mMasterName = data.nickName
                        }

                    }

                    showNormalPage()
                }

                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG, "requestInviteInfo().getInviteInfo(..).onError(..), "
                                + "error_code = $error_code, throwable = $throwable"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    // Only the listed codes mark the invite as invalid. Any other code, or an
                    // empty one, still shows the page with the values already held.
                    if (!TextUtils.isEmpty(error_code)) {
                        when (error_code) {
                            "11044", "11049", "10901050", "10902012", "10902013" -> {
                                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                                return
                            }
                            else -> {
                                showNormalPage()
                                return
                            }
                        }
                    } else {
                        showNormalPage()
                    }
                }
            })
    }

    /**
     * Accepts a share from a scanned QR code for IoT devices. It queries the scan result for
     * mInviteCode and opens the rename screen when a result exists.
     */
    private fun getTDeviceToken() {
        RaltaraLogUtils.i(TAG, "getTDeviceToken")
        mShowLoadingDialogLD.postValue(true)
        // Uses the account manager from the component mediator when that is available, and
        // otherwise a fixed AccountMgrInstance entry.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        val ioTCallback = object : SubscriberListener {
            override fun onFail(throwable: Throwable) {
                mShowLoadingDialogLD.postValue(false)
                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
            }

            override fun onSuccess(jsonTDeviceToken: JsonObject) {
                mShowLoadingDialogLD.postValue(false)
                // The JsonObject is converted to a string and then parsed into ScanShareQRCode. A
                // failed parse or a missing scanResult leads to the generic invalid-invite
                // message.
                val scanShareQRCode =
                    GsonKit.jsonToEntity(jsonTDeviceToken.toString(), ScanShareQRCode::class.java)
                if (scanShareQRCode != null) {
                    val tDeviceToken = scanShareQRCode.scanResult
                    if (tDeviceToken != null) {
                        mDeviceId?.let { deviceId ->
                            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.deviceConfigRefresh(deviceId, true)
                        }
                        val devShareData = ConfigNetEntity(4)
                            .apply {
                                // The qualifier is needed because, inside apply, a bare mDeviceId
                                // would refer to the entity's own property rather than to this
                                // view model's field.
                                mDeviceId = this@DevShareNormalInviteInfoVM.mDeviceId
                                sharedDeviceName = tDeviceToken.remarkName
                            }
                        // Started with the application context; the page is then closed through
                        // finishActivityLD.
                        ModifyDeviceNameActivity.startActivity(AppEnv.APP, devShareData)
                        finishActivityLD.postValue(true)
                    } else {
                        mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                    }
                } else {
                    mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                }
            }

            override fun onStart() {}
        }
        accountMgr.httpService.scanShareQrcode(
            mInviteCode, null,
            ioTCallback
        )
    }

    /**
     * Confirms an IoT-device share by invite code. Only a non-null data object counts as success,
     * and any error goes to the same generic invalid message.
     */
    private fun requestTConfirmShare() {
        RaltaraLogUtils.i(TAG, "requestTConfirmShare().confirmShare(..).onStart()")
        mShowLoadingDialogLD.postValue(true)
        IoTAccountMgrHttp.confirmShare(mInviteCode,
            object : SubscriberCallback<ConfirmShareResponse?> {
                override fun onStart() {}
                override fun onNext(confirmShareResponse: ConfirmShareResponse?) {
                    RaltaraLogUtils.i(
                        TAG, "requestTConfirmShare().confirmShare(..).onNext(..), "
                                + "ConfirmShareResponse = $confirmShareResponse"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    val bean = confirmShareResponse?.data
                    if (bean != null) {
                        // refresh device list.
                        mDeviceId?.let { deviceId ->
                            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.deviceConfigRefresh(deviceId, true)
                        }
                        //跳转修改设备名称页面
                        val entity = ConfigNetEntity(4)
                        entity.mDeviceId = mDeviceId
                        // The whole response data is handed to the rename screen together with its
                        // remarkName.
                        entity.tDevShareData = bean
                        entity.sharedDeviceName = bean.remarkName
                        ModifyDeviceNameActivity.startActivity(AppEnv.APP, entity)
                        finishActivityLD.postValue(true)
                    } else {
                        mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                    }
                }

                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG, "requestTConfirmShare().confirmShare(..).onError(..), "
                                + "error_code = $error_code, throwable = $throwable"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                }
            })
    }

    /**
     * Accepts a share for non-IoT devices. The result's error_code decides between success and a
     * specific failure message.
     */
    private fun requestGConfirmShare() {
        RaltaraLogUtils.i(TAG, "requestGConfirmShare().getSharedDeviceInfo(..).onStart()")
        mShowLoadingDialogLD.postValue(true)
        // The timestamp is sent in whole seconds, for example 1700000000123 ms becomes
        // "1700000000".
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        HttpMethods.getInstance().getSharedDeviceInfo(
            mInviteCode, timeStamp,
            object : SubscriberCallback<GetSharedDeviceInfoResult?> {
                override fun onStart() {}
                override fun onNext(getSharedDeviceInfoResult: GetSharedDeviceInfoResult?) {
                    RaltaraLogUtils.i(
                        TAG, "requestGConfirmShare().getSharedDeviceInfo(..).onNext(..), "
                                + "GetSharedDeviceInfoResult = $getSharedDeviceInfoResult"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    // A null result only hides the loading dialog. No callback fires, so the
                    // invite page stays as it is.
                    if (getSharedDeviceInfoResult != null) {
                        when (getSharedDeviceInfoResult.error_code) {
                            "0" -> {
                                // refresh device list.
                                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.deviceConfigRefresh(getSharedDeviceInfoResult.deviceID, true)
                                //跳转修改设备名称页面
                                val entity = ConfigNetEntity(4)
                                // The device id comes from the response, not from mDeviceId.
                                entity.mDeviceId = getSharedDeviceInfoResult.deviceID
                                // The permission string from the response is converted with
                                // strToInt before it is stored on the entity.
                                entity.permission = strToInt(getSharedDeviceInfoResult.permission)
                                entity.sharedDeviceName = getSharedDeviceInfoResult.deviceRemarkName
                                ModifyDeviceNameActivity.startActivity(AppEnv.APP, entity)
                                finishActivityLD.postValue(true)
                                return
                            }
                            "10905017" -> {
                                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.AA2581))
                                return
                            }
                            "10905008" -> {
                                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.share_link_invalid))
                                return
                            }
                            "10905009" -> {
                                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.already_master))
                                return
                            }
                            "10905014", "10905015" -> {
                                mEventCallback?.showInvalidInviteInfoPage(GwContextUtils.getString(R.string.add_more_device))
                                return
                            }
                            else -> {
                                // For unlisted codes, the failure message is built from the code
                                // using wechat_share_fail.
                                mEventCallback?.showInvalidInviteInfoPage(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R.string.wechat_share_fail,
                                        getSharedDeviceInfoResult.error_code
                                    )
                                )
                                return
                            }
                        }
                    }
                }

                // Transport-level failures use the same code-formatted failure message as the
                // unlisted server codes.
                override fun onError(error_code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG, "requestGConfirmShare().getSharedDeviceInfo(..).onError(..), "
                                + "error_code = $error_code, throwable = $throwable"
                    )
                    mShowLoadingDialogLD.postValue(false)
                    mEventCallback?.showInvalidInviteInfoPage(
                        ErrorCodeUtils.getErrorWithCode(
                            R.string.wechat_share_fail,
                            error_code
                        )
                    )
                }
            })
    }

    //=============================================================================================
    //funcEntry for activity
    fun onInitData(
        inviteCode: String?,
        masterName: String?,
        deviceId: String?,
        permission: Long,
        expireTime: Long,
        scanQrCode: Boolean,
    ) {
        // Every input is stored before the check below, so the fields are set even when the invite
        // is rejected.
        this.mInviteCode = inviteCode
        this.mMasterName = masterName
        this.mDeviceId = deviceId
        this.mPermission = permission
        this.mExpireTime = expireTime
        this.mScanQRCode = scanQrCode

        // Both the invite code and the device id are required. If either is missing, the invalid
        // page is shown with a null message and no request is sent.
        if (!TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(deviceId)) {
            mShowPageLD.postValue(false)
            requestInviteInfo()
        } else {
            mEventCallback?.showInvalidInviteInfoPage(null)
        }
    }

    /**
     * The path depends on the device and the scan flag. A scanned IoT device takes the token path,
     * an IoT device that was not scanned uses confirmShare, and a non-IoT device always uses
     * getSharedDeviceInfo, whatever the scan flag.
     */
    fun onAcceptBtClicked() {
        if (mScanQRCode && IoTDeviceUtils.isIoTDevice(mDeviceId)) {
            // for regular scan QRCode
            //request_t_device_token
            getTDeviceToken()
        } else if (IoTDeviceUtils.isIoTDevice(mDeviceId)) {
            requestTConfirmShare()
        } else {
            requestGConfirmShare()
        }
    }

    /**
     * The ticker runs only between onResume and onStop, so it does not tick while the page is
     * hidden.
     */
    fun onResume() = start1SecTicker()
    fun onStop() = stop1SecTicker()
    /**
     * Only shows a toast; the request that is still running is not cancelled.
     */
    fun onLoadingDialogTimeout() {
        toastIntentData.postValue(ToastIntentData(R.string.other_was_checking))
    }

    //=============================================================================================
    //IDevShareNormalInviteInfoFunction
    override fun setEventCallback(eventCallback: IDevShareNormalInviteInfoFunction.EventCallback) {
        // Only one callback is held, and each call replaces the previous one.
        this.mEventCallback = eventCallback
    }

    companion object {
        private const val TAG = "DevShareNormalInviteInfoVM"
    }

    /**
     * Nothing sends messages through mHandler, so this is deliberately empty.
     */
    override fun handleMsg(msg: Message?) = Unit

}
