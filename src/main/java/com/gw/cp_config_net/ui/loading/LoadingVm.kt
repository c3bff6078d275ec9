/*
 * Empty view model, adding nothing to ABaseVM, bound by LoadingActivity.
 */
package com.gw.cp_config_net.ui.loading

import com.peldania.lib_base_architecture.vm.ABaseVM

class LoadingVm : ABaseVM()
