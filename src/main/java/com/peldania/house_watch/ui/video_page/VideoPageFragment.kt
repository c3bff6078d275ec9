/*
 * Fills llVideoList with one row per device id in videoPage. Each row shows the device's remark
 * name, and a tap opens the device's live page. videoPage has to be set before initView runs,
 * because rows are built only there.
 */
package com.peldania.house_watch.ui.video_page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_house_watch.R
import com.peldania.component_house_watch.databinding.HouseWatchFragmentVideoPageBinding
import com.peldania.component_house_watch.databinding.HouseWatchItemVideoListBinding
import com.peldania.house_watch.receivers.api.INetworkStatusApi
import com.peldania.house_watch.ui.video_card.adapter.VideoPage
import com.peldania.house_watch.ui.video_page.vm.VideoPageVM
import com.peldania.lib_utils.ktx.launch
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoPageFragment : Hilt_VideoPageFragment<HouseWatchFragmentVideoPageBinding, VideoPageVM>() {

    /**
     * Plain public field for Java callers; when it is null, initView adds no rows.
     */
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

    /** One entry per camera of the page; a tap opens its live page. */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        videoPage?.deviceIds?.forEach { deviceId ->
            val item = HouseWatchItemVideoListBinding.inflate(layoutInflater, mViewBinding.llVideoList, true)
            // An empty or missing remark name falls back to the id, so a device whose remark is
            // empty shows its deviceId.
            item.tvDevName.text = familyModeApi.deviceInfo(deviceId)?.remarkName.takeUnless { it.isNullOrEmpty() } ?: deviceId
            // launch runs in the fragment's lifecycleScope, so a pending openHome is cancelled
            // when the fragment is destroyed.
            item.root.setOnClickListener { launch { igwIotOpt.openHome(deviceId, null) } }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return VideoPageVM::class.java as Class<T>
    }
}
