/*
 * A screen with no content of its own, bound through the MVVM base activity to LoadingVm as its
 * view model.
 */
package com.gw.cp_config_net.ui.loading

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.peldania.lib_base_architecture.view.ABaseMVVMActivity

class LoadingActivity() : ABaseMVVMActivity<LoadingVm>() {

    override fun onContentViewLoad(savedInstanceState: Bundle?) {

    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return LoadingVm::class.java as Class<T>
    }
}
