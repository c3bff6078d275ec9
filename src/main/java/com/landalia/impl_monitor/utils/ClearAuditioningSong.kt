/*
 * Clears the song being auditioned by setting BirdSongsManager's value to null.
 */
package com.landalia.impl_monitor.utils

fun clearAuditioningSong() {
    BirdSongsManager._auditioningSongLD.value = null
}
