package com.peldania.house_watch.ui.video_card.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoCardVM @Inject constructor() : ABaseVM()
