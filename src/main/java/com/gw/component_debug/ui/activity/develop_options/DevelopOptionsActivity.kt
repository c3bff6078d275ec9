/*
 * Developer options screen that only inflates its layout, supplies DevelopOptionsVM as its view
 * model class and sets the status bar colour once the view has loaded. initView wires nothing.
 */
package com.gw.component_debug.ui.activity.develop_options

import androidx.lifecycle.ViewModel
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugActivityDevelopOptionsBinding
import com.gw.component_debug.ui.activity.develop_options.vm.DevelopOptionsVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevelopOptionsActivity : ABaseMVVMDBActivity<DebugActivityDevelopOptionsBinding, DevelopOptionsVM>() {
    override val layoutId: Int get() = R.layout.debug_activity_develop_options

    /**
     * The unchecked cast lets the generic base obtain DevelopOptionsVM as its view model class.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevelopOptionsVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initView() {

    }

}
