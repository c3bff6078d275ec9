/*
 * Base fragment pairing a data-binding class with a view model. getTAG returns the runtime
 * subclass's simple name, and Java sees it as getTagName.
 */
package com.gw.component_webview.ui.comm_webview.fragment

import androidx.databinding.ViewDataBinding
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment

/**
 * 带有DataBinding与ViewModel的Fragment基类
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : IGwBaseVm> : ABaseMVVMDBFragment<VB, VM>() {

    @JvmName("getTagName")
    fun getTAG(): String = javaClass.simpleName
}
