package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.lib_base_architecture.protocol.IGwBaseVm

/**
 * Values posted to loadDialogState: only LOADING shows the loading dialog.
 */
object LoadDialogState {
    const val LOADING = IGwBaseVm.LOAD_DIALOG_STATE_OPEN
    const val SUCCESS = IGwBaseVm.LOAD_DIALOG_STATE_CLOSE
    const val FAILURE_API = 3
}
