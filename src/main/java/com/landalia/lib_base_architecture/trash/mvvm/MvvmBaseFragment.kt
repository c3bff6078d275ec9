/*
 * Base fragment that inflates a data-binding layout, gets a fragment-scoped view model and hands
 * control to subclass hooks. It also has helpers for a loading dialog and for back-stack
 * navigation. In onCreateView the order is binding, handler, view model with its live-data hook,
 * initViewCreate, then initData, so every hook can read viewDataBinding and viewModel. Navigation
 * goes through the host activity's support fragment manager.
 */
package com.landalia.lib_base_architecture.trash.mvvm

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.lib_base_architecture.trash.BaseFragment
import com.landalia.lib_base_architecture.trash.mvvm.view.IBaseView
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.loading.LoadingDialog

abstract class MvvmBaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment(),
    IBaseView, WeakHandler.IHandler {

    private var weakHandler: WeakHandler? = null

    lateinit var viewDataBinding: V
    lateinit var viewModel: VM
    var loadingDialog: LoadingDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        RaltaraLogUtils.i(TAG, "onCreateView")
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )
        weakHandler = WeakHandler(this)
        initViewModel()
        initViewCreate()
        initData()
        return viewDataBinding.root
    }


    /**
     * vm 的class对象，不能传"VM" 只能 getViewModelClass() eg：LoginViewModel::class.java
     */
    abstract fun getViewModelClass(): Class<VM>
    abstract fun getLayoutId(): Int

    open fun initViewCreate() {

    }

    open fun initLiveData() {

    }

    /**
     * 初始化data
     */
    abstract fun initData()

    /**
     * Observers are registered here, right after the view model is created and before
     * initViewCreate.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        initLiveData()
    }

    override fun handleMsg(msg: Message?) {

    }

    /**
     * One dialog is reused: if it is showing, it is dismissed and shown again with a 10000 ms
     * timeout. Without an attached activity nothing happens.
     */
    override fun showLoadingDialog() {
        val activity = activity
        if (activity != null) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            }
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                it.showWithTimeout(TIME_LOADING_TIME_OUT, null)
            }
        }
    }

    /**
     * Clearing the reference makes the next showLoadingDialog build a new dialog.
     */
    override fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    open fun pop(){
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * 添加fragment到容器并加入回退栈
     */
    open  fun startFragmentAndAddStack( fragment: Fragment,resId:Int){
        // commitAllowingStateLoss means the commit is not rejected after state is saved, but it
        // may be lost on restore. A null activity makes the whole chain do nothing.
        activity?.supportFragmentManager?.beginTransaction()?.add(resId, fragment)?.addToBackStack(null)?.show(fragment)
            ?.commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "MvvmBaseFragment"
        private const val TIME_LOADING_TIME_OUT = 10000L
    }
}
