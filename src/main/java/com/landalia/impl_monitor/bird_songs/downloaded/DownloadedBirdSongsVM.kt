package com.landalia.impl_monitor.bird_songs.downloaded

import com.landalia.lib_base_architecture.vm.ABaseVM

/**
 * The downloaded-bird-songs list comes from BirdSongsManager; the model holds no state of its own.
 */
class DownloadedBirdSongsVM : ABaseVM()
