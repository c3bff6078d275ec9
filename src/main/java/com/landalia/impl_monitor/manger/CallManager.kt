/*
 * Singleton holding a calling flag and a nullable GLivePlayer, unset by default.
 */
package com.landalia.impl_monitor.manger

import com.landalia.impl_monitor.player.gplayer.GLivePlayer

object CallManager {
    //正在通话中
    var isCalling = false

    var player: GLivePlayer? = null
}
