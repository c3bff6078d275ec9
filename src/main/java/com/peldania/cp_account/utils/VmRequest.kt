/*
 * Shared coroutine wrapper for account view model calls, launched in viewModelScope so it is
 * cancelled with the view model.
 */
package com.peldania.cp_account.utils

import androidx.lifecycle.viewModelScope
import com.gw.gwiotapi.entities.GWResult
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.protocol.IGwBaseVm
import com.peldania.lib_base_architecture.vm.ABaseVM
import kotlinx.coroutines.launch

/**
 * Runs an account request with the loading dialog shown; a failure is shown as a toast.
 */
internal fun <T> ABaseVM.request(block: suspend () -> GWResult<T>, onSuccess: (T?) -> Unit) {
    viewModelScope.launch {
        // Opened before the suspend call and closed after it returns, for success and failure
        // alike.
        loadDialogState.value = IGwBaseVm.LOAD_DIALOG_STATE_OPEN
        val result = block()
        loadDialogState.value = IGwBaseVm.LOAD_DIALOG_STATE_CLOSE
        // On success, onSuccess gets the data, which may be null. On failure, only the toast is
        // set and onSuccess is skipped.
        when (result) {
            is GWResult.Success -> onSuccess(result.data)
            is GWResult.Failure -> toastIntentData.value = ToastIntentData(result.err?.message ?: "")
        }
    }
}
