/*
 * Runs a connection timeout and opens the value-added purchase page for the player screen.
 * onStartConnectDev arms an 18-second delayed message on a WeakHandler. A PLAYING or STOP status
 * or a connect error cancels that message; otherwise handleMsg posts true to mConnectDevTimeOut.
 * onEnterInfoClick queries the card config for the device set by initData and shows the loading
 * dialog while the request runs. On success it stores and opens the returned purchase URL.
 * onViewDestroy clears every pending message.
 */
package com.landalia.impl_monitor.vm

import app.http.HttpMethods

import app.http2.SubscriberCallback

import android.os.Message

import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.impl_monitor.R as R_2
import com.cydara.entity.VasBaseResult

class PlayerVm : ABaseVM(), WeakHandler.IHandler {

    companion object {
        private const val TAG = "PlayerVm"
        /**
         * 18 * 1000 = 18000 ms between the start of a connection and the timeout event.
         */
        private const val CONNECT_DEV_TIME_OUT: Long = 18 * 1000
        private const val MSG_ID_CONNECT_DEV_TIME_OUT = 1
    }

    private var mDeviceId = ""
    val mShowLoadingDialogLd = MutableLiveData(false)
    val mConnectDevTimeOut = MutableLiveData<Boolean>()
    /**
     * Messages sent through this handler come back to handleMsg on this VM.
     */
    private var mMainHandle: WeakHandler = WeakHandler(this)

    /**
     * Ignores a null message and any what value other than the timeout id.
     */
    override fun handleMsg(msg: Message?) {
        if (null != msg) {
            when (msg.what) {
                MSG_ID_CONNECT_DEV_TIME_OUT -> {
                    mConnectDevTimeOut.postValue(true)
                }
            }
        }
    }

    fun initData(deviceId: String) {
        mDeviceId = deviceId
    }

    fun onStartConnectDev() {
        // Clearing the pending message first makes a repeat call restart the countdown. For
        // example, calls at 0 s and 10 s give a single timeout at 28 s.
        if (mMainHandle.hasMessages(MSG_ID_CONNECT_DEV_TIME_OUT)) {
            mMainHandle.removeMessages(MSG_ID_CONNECT_DEV_TIME_OUT)
        }
        mMainHandle.sendEmptyMessageDelayed(MSG_ID_CONNECT_DEV_TIME_OUT, CONNECT_DEV_TIME_OUT)
    }

    /**
     * Any other status leaves the timer running.
     */
    fun onConnectStatusChange(connectStatus: MonitorConstants.MonitorStatus) {
        when (connectStatus) {
            MonitorConstants.MonitorStatus.PLAYING,
            MonitorConstants.MonitorStatus.STOP -> {
                if (mMainHandle.hasMessages(MSG_ID_CONNECT_DEV_TIME_OUT)) {
                    mMainHandle.removeMessages(MSG_ID_CONNECT_DEV_TIME_OUT)
                }
            }

            else -> {}
        }
    }

    fun onViewDestroy() {
        // A null token removes every pending callback and message, so no timeout is posted after
        // the view is gone.
        mMainHandle.removeCallbacksAndMessages(null)
    }

    /**
     * 升值服务入口
     */
    fun onEnterInfoClick(promotionName: String? = null) {
        // An empty id, the value before initData runs, makes the click do nothing.
        if (mDeviceId != "") {
            DeviceUtils.getDeviceById(mDeviceId)

            HttpMethods.getInstance().queryCardConfig(mDeviceId, object : SubscriberCallback<VasBaseResult<Map<String, String>>?> {
                override fun onError(errorCode: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(TAG, "onEnterInfoClick(), queryCardConfig, SubscriberListener.onError(..), error_code = $errorCode, throwable = $throwable")

                    // The dialog shown in onStart is closed before the network error toast.
                    mShowLoadingDialogLd.postValue(false)
                    toastIntentData.postValue(ToastIntentData(strResId = R_2.string.net_error_tip))
                }

                override fun onStart() {
                    RaltaraLogUtils.i(TAG, "onEnterInfoClick(), queryCardConfig, SubscriberListener.onStart()")
                    mShowLoadingDialogLd.postValue(true)
                }

                // A null result shows the network error toast. A non-zero code shows the code
                // number itself. Code 0 with a purchaseUrl saves the URL as the 4G charge address
                // and opens it in the web activity. Missing data or a missing URL is only logged.
                override fun onNext(vasBaseResult: VasBaseResult<Map<String, String>>?) {
                    RaltaraLogUtils.i(TAG, "onEnterInfoClick(), queryCardConfig, SubscriberListener.onNext(..), VasBaseResult = ${vasBaseResult}")

                    mShowLoadingDialogLd.postValue(false)

                    if (null != vasBaseResult) {
                        if (vasBaseResult.code == 0) {
                            vasBaseResult.data?.let { map ->
                                map["purchaseUrl"]?.let { url ->
                                    // 保存4G充值地址
                                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.set4GChargeUrl(url)

                                    // 打开webActivity
                                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                                        app = AppEnv.APP,
                                        url = url,
                                        devId = mDeviceId,
                                        virtualDeviceId = -1,
                                        from = promotionName
                                    )
                                } ?: RaltaraLogUtils.e(TAG, "_vasBaseResult.getData().get(\"purchaseUrl\") is null")
                            } ?: RaltaraLogUtils.e(TAG, "_vasBaseResult.getData() is null")
                        } else {
                            toastIntentData.postValue(ToastIntentData(str = vasBaseResult.code.toString()))
                        }
                    } else {
                        toastIntentData.postValue(ToastIntentData(strResId = R_2.string.net_error_tip))
                    }
                }
            })
        }
    }

    /**
     * Any connect error cancels the pending timeout, so mConnectDevTimeOut is not also posted for
     * the same attempt.
     */
    fun onConnectError(errorOption: Int, errorCode: Int) {
        if (mMainHandle.hasMessages(MSG_ID_CONNECT_DEV_TIME_OUT)) {
            mMainHandle.removeMessages(MSG_ID_CONNECT_DEV_TIME_OUT)
        }
    }

    fun onLoadingDialogTimeout() {
        toastIntentData.postValue(ToastIntentData(strResId = R_2.string.other_was_checking))
    }
}
