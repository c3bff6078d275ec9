/*
 * Bridges a plugin screenshot listener to the player library: toScreenShotListener wraps it in an
 * IScreenShotListener that reorders the arguments and converts ErrorInfo to PlayerErrorInfo.
 */
package com.peldelia.iotplugin.player

import com.gw.player.entity.ErrorInfo
import com.gw.player.screenshot.IScreenShotListener

interface IPlayerScreenShotListener {
    fun onResult(map: HashMap<Int, String>, errorInfo: PlayerErrorInfo? = null)

    fun toScreenShotListener(): IScreenShotListener {
        return object : IScreenShotListener {
            override fun onResult(errorInfo: ErrorInfo?, map: HashMap<Int, String>) {
                // A null library error is forwarded as null.
                this@IPlayerScreenShotListener.onResult(
                    map,
                    errorInfo?.let { PlayerErrorInfo(it.errorCode, it.errorMsg) }
                )
            }
        }
    }
}
