/*
 * Shows the cameras' video pages in a ViewPager2, with one VideoPageFragment per VideoPage. Each
 * emission of the view model's pages replaces the list the adapter reads, and initData asks the
 * view model to refresh devices.
 */
package com.peldania.house_watch.ui.video_card

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gw.component_plugin_service.api.IPluginManager
import com.peldania.component_house_watch.R
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoCardBinding
import com.peldania.house_watch.ui.video_card.adapter.VideoPage
import com.peldania.house_watch.ui.video_card.vm.VideoCardVM
import com.peldania.house_watch.ui.video_page.VideoPageFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoCardFragment : Hilt_VideoCardFragment<HouseWatchFragmentVideoCardBinding, VideoCardVM>() {

    @Inject
    lateinit var pluginManager: IPluginManager

    override val layoutId: Int
        get() = R.layout.house_watch_fragment_video_card

    /**
     * The adapter reads this on every call. It stays empty until the first emission, so the pager
     * starts with no pages.
     */
    private var pages = emptyList<VideoPage>()

    override fun initLiveData(viewModel: VideoCardVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // One page of cameras at a time; a page is known by its devices.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // Ids come from each page's hashCode, and containsItem checks the current list. For
            // example, when pages [A, B] become [B], A's id is no longer contained, so its
            // fragment is dropped while B keeps its id and fragment.
            override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()
            override fun containsItem(itemId: Long): Boolean = pages.any { it.hashCode().toLong() == itemId }
            // bundleOf throws unless VideoPage is a type a Bundle can hold. The page is stored
            // under the key videoPage.
            override fun createFragment(position: Int): Fragment =
                VideoPageFragment().apply { arguments = bundleOf("videoPage" to pages[position]) }
        }
        mViewBinding.vpVideo.adapter = adapter
        viewModel.pages.observe(viewLifecycleOwner) {
            // Replaced before notifyDataSetChanged so the adapter counts and ids against the new
            // list.
            pages = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        mFgViewModel.refreshDevice()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VideoCardVM::class.java as Class<T>
    }
}
