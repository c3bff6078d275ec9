/*
 * Fragment base that inflates layoutId through data binding and stores the binding in
 * mViewBinding, with the fragment as lifecycle owner. It returns the binding's root as the
 * fragment's view.
 */
package com.peldania.lib_base_architecture.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peldania.lib_base_architecture.protocol.IGwBaseVm

/**
 * Name: ABaseMVVMDBFragment
 */
abstract class ABaseMVVMDBFragment<VB : ViewDataBinding, VM : IGwBaseVm>
                : ABaseMVVMFragment<VM>(){

    override fun onContentViewLoad(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //创建 binding, 加载布局
            mViewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            mViewBinding.setLifecycleOwner(this)
            return mViewBinding.root
    }

    abstract val layoutId: Int
    lateinit var mViewBinding: VB
}
