/*
 * Holds one global mutable isMulti flag, which starts false.
 */
package com.peldelia.iotplugin.ui.album

object AlbumHelper {
    var isMulti = false
}
