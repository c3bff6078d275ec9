/*
 * Builds ViewModels by reflection, using the public no-argument constructor when its parameter is
 * null or empty and the public single-String constructor otherwise.
 */
package com.landalia.lib_base_architecture.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.raltara.loglibs.RaltaraLogUtils

class GwViewModelFactory(private val inParams: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        RaltaraLogUtils.d("GwViewModelFactory", "create")
        // Both null and "" take this path, so a model lacking that constructor throws
        // NoSuchMethodException.
        if (inParams.isNullOrEmpty()) {
            return modelClass.getConstructor().newInstance()
        } else {
            // Pass the parameter to the model's single-String constructor
            return modelClass.getConstructor(String::class.java).newInstance(inParams)
        }
    }
}
