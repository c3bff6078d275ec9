/*
 * Supplies the dialog's ViewPager2 with three BannerFragment pages, each built from a different
 * layout resource. The fragments are hosted by the FragmentActivity passed in.
 */
package com.peldelia.iotplugin.ui.whitelist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peldelia.iotplugin.R as ResourceIds
class WhiteListBannerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    companion object {
        const val TAG = "WhiteListBannerAdapter"
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                BannerFragment(
                    ResourceIds.layout.xt_plugin_item_banner_first
                )
            }
            1 -> {
                BannerFragment(
                    ResourceIds.layout.xt_plugin_item_banner_second
                )
            }
            2 -> {
                BannerFragment(
                    ResourceIds.layout.xt_plugin_item_banner_three
                )
            }
            else -> {
                // While getItemCount returns 3 this branch is not reached, and any other position
                // falls back to the first layout.
                BannerFragment(
                    ResourceIds.layout.xt_plugin_item_banner_first
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // This must match the cases above; raising it without adding a case makes the extra pages
        // repeat the first banner.
        return 3
    }
}
