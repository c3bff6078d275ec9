/*
 * Data class whose equality and copy cover one reassignable list of Longs.
 */
package com.peldelia.iotplugin.entity

data class PlaybackDateList(
    var dateList: List<Long>
)
