package com.peldania.house_watch.ui.video_card

import androidx.lifecycle.ViewModel
import com.gw.component_plugin_service.api.IPluginManager
import com.peldania.component_house_watch.R
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoCardBinding
import com.peldania.house_watch.ui.video_card.vm.VideoCardVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoCardFragment : ABaseMVVMDBFragment<HouseWatchFragmentVideoCardBinding, VideoCardVM>() {

    @Inject
    lateinit var pluginManager: IPluginManager

    override val layoutId: Int
        get() = R.layout.house_watch_fragment_video_card

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VideoCardVM::class.java as Class<T>
    }
}
