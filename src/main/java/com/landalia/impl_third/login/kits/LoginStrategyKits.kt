/*
 * Starts a third-party login and forwards its outcome to one registered listener. startLogin
 * checks that the platform's app is installed (Google skips this check), builds a
 * LoginStrategyFactory for the type, stores it in strategy and calls onStartGrant with that
 * platform's callback. The callbacks turn successes into onSuccess(token, second value) and
 * failures or cancellations into onFailure(code, message) on mListener. Register the listener with
 * addLoginListener before calling startLogin, because no outcome reaches a listener while
 * mListener is null. Google outcomes are only logged.
 */
package com.landalia.impl_third.login.kits

import android.app.Activity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.package_utils.PackageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.impl_third.login.entity.FBLoginResult
import com.landalia.impl_third.login.entity.GoogleLoginResult
import com.landalia.impl_third.login.entity.LoginType
import com.landalia.impl_third.login.listener.ILoginAuthCallback
import com.landalia.impl_third.login.listener.ILoginResultListener
import com.landalia.impl_third.login.strategy.LoginStrategyFactory
import com.landalia.impl_third.utils.WechatUtils
import com.landalia.res_shared.R as R_2
import com.linecorp.linesdk.auth.LineLoginResult

object LoginStrategyKits {

    private const val TAG = "LoginStrategyKits"

    /**
     * Holds the strategy of the latest login started. Each startLogin branch that passes its
     * install check replaces it, while WhatsApp or a failed check leaves it unchanged. It is null
     * before the first start.
     */
    private var strategy:LoginStrategyFactory?=null
    /**
     * 登陆取消
     */
    const val ERROR_USER_CANCEL = -2025
    /**
     * 登陆监听
     */
    private var mListener: ILoginResultListener? = null

    /**
     * Keeps a single listener: a later call replaces the earlier one rather than adding a second.
     */
    @JvmStatic
    fun addLoginListener(listener: ILoginResultListener) {
        this.mListener = listener
    }

    /**
     * Can return the strategy from an earlier login when the latest startLogin did not create one.
     */
    @JvmStatic
    fun getStrategy(): LoginStrategyFactory? {
        return strategy
    }

    @JvmStatic
    fun removeLoginListener() {
        mListener = null
    }

    /**
     * WeChat, LINE and Facebook are checked for installation before any strategy is built. A
     * missing app yields onFailure with code -1000, and no grant starts.
     */
    @JvmStatic
    fun startLogin(activity: Activity, type: LoginType) {
        when (type) {
            LoginType.TYPE_WECHAT -> {
                // 判断是否安装微信
                if (WechatUtils.isWechatAvailable(activity)) {
                    // 开始登陆
                    strategy = LoginStrategyFactory(LoginType.TYPE_WECHAT)
                    strategy?.onStartGrant(activity, weChatCallback)
                } else {
                    mListener?.onFailure(-1000, activity.getString(R_2.string.wechat_not_install))
                }
            }
            LoginType.TYPE_LINE -> {
                // The LINE and Facebook checks use the application context AppEnv.APP, while the
                // WeChat check uses the passed activity.
                if (PackageUtils.isLineInstalled(AppEnv.APP)) {
                    strategy = LoginStrategyFactory(LoginType.TYPE_LINE)
                    strategy?.onStartGrant(activity, lineCallback)
                } else {
                    mListener?.onFailure(
                        -1000,
                        GwStringUtils.formatStr(
                            activity.getString(R_2.string.app_dont_install),
                            activity.getString(com.landalia.impl_third.R_2.string.line_title),
                            activity.getString(com.landalia.impl_third.R_2.string.line_title)
                        )
                    )
                }
            }
            LoginType.TYPE_FACEBOOK -> {
                if (PackageUtils.isFacebookInstalled(AppEnv.APP)) {
                    strategy = LoginStrategyFactory(LoginType.TYPE_FACEBOOK)
                    strategy?.onStartGrant(activity, faceBookCallback)
                } else {
                    mListener?.onFailure(
                        -1000,
                        activity.getString(R_2.string.facebook_not_install)
                    )
                }
            }
            LoginType.TYPE_WHATSAPP -> {
                RaltaraLogUtils.e(TAG, "startLogin with whatsapp, it is not support")
            }
            // Google has no install check, so a strategy is always built and started for this
            // type.
            LoginType.TYPE_GOOGLE -> {
                strategy = LoginStrategyFactory(LoginType.TYPE_GOOGLE)
                strategy?.onStartGrant(activity, googleCallback)
            }
            else -> {
                RaltaraLogUtils.e(TAG, "unknown login type")
            }
        }
    }

