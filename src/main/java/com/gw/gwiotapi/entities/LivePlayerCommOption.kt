/*
 * Shared live player options: a fixed device and an optional video definition, which stays null
 * unless it is set.
 */
package com.gw.gwiotapi.entities

import com.gw.gwiotapi.player.constants.VideoDefinition

open class LivePlayerCommOption(
    val device: IDevice
) : BaseOptions() {

    var definition: VideoDefinition? = null

}
