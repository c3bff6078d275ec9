/*
 * Shows the debug mode screen, binding its layout to DebugModeVM through the base MVVM activity,
 * with a back arrow in the title bar that closes it.
 */
package com.gw.component_debug.ui.activity.debug_mode

import androidx.lifecycle.ViewModel
import com.gw.component_debug.R
import com.gw.component_debug.databinding.DebugActivityDebugModeBinding
import com.gw.component_debug.ui.activity.debug_mode.vm.DebugModeVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugModeActivity : ABaseMVVMDBActivity<DebugActivityDebugModeBinding, DebugModeVM>() {

    companion object {
        private const val TAG = "DebugModeActivity"
    }

    override val layoutId: Int
        get() = R.layout.debug_activity_debug_mode

    override fun initView() {
        mViewBinding.appTitle.leftIcon.setOnClickListener { finish() }
    }

    /**
     * Returns DebugModeVM whatever T is requested; the cast is unchecked.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DebugModeVM::class.java as Class<T>
    }

    /**
     * The status bar colour is set only after the view has finished loading.
     */
    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

}
