package com.peldania.house_watch.ui.card_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peldania.component_house_watch.databinding.HouseWatchFragmentCardListBinding
import com.peldania.lib_base_architecture.view.ABaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardListFragment : ABaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HouseWatchFragmentCardListBinding.inflate(inflater, container, false).root
    }
}
