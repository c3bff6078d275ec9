/*
 * Minimal activity that uses PlaceHolderActivityVM as its view model and only sets the
 * activity_place_holder layout. All LiveData handling comes from ABaseMVVMActivity.
 */
package com.landalia.lib_base_architecture.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.landalia.lib_base_architecture.R_2
import com.landalia.lib_base_architecture.vm.PlaceHolderActivityVM

/**
 * 占位activity，
 */
class PlaceHolderActivity : ABaseMVVMActivity<PlaceHolderActivityVM>() {
    /**
     * The cast fits the generic signature; the class returned matches the VM type argument.
     */
    override fun <T : ViewModel> loadViewModel() = PlaceHolderActivityVM::class.java as Class<T>

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        setContentView(R_2.layout.activity_place_holder)
    }
}
