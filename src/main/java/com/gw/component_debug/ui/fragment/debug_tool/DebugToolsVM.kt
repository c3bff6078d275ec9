/*
 * Holds a LiveData flag that starts false and an initData that only writes a debug log.
 * DebugToolsFragment calls initData from its own initData.
 */
package com.gw.component_debug.ui.fragment.debug_tool

import androidx.lifecycle.MutableLiveData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DebugToolsVM @Inject constructor() : ABaseVM() {
    val toggleMakeCrashAfterAppStart5sLd = MutableLiveData(false)

    fun initData() {
        RaltaraLogUtils.d(TAG, "initData()")
    }

    companion object {
        private const val TAG = "DebugToolsVM"
    }
}
