/*
 * Backs the face collection screen as a ViewModel: the fragment calls loadFaceCollectInfoData with
 * itself as lifecycle owner and an HttpResultObserver that receives the result. It holds a start
 * and end time, a page id, and album and playback managers that are created lazily on first
 * access.
 */
package com.peldelia.iotplugin.ui.aialbum.collect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.entity.FaceCollectClazz
import com.peldelia.iotplugin.ui.aialbum.AiAlbumManger
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class AiCollectModel : ViewModel() {

    companion object {
        const val TAG = "CollectModel";
    }

    private var startTime : Long = 0
    private var endTime : Long = 0

    private var pageAlmId: String? = null

    private val albumManger by lazy { AiAlbumManger() }
    private val playbackManager by lazy { PlaybackManager() }

    fun loadFaceCollectInfoData(lifecycleOwner: LifecycleOwner,
                                observer: HttpResultObserver<FaceCollectClazz>) {
    }
}
