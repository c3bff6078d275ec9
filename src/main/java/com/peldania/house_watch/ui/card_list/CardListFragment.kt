/*
 * Fragment that inflates the card list layout and places the routed video card fragment in its
 * flVideoCard container.
 */
package com.peldania.house_watch.ui.card_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peldania.component_house_watch.databinding.HouseWatchFragmentCardListBinding
import com.peldania.lib_base_architecture.view.ABaseFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.createFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CardListFragment : ABaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HouseWatchFragmentCardListBinding.inflate(inflater, container, false)
        // The video card of the user's cameras.
        if (savedInstanceState == null) {
            // The !! throws if the route yields no fragment. The commit runs asynchronously.
            childFragmentManager.beginTransaction().replace(binding.flVideoCard.id,
                JalvovelRouterPath.HouseWatch.FRAGMENT_VIDEO_CARD.createFragment<Fragment>()!!).commit()
        }
        return binding.root
    }
}
