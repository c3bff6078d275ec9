package com.gw.component_webview.ui.comm_webview.fragment

import androidx.databinding.ViewDataBinding
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment

/**
 * 带有DataBinding与ViewModel的Fragment基类
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : IGwBaseVm> : ABaseMVVMDBFragment<VB, VM>() {

    override val layoutId: Int
        get() = getLayoutId()

    abstract fun getLayoutId(): Int

    fun getTAG(): String = javaClass.simpleName
}
