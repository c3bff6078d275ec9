/*
 * Base ViewModel that resolves the Application from AppEnv and exposes LiveData channels for
 * finishing, loading-dialog state, toasts and page jumps, which IGwBaseVm requires.
 */
package com.landalia.lib_base_architecture.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.protocol.IGwBaseVm

abstract class ABaseVM : ViewModel(), IGwBaseVm {

    /**
     * Read from AppEnv on first access, not at construction.
     */
    val application: Application by lazy {
        AppEnv.APP
    }

    /**
     * Starts at false, so observers first receive a non-finish value.
     */
    override val finishActivityLD: MutableLiveData<Boolean> = MutableLiveData(false)

    override var loadDialogState: MutableLiveData<Int> = MutableLiveData()

    override var toastIntentData: MutableLiveData<ToastIntentData> = MutableLiveData()

    override val pageJumpData = MutableLiveData<PageJumpData>()
}
