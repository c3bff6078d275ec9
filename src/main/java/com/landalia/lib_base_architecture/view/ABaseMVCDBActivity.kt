/*
 * Adds data binding to the MVC activity base. onContentViewLoad inflates getLayoutId() through
 * DataBindingUtil, sets it as the content view, ties the binding to this activity's lifecycle,
 * then calls initView.
 */
package com.landalia.lib_base_architecture.view

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * activity基类
 */
abstract class ABaseMVCDBActivity<VB : ViewDataBinding> : ABaseMVCActivity() {

    /**
     * Assigned in onContentViewLoad. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    @CallSuper
    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // 利用data binding
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mViewBinding.lifecycleOwner = this
        initView()
    }

    abstract fun initView()

    @LayoutRes
    abstract fun getLayoutId(): Int
}
