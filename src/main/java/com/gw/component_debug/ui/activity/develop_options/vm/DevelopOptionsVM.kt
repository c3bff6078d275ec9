/*
 * Empty view model whose injectable constructor lets Hilt create it for DevelopOptionsActivity.
 */
package com.gw.component_debug.ui.activity.develop_options.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DevelopOptionsVM @Inject constructor() : ABaseVM()
