/*
 * Activity base that sets the content view through data binding from layoutId and keeps the
 * binding in mViewBinding. It then runs TheRouter injection and initView, in that order.
 */
package com.peldania.lib_base_architecture.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.therouter.TheRouter

/**
 * Name: ABaseMVVMDBActivity
 * Describe: 默认 有view model
 */
abstract class ABaseMVVMDBActivity<VB : ViewDataBinding, VM : IGwBaseVm>
                    : ABaseMVVMActivity<VM>() {

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        //创建 binding, 加载布局
        mViewBinding = DataBindingUtil.setContentView(this, layoutId) as VB
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        mViewBinding.setLifecycleOwner(this)
        TheRouter.inject(this)
        initView()
    }

    abstract val layoutId: Int
    lateinit var mViewBinding : VB
    abstract fun initView()
}
