/*
 * Base activity that turns a view model's LiveData signals into screen actions: showing or hiding
 * a loading dialog, toasts, router navigation and finishing. onCreate lets the superclass run,
 * then resolves the view model through ViewModelProvider, registers all observers in initLiveData,
 * and finally calls initData. The loading dialog is held in one nullable field that showLoadDialog
 * creates on demand and dismissLoadDialog clears.
 */
package com.peldania.lib_base_architecture.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialog2
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_utils.toast.IToast
import javax.inject.Inject

/**
 * Name: ABaseMVVMActivity
 * Describe: MVVM的ABaseActivity
 */
abstract class ABaseMVVMActivity<VM : IGwBaseVm> : ABaseActivity() {

    companion object {
        private const val TAG = "ABaseMVVMActivity"

        /**
         * 加载超时时间
         */
        private const val TIME_LOADING_TIME_OUT = 10000L
    }

    //加载框
    private var loadingDialog: LoadingDialog2? = null

    /**
     * 泛指 ViewModel 关联的主 View Model
     */
    val mViewModel: VM by lazy { ViewModelProvider(this).get(loadViewModel()) }

    /**
     * Field-injected; reading it before injection throws, because it is an uninitialized lateinit.
     */
    @Inject
    lateinit var toast: IToast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of mViewModel triggers the lazy ViewModelProvider lookup, so the view
        // model exists before initData runs.
        initLiveData(mViewModel, savedInstanceState)
        initData(savedInstanceState)
    }

    @SuppressLint("WrongConstant")
    @CallSuper
    open fun initLiveData(viewModel: VM, savedInstanceState: Bundle?) {
        // 1：取消加载框，2：显示加载框
        mViewModel.obtainLoadDialogState().observe(this) {
            if (it == IGwBaseVm.LOAD_DIALOG_STATE_CLOSE) {
                dismissLoadDialog()
            } else if (it == IGwBaseVm.LOAD_DIALOG_STATE_OPEN) {
                showLoadDialog()
            }
        }

        mViewModel.obtainLoadDialogDataState().observe(this) {
            // showType 1 hides the dialog and 2 shows it; any other value is ignored.
            when (it.showType) {
                1 -> {
                    dismissLoadDialog()
                }
                2 -> {
                    // An empty text becomes null, so the dialog gets no message rather than an
                    // empty one.
                    if (it.text.isNullOrEmpty()) {
                        showLoadDialog(null, it.timeoutHintTxt)
                    } else {
                        showLoadDialog(it.text, it.timeoutHintTxt)
                    }
                }
            }
        }

        mViewModel.obtainToastIntentData().observe(this) {
            // A resource id of 0 means no resource, so the plain string is shown instead.
            if (it.strResId == 0) {
                toast.show(it.str, it.showTime)
            } else {
                toast.show(it.strResId, it.showTime)
            }
        }

        mViewModel.obtainPageJumpData().observe(this) {
            // A non-null requestCode picks the navigation overload that carries it; otherwise
            // navigation runs without one.
            if (it.requestCode != null) {
                it.navigator.navigation(this@ABaseMVVMActivity, it.requestCode,
                    it.callback)
            } else {
                it.navigator.navigation(this@ABaseMVVMActivity, it.callback)
            }
        }

        mViewModel.finishActivityLD.observe(this){ finish ->
            if (finish) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadDialog()
    }

    /**
     * 加载 View Model
     */
    abstract fun <T : ViewModel> loadViewModel(): Class<T>

    @CallSuper
    open fun initData(savedInstanceState: Bundle?) {}
    /**
     * 获取 view model 的自定义参数
     */
    open fun getVMInParams(): String? = null

    /**
     * 显示加载框
     * @param text String?
     * @param timeoutHintTxtResId Int?
     */
    open fun showLoadDialog(text: String? = null, timeoutHintTxtResId: Int? = null) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2(this)
        }
        loadingDialog?.let {
            it.setMessage(text)
            // An already visible dialog is dismissed and shown again, so the new message and a new
            // 10000 ms timeout call apply.
            if (it.isShowing) {
                it.dismiss()
            }
            it.show2(TIME_LOADING_TIME_OUT, object : LoadingDialog2.TimeOutListener {
                override fun onTimeOut() {
                    if (timeoutHintTxtResId != null)
                        toast.show(timeoutHintTxtResId)
                }

            })
        }
    }

    /**
     * 取消加载框
     */
    open fun dismissLoadDialog() {
        // Dropping the reference makes the next showLoadDialog build a fresh dialog.
        loadingDialog?.let { it.dismiss();loadingDialog = null }
    }

}
