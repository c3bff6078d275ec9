/*
 * Declares the privacy-policy component API: building the consent dialog, opening the policy and
 * user-agreement pages, and reading and storing whether the user agreed.
 */
package com.landalia.compo_api_account.api.private_policy

import android.app.Dialog
import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi

interface PrivatePolicyApi: IBaseCompoApi {
    /**
     * 创建隐私政策 dialog
     */
    fun createPrivatePolicyDialog(
        context: Context,
        listener: PolicyDialogEventListener
    ): Dialog

    /**
     * 跳往隐私政策页面
     */
    fun gotoPrivacyPolicyPage()

    /**
     * 跳往用户协议页面
     */
    fun gotoUserProtocolPage()

    /**
     * 是否同意了隐私政策
     */
    fun hasAgreedPrivatePolicy(): Boolean

    /**
     * 设置是否同意的隐私政策
     */
    fun setAgreedPrivatePolicy(agreed: Boolean)

    /**
     * The dialog returned by createPrivatePolicyDialog reports a confirm or cancel tap through
     * this listener, which the caller supplies.
     */
    interface PolicyDialogEventListener {
        /**
         * 点击了同意
         */
        fun onPolicyConfirm()

        /**
         * 点击了取消
         */
        fun onPolicyCancel()
    }
}
