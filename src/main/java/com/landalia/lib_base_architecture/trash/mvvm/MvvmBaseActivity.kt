/*
 * Base activity that binds a layout through data binding, gets a typed view model and runs
 * subclass hooks in a fixed order in onCreate. Subclasses supply the layout id, the view model
 * class and initData. initView and initLiveData are optional, and the default live-data hook
 * finishes the activity when the view model's finishEvent fires.
 */
package com.landalia.lib_base_architecture.trash.mvvm

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.landalia.lib_base_architecture.trash.BaseActivity
import com.landalia.lib_base_architecture.trash.mvvm.view.IBaseView
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel

abstract class MvvmBaseActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity(),
    IBaseView {

    lateinit var viewDataBinding: V
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    /**
     * vm 的class对象，不能传"VM" 只能 getViewModelClass() eg：LoginViewModel::class.java
     */
    abstract fun getViewModelClass(): Class<VM>

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView, and viewModel before initLiveData, because both
        // lateinit fields are read in those hooks.
        performDataBinding()
        initViewModel()
        initView()
        initLiveData()
        initData()

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[getViewModelClass()]
    }

    private fun performDataBinding() {
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    /**
     * 初始化data
     */
    abstract fun initData()

    open fun initLiveData() {
        viewModel.finishEvent.observe(this, {
            finish()
        })
    }

    companion object {
        private const val TAG = "MvvmBaseActivity"
    }
}
