/*
 * An empty Hilt view model that LogoActivity binds to its layout.
 */
package com.gw.jalvovel.ui.logo

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LogoVM @Inject constructor() : ABaseVM()
