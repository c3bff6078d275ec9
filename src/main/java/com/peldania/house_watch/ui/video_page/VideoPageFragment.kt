package com.peldania.house_watch.ui.video_page

import androidx.lifecycle.ViewModel
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_house_watch.R
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoPageBinding
import com.peldania.house_watch.receivers.api.INetworkStatusApi
import com.peldania.house_watch.ui.video_card.adapter.VideoPage
import com.peldania.house_watch.ui.video_page.vm.VideoPageVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoPageFragment : ABaseMVVMDBFragment<HouseWatchFragmentVideoPageBinding, VideoPageVM>() {

    @JvmField
    var videoPage: VideoPage? = null

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var igwIotOpt: IGWIotOpt

    @Inject
    lateinit var networkStatusApi: INetworkStatusApi

    override val layoutId: Int
        get() = R.layout.house_watch_fragment_video_page

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VideoPageVM::class.java as Class<T>
    }
}
