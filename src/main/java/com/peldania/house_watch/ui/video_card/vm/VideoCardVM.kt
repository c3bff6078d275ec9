/*
 * Turns the watched device list into pages of at most four device ids, recomputed each time that
 * list changes. refreshDevice calls familyModeApi.refreshDevice inside viewModelScope, so the call
 * is cancelled when the view model is cleared.
 */
package com.peldania.house_watch.ui.video_card.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.house_watch.ui.video_card.adapter.VideoPage
import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class VideoCardVM @Inject constructor(
    private val familyModeApi: FamilyModeApi
) : ABaseVM() {

    /** The user's cameras, a page of [PAGE_SIZE] at a time. */
    val pages: LiveData<List<VideoPage>> = familyModeApi.watchDeviceList("").map { list ->
        list.orEmpty().map { it.deviceId }.chunked(PAGE_SIZE).map(::VideoPage)
    }

    fun refreshDevice() {
        viewModelScope.launch {
            familyModeApi.refreshDevice()
        }
    }

    companion object {
        /**
         * With 9 devices, chunking gives pages of 4, 4 and 1; a null or empty list gives no pages.
         */
        const val PAGE_SIZE = 4
    }
}
