/*
 * Process-wide mutable holder for album player values. clear() sets the nullable fields back to
 * null and replaces both lists with new empty ones.
 */
package com.peldelia.iotplugin.ui.album.player

object AlbumPlayerHelper {
    var arrays: ArrayList<String> = arrayListOf()
    var path: String? = null
    var select: Boolean? = null
    var time: Long? = null
    var isChooseModel: Boolean? = null
    var deviceIdArray: ArrayList<String> = arrayListOf()

    fun clear() {
        path = null
        select = null
        time = null
        isChooseModel = null
        arrays = arrayListOf()
        deviceIdArray = arrayListOf()
    }
}
