/*
 * Abstract Fragment base adding back-key interception and a reusable loading dialog. On every
 * resume it makes the root view focusable and installs a key listener. A back press is consumed
 * and routed to onBackPressed only when interceptBack returns true. The loading dialog is created
 * lazily on the first show and reused afterwards.
 */
package com.landalia.lib_base_architecture.view

import android.view.KeyEvent
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.loading.LoadingDialog

abstract class ABaseFragment : Fragment() {

    /**
     * 拦截back（类似于Activity中的onBackPressed）
     */
    open fun interceptBack(): Boolean{
        return false
    }
    /**
     * Fragment返回键监听
     */
    open fun onBackPressed() {
    }


    @CallSuper
    override fun onResume() {
        super.onResume()
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Acts only on ACTION_DOWN, so one back press triggers onBackPressed once. Returning false
        // leaves the event to the activity. Keys arrive only while the root view holds focus.
        view?.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (KeyEvent.KEYCODE_BACK == keyCode && interceptBack()) {
                    //具体返回逻辑
                    onBackPressed()
                    true
                  } else{
                    false
                }
            } else{
                false
            }
        }

    }

    /**
     * Created against the activity that was current at the first show.
     */
    private var baseLoadingDialog: LoadingDialog? = null

    /**
     * 显示加载圈
     */
    open fun baseShowLoading() {
        // No dialog is created or shown when the host activity is not usable.
        if (!ActivityUtils.isActivityUsable(this.activity)) return
        if (this.baseLoadingDialog == null) {
            baseLoadingDialog = LoadingDialog(this.activity)
        }
        //默认隐藏加载文字
        baseLoadingDialog?.visibleLoadTxt(false)
        // A repeated call dismisses and reshows the dialog, restarting its 10000 ms timeout.
        if (baseLoadingDialog?.isShowing == true) {
            baseLoadingDialog?.dismiss()
        }
        baseLoadingDialog?.showWithTimeout(10000, null)
    }

    /**
     * 隐藏加载
     */
    open fun baseDismissLoading() {
        baseLoadingDialog?.dismiss()
    }


    open fun setFoldUI(){

    }
}
