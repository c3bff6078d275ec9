/*
 * Serializable pairing of a string with a video channel, defaulting to PlayerDefinition.HD.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.player.PlayerDefinition

import java.io.Serializable

class VideoChnEntity:Serializable {
    var str = ""

    var videoChannel = PlayerDefinition.HD

    companion object {
        private const val serialVersionUID = -38L
    }
}
