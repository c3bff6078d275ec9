/*
 * Empty Hilt view model that adds nothing to ABaseVM and is built through an injectable
 * no-argument constructor.
 */
package com.peldania.component_device_share.ui.share_to_user.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class Share2UserVM @Inject constructor() : ABaseVM()
