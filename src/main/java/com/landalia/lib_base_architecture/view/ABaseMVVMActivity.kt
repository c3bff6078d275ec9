/*
 * Builds a view model through GwViewModelFactory and connects its LiveData streams to the screen:
 * the loading dialog, toasts, page jumps and finishing the activity. onCreate runs the superclass
 * setup first, then initLiveData, then initData, so every observer is in place before a subclass
 * starts loading data. The view model is created the first time mViewModel is read, from the class
 * returned by loadViewModel and the string from getVMInParams. The loading dialog is built on its
 * first show and reused after that.
 */
package com.landalia.lib_base_architecture.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.landalia.lib_base_architecture.protocol.IGwBaseVm
import com.landalia.lib_base_architecture.vm.GwViewModelFactory
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog

abstract class ABaseMVVMActivity<VM : IGwBaseVm> : ABaseActivity() {
    /**
     * Returns the concrete view model class; the unchecked cast in mViewModel assumes this class
     * matches VM.
     */
    abstract fun <T : ViewModel> loadViewModel(): Class<T>
    /**
     * Passed to GwViewModelFactory when the view model is built; null unless a subclass overrides
     * it.
     */
    open fun getVMInParams(): String? = null

    private var mLoadingDialog: LoadingDialog? = null

    open fun dismissLoadDialog() {
        mLoadingDialog?.dismiss()
    }


    /**
     * ViewModelProvider keeps the instance in this activity's ViewModelStore, so the same model
     * comes back after a configuration change.
     */
    val mViewModel: VM by lazy {
        ViewModelProvider(this, GwViewModelFactory(getVMInParams())).get(loadViewModel<ViewModel>()) as VM
    }

    @SuppressLint("WrongConstant")
    @CallSuper
    open fun initLiveData(viewModel: VM, savedInstanceState: Bundle?) {
        mViewModel.apply {
            obtainLoadDialogState().observe(this@ABaseMVVMActivity) { dialogState ->
                when (dialogState) {
                    // 1 hides the dialog and 2 shows it; any other value is ignored.
                    1 -> {
                        //loading消失
                        dismissLoadDialog()
                    }

                    2 -> {
                        //loading显示
                        showLoadDialog()
                    }
                }
            }

            obtainToastIntentData().observe(this@ABaseMVVMActivity) { toastIntentData ->
                if (0 == toastIntentData.strResId) {
                    GwToast.show(toastIntentData.str, toastIntentData.showTime)
                } else {
                    GwToast.show(toastIntentData.strResId, toastIntentData.showTime)
                }
            }

            obtainPageJumpData().observe(this@ABaseMVVMActivity) { pageJumpData ->
                if (-1 == pageJumpData.requestCode) {
                    startActivity(pageJumpData.pageIntent)
                } else {
                    startActivityForResult(pageJumpData.pageIntent, pageJumpData.requestCode)
                }
            }

            finishActivityLD.observe(this@ABaseMVVMActivity, {
                // Comparing with true also skips a null value.
                if (it == true) {
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before initData, so events a subclass posts there are handled.
        initLiveData(mViewModel, savedInstanceState)
        initData(savedInstanceState)
    }

    @CallSuper
    open fun initData(savedInstanceState: Bundle?) {
    }

    open fun showLoadDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = LoadingDialog(this)
        }
        mLoadingDialog?.apply {
            visibleLoadTxt(false)
            // The callback given with the 10000 ms timeout hides the dialog through
            // dismissLoadDialog.
            showWithTimeout(10000L) {
                dismissLoadDialog()
            }
        }
    }


}
