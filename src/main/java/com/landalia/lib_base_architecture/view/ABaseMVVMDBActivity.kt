/*
 * Adds data binding to the MVVM activity: the getLayoutId layout is set as content through
 * DataBindingUtil, the binding gets this activity as its lifecycle owner, and initView runs after
 * that.
 */
package com.landalia.lib_base_architecture.view

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.landalia.lib_base_architecture.protocol.IGwBaseVm

abstract class ABaseMVVMDBActivity<VB : ViewDataBinding, VM : IGwBaseVm> : ABaseMVVMActivity<VM>() {
    abstract fun getLayoutId(): Int

    lateinit var mViewBinding: VB

    abstract fun initView()

    @CallSuper
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        mViewBinding.lifecycleOwner = this
        initView()
    }

}
