/*
 * Passes a web page's dialog-show call to the default handling, then records it for the fragment.
 */
package com.landalia.impl_dev_list.ui.fragment

import com.landalia.impl_dev_list.vm.DevListVM
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl

class DevListFragmentWebViewCallback(private val fragment: DevListFragment) :
    WebViewJSCallbackImpl() {
    /**
     * 显示弹窗事件
     */
    override fun dialogShow() {
        super.dialogShow()
        // postValue works from any thread, and the value reaches observers later on the main
        // thread.
        fragment.mFgViewModel.loadDialogState.postValue(1)
    }
}
