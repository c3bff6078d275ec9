/*
 * Empty view model on ABaseVM, with no Hilt annotation or injected constructor.
 */
package com.gw.component_debug.ui.activity.debug_mode.vm

import com.peldania.lib_base_architecture.vm.ABaseVM

class DebugModeVM : ABaseVM()
