/*
 * Hilt view model for the player test fragment; it holds no state.
 */
package com.peldania.component_iotapi_plugin.test.fragments.gwiot_player

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TestGwIotPlayerVM @Inject constructor() : ABaseVM() {
}
