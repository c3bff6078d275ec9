package com.gw.cp_config_net.ui.manual_connect

import com.peldania.lib_base_architecture.vm.ABaseVM

/**
 * Adds nothing to ABaseVM. The activity posts to its finishActivityLD to close.
 */
class ManualApConnectVM : ABaseVM()
