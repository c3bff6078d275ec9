/*
 * Inflates the getLayoutId layout with data binding, sets this fragment as the binding's lifecycle
 * owner, and returns the binding's root view to the MVVM fragment's onCreateView.
 */
package com.landalia.lib_base_architecture.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.landalia.lib_base_architecture.protocol.IGwBaseVm

abstract class ABaseMVVMDBFragment<VB : ViewDataBinding, VM : IGwBaseVm> : ABaseMVVMFragment<VM>() {
    abstract fun getLayoutId(): Int

    lateinit var mViewBinding: VB

    override fun onContentViewLoad(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding =
            DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mViewBinding.setLifecycleOwner(this)
        return mViewBinding.root
    }
}
