/*
 * Holds no state or logic and only gives the activity its view model class.
 */
package com.landalia.compo_impl_confignet.ui.device_share.permission_changed

import com.landalia.lib_base_architecture.vm.ABaseVM

class PermissionChangedInfoVM: ABaseVM() {

    companion object {
        private const val TAG = "PermissionChangedInfoVM"
    }
}
