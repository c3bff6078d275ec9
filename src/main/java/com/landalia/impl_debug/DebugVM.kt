/*
 * Posts true to the inherited finishActivityLD when the back button is tapped; postValue allows
 * the call from any thread.
 */
package com.landalia.impl_debug

import com.landalia.lib_base_architecture.vm.ABaseVM

class DebugVM : ABaseVM() {
    fun onBackBtClicked() {
        finishActivityLD.postValue(true)
    }
}
