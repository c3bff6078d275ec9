/*
 * Builds view models by reflection, passing the optional string to a single-String constructor
 * when one is given.
 */
package com.peldania.lib_base_architecture.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils

class GwViewModelFactory(private val inParams: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        RaltaraLogUtils.d("GwViewModelFactory","create")
        // Null or empty picks the no-argument constructor; "abc" calls the String constructor with
        // "abc", and a class lacking that constructor throws NoSuchMethodException.
        return if (inParams.isNullOrEmpty()) {
            modelClass.getConstructor().newInstance()
        } else {
            modelClass.getConstructor(String::class.java).newInstance(inParams)
        }
    }
}
