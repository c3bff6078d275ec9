package com.landalia.playback.gdevice

import com.landalia.compo_impl_monitor_playback.vm.AbsPlaybackActivityVM

/**
 * The playback list screen's view model: holds the player layout type that PlayBackListActivity
 * and its playback fragments share (found through ChildVMManagerVM).
 */
class PlayBackListVM : AbsPlaybackActivityVM()
