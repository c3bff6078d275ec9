package com.landalia.impl_monitor.bird_songs.all

import com.landalia.lib_base_architecture.vm.ABaseVM

/**
 * The all-bird-songs screen keeps its list in BirdSongsManager; the model holds no state of its own.
 */
class AllBirdSongsVM : ABaseVM()
