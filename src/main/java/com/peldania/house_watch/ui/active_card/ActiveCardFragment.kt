/*
 * Fragment bound to house_watch_fragment_active_card, with ActiveCardVM as its view model type. It
 * adds no behaviour of its own.
 */
package com.peldania.house_watch.ui.active_card

import androidx.lifecycle.ViewModel
import com.peldania.component_house_watch.R
import com.peldania.component_house_watch.databinding.HouseWatchFragmentActiveCardBinding
import com.peldania.house_watch.receivers.api.INetworkStatusApi
import com.peldania.house_watch.ui.active_card.vm.ActiveCardVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActiveCardFragment : ABaseMVVMDBFragment<HouseWatchFragmentActiveCardBinding, ActiveCardVM>() {

    /**
     * Injected by Hilt when the fragment attaches, so it is not available before onAttach.
     */
    @Inject
    lateinit var networkStatusApi: INetworkStatusApi

    override val layoutId: Int
        get() = R.layout.house_watch_fragment_active_card

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ActiveCardVM::class.java as Class<T>
    }
}
