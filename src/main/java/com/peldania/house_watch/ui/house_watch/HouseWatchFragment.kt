package com.peldania.house_watch.ui.house_watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peldania.component_house_watch.databinding.HouseWatchFragmentMainBinding
import com.peldania.lib_base_architecture.view.ABaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HouseWatchFragment : ABaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HouseWatchFragmentMainBinding.inflate(inflater, container, false).root
    }
}