    /**
     * A WeChat success delivers the auth code string as the token and null as the second value.
     */
    private val weChatCallback = object: ILoginAuthCallback<String> {
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "WeChatStrategy onStart")
        }

        override fun onSuccess(result: String) {
            RaltaraLogUtils.i(TAG, "WeChatStrategy onSuccess: code = $result")
            mListener?.onSuccess(result, null)// 抛出去，让外层处理
        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.e(TAG, "WeChatStrategy onFailure: errorCode = $errorCode, errString = $errorMsg")
            // A null error message is replaced by a fixed English text, so the listener always
            // gets a non-null string.
            mListener?.onFailure(errorCode, errorMsg?: "login auth failed")
        }

        override fun onCancel() {
            RaltaraLogUtils.i(TAG, "WeChatStrategy onCancel")
            // Cancellation is reported as a failure with ERROR_USER_CANCEL. The text comes from
            // the application context because no activity is held here.
            mListener?.onFailure(ERROR_USER_CANCEL, AppEnv.APP.getString(R_2.string.auth_cancle))
        }
    }

    /**
     * line登陆回调
     */
    private val lineCallback = object : ILoginAuthCallback<LineLoginResult> {
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "lineCallback onStart")
        }

        // Only a result carrying an access token reaches the listener; without one, neither
        // onSuccess nor onFailure is called.
        override fun onSuccess(result: LineLoginResult) {
            RaltaraLogUtils.i(TAG, "lineCallback onSuccess: code = $result")
            val token: String? = result.lineCredential?.accessToken?.tokenString
            if (token != null) {
                val profile = result.lineProfile
                // A missing profile or user id becomes an empty string.
                val lineId: String = profile?.userId?.toString() ?: ""
                mListener?.onSuccess(token, lineId)
            }
        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.e(TAG, "lineCallback onFailure: errorCode = $errorCode, errString = $errorMsg")
            mListener?.onFailure(errorCode, errorMsg?: "login auth failed")
        }

        override fun onCancel() {
            RaltaraLogUtils.i(TAG, "lineCallback onCancel")
            mListener?.onFailure(ERROR_USER_CANCEL, AppEnv.APP.getString(R_2.string.auth_cancle))
        }
    }

    /**
     * Facebook outcomes follow the same mapping as LINE: a token plus a second string, null
     * messages defaulted, and cancellation as ERROR_USER_CANCEL.
     */
    private val faceBookCallback = object : ILoginAuthCallback<FBLoginResult> {
        override fun onStart() {
            RaltaraLogUtils.i(TAG, "faceBookCallback onStart")
        }

        override fun onSuccess(result: FBLoginResult) {
            RaltaraLogUtils.i(TAG, "faceBookCallback onSuccess: code = $result")
            val token: String? = result.token
            if (token != null) {
                // The second value is the profile picture URL, or an empty string when any link in
                // that chain is null.
                val faceBookId = result.picture?.data?.url ?: ""
                mListener?.onSuccess(token, faceBookId)
            }
        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.e(TAG, "faceBookCallback onFailure: errorCode = $errorCode, errString = $errorMsg")
            mListener?.onFailure(errorCode, errorMsg ?: "login auth failed")
        }

        override fun onCancel() {
            RaltaraLogUtils.i(TAG, "faceBookCallback onCancel")
            mListener?.onFailure(ERROR_USER_CANCEL, AppEnv.APP.getString(R_2.string.auth_cancle))
        }
    }

    /**
     * Google results and failures are only logged, cancellation does nothing, and none of them is
     * passed to mListener.
     */
    private val googleCallback = object : ILoginAuthCallback<GoogleLoginResult> {
        override fun onStart() {
        }

        override fun onSuccess(result: GoogleLoginResult) {
            RaltaraLogUtils.i(TAG, "googleCallback: $result")
        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {
            RaltaraLogUtils.i(TAG, "googleCallback onFailure: $errorCode, errorMsg:$errorMsg")
        }

        override fun onCancel() {
        }
    }
}
