/*
 * View model with no state of its own, created through Hilt with an empty injected constructor.
 */
package com.gw.component_webview.ui.comm_webview.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommWebViewVM @Inject constructor() : ABaseVM()
