/*
 * Keeps a single lazily created manager that starts the bind flow through FlyVerify and passes its
 * outcomes to one RaltaraVerifyCallback. initMobAdapter sets a 3000 ms timeout, the
 * RaltaraOneKeyBindAdapter page and no automatic page closing, registers the page's click
 * listener, and then starts verification. Call setVerifyCallback before initMobAdapter, because
 * outcomes that arrive with no callback set are dropped. destroy clears both the stored result and
 * the callback.
 */
package com.landalia.account.one_key_login.manager

import cn.fly.verify.FlyVerify
import cn.fly.verify.VerifyCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.datatype.VerifyResult

class RaltaraOneKeyManager {
    companion object {
        private const val TAG = "RaltaraIOneKeyManager"
        val instance: RaltaraOneKeyManager get() = InstanceHelper.mRaltaraOneKeyManager
    }

    /**
     * Stored by a successful onComplete and read again when the bind button is tapped, so
     * onBindSuccess can fire twice for one verification.
     */
    private var mVerifyResult: VerifyResult? = null
    private var mVerifyCallback: RaltaraVerifyCallback? = null

    private object InstanceHelper {
        val mRaltaraOneKeyManager: RaltaraOneKeyManager = RaltaraOneKeyManager()
    }

    fun destroy() {
        // 做一些销毁的操作
        mVerifyResult = null
        mVerifyCallback = null
    }

    fun initMobAdapter() {
        FlyVerify.setTimeOut(3000)
        FlyVerify.autoFinishOAuthPage(false)
        FlyVerify.setAdapterClass(RaltaraOneKeyBindAdapter::class.java)// 设置自定义的登录界面
        RaltaraOneKeyBindAdapter.setOnVerifyViewClickListener(object :
            RaltaraOneKeyBindAdapter.OnVerifyViewClickListener {
            override fun onBindClick() {

                mVerifyResult?.apply {
                    mVerifyCallback?.onBindSuccess(this)
                } ?: let {
                    mVerifyCallback?.onBindFailure(
                        VerifyException(
                            100,
                            "VerifyResult get failed"
                        )
                    )
                }
            }

            override fun onSkipClick() {
                mVerifyCallback?.onSkip()
            }
        })

        FlyVerify.verify(object : VerifyCallback() {
            override fun onComplete(data: VerifyResult?) {
                data?.apply {
                    mVerifyResult = this
                    mVerifyCallback?.onBindSuccess(this)
                } ?: let {
                    mVerifyCallback?.onBindFailure(
                        VerifyException(
                            100,
                            "VerifyResult get failed"
                        )
                    )
                }
            }

            override fun onFailure(error: VerifyException?) {
                mVerifyCallback?.onBindFailure(error)
            }

            override fun onOtherLogin() {
                mVerifyCallback?.onOtherLogin()
            }

            override fun onUserCanceled() {
                mVerifyCallback?.onUserCanceled()
            }
        })
    }

    fun setVerifyCallback(verifyCallback: RaltaraVerifyCallback) {
        mVerifyCallback = verifyCallback
    }
}
