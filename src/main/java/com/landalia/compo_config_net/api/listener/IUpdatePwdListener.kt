/*
 * Groups the password-update callbacks: H5 result codes, dialog clicks on close (0) or back (1),
 * and getting and setting the loading view's visibility.
 */
package com.landalia.compo_config_net.api.listener

interface IUpdatePwdListener {

    interface OnResultFromH5WebCallback {
        fun onResult(resultCode: Int)
    }

    interface OnUpdatePwdDialogListener {
        //0是关闭按钮  1是返回按钮
        fun onCloseBTClick(dialogType: Int)
    }

    interface ILoadingView {
        fun setLoadingViewVisibility(visibility: Int)
        fun getLoadingViewVisibility(): Int
    }
}
