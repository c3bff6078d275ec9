/*
 * Empty view model whose injectable constructor lets Hilt create it for DeveloperDetailActivity.
 */
package com.gw.component_debug.ui.activity.develop_detail.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DevelopDetailVM @Inject constructor() : ABaseVM()
