/*
 * View model with no state or dependencies, built through Hilt.
 */
package com.peldania.house_watch.ui.active_card.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ActiveCardVM @Inject constructor() : ABaseVM()
