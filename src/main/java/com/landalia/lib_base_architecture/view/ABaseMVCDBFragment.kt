/*
 * Fragment base using data binding. Arguments are parsed in onAttach. The binding is inflated from
 * getLayoutId() in onCreateView. onViewCreated then runs initView, initListener and initData in
 * that order.
 */
package com.landalia.lib_base_architecture.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * fragment基类
 */
abstract class ABaseMVCDBFragment<VB : ViewDataBinding> : ABaseFragment() {

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    @CallSuper
    open fun onParseParams(arguments: Bundle?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach, before onCreateView, so parsed values are ready when the layout is
        // built. arguments may be null.
        onParseParams(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 利用data binding
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The binding observes LiveData against this fragment's view lifecycle.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        return mViewBinding.root
    }

    open fun initView() {
    }

    open fun initListener() {
    }

    open fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, then listeners, then data, all after the binding exists.
        initView()
        initListener()
        initData()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int


}
