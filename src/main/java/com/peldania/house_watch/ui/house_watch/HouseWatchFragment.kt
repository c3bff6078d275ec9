/*
 * Top watch fragment that inflates its main layout and places the routed card list fragment in
 * flCardList.
 */
package com.peldania.house_watch.ui.house_watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peldania.component_house_watch.databinding.HouseWatchFragmentMainBinding
import com.peldania.lib_base_architecture.view.ABaseFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.createFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HouseWatchFragment : ABaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HouseWatchFragmentMainBinding.inflate(inflater, container, false)
        // The watch cards, as their route creates them.
        if (savedInstanceState == null) {
            // createFragment must return a fragment for this route, or the !! throws.
            childFragmentManager.beginTransaction().replace(binding.flCardList.id,
                JalvovelRouterPath.HouseWatch.FRAGMENT_CARD_LIST.createFragment<Fragment>()!!).commit()
        }
        return binding.root
    }
}
