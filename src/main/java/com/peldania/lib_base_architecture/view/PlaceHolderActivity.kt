/*
 * Placeholder activity that shows a fixed layout, with PlaceHolderActivityVM as its ViewModel
 * through the base activity's hooks.
 */
package com.peldania.lib_base_architecture.view

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.peldania.lib_base_architecture.R
import com.peldania.lib_base_architecture.vm.PlaceHolderActivityVM

class PlaceHolderActivity : ABaseMVVMActivity<PlaceHolderActivityVM>() {

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        setContentView(R.layout.peldania_lib_architecture_activity_place_holder)
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast; callers must expect PlaceHolderActivityVM or a supertype.
        return PlaceHolderActivityVM::class.java as Class<T>
    }

}
