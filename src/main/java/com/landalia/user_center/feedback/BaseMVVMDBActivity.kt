/*
 * Shared base for the feedback screens. Before the view is built, it removes the toolbar and
 * styles the status bar through two overridable hooks, and it owns one lazily created loading
 * dialog. Subclasses override isDarkStatusBar and getStatusBarColor. Callers such as request
 * callbacks use showLoadDialog and dismissLoadDialog to show and hide progress, and onDestroy
 * dismisses a dialog that is still on screen.
 */
package com.landalia.user_center.feedback

import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.StatusBarUtils
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.protocol.IGwBaseVm
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2

open abstract class BaseMVVMDBActivity<VB : ViewDataBinding, VM : IGwBaseVm> :
    ABaseMVVMDBActivity<VB, VM>() {

    companion object {
        private val TAG = "BaseMVVMDBActivity"
    }

    /**
     * Created on the first showLoadDialog call and reused afterwards; while it is null, the
     * dismiss calls below do nothing beyond the parent's own dismissal.
     */
    private var mLoadingDialog: LoadingDialog ? = null

    private fun initDefaultToolbarConfig() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
    }

    open fun isDarkStatusBar(): Boolean {
        return true
    }

    open fun getStatusBarColor():Int{
        return Color.WHITE
    }

    private fun initStatusBarStatus() {
        StatusBarUtils.transparencyBar(this)
        // The current light-mode reading is passed on to whichever mode setter runs next.
        val isOriginalLightMode = StatusBarUtils.statusBarLightMode(this)
        if (isDarkStatusBar()){
            StatusBarUtils.statusBarLightMode(this,isOriginalLightMode)
        }else{
            StatusBarUtils.statusBarDarkMode(this,isOriginalLightMode)
        }

        StatusBarUtils.setStatusBarColor(this,getStatusBarColor())
        RaltaraLogUtils.i(TAG,"status bar color = "+getStatusBarColor())

        //去掉 ActionBar 的阴影
        supportActionBar?.elevation = 0f
    }

    override fun dismissLoadDialog() {
        super.dismissLoadDialog()
        mLoadingDialog?.dismiss()
    }

    override fun onComeBackClick() {
        super.onComeBackClick()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoadingDialog?.apply {
            // Goes through dismissLoadDialog, so the parent's dismissal runs as well as this
            // dialog's.
            if (isShowing) dismissLoadDialog()
        }
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        initDefaultToolbarConfig()
        initStatusBarStatus()
    }

    /**
     * 显示加载弹窗(可自定义显示文字)
     */
    fun showLoadDialog(content: String) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        // If the dialog is already up with the same text, the call returns without change; e.g.
        // showing "Loading" and asking for "Loading" again does nothing, while asking for "Saving"
        // dismisses it and shows it again with the new text.
        if (mLoadingDialog != null && mLoadingDialog?.isShowing!!) {
            if (TextUtils.equals(content, mLoadingDialog?.loadingText)) {
                //内容一样的情况下不需要重复设置
                return
            } else {
                mLoadingDialog?.dismiss()
            }
        }
        // Empty content keeps the previous text on the dialog but hides the text view, so the
        // dialog shows without any text.
        val isNullOrEmpty: Boolean = TextUtils.isEmpty(content)
        if (!isNullOrEmpty) {
            mLoadingDialog?.setLoadingText(content)
        }
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.visibleLoadTxt(!isNullOrEmpty)
        mLoadingDialog?.show()
    }

    /**
     * 显示默认内容的加载弹窗
     */
    override fun showLoadDialog() {
        // The default text comes from the shared loading string resource.
        showLoadDialog(getString(R_2.string.loading))
    }

}
