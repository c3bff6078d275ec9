/*
 * View model with no state, supplied through Hilt to VideoPageFragment.
 */
package com.peldania.house_watch.ui.video_page.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoPageVM @Inject constructor() : ABaseVM()
