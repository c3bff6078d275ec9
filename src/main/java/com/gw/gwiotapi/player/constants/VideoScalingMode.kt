/*
 * Four scaling modes assigned through the mutable IPlayer.scalingMode property.
 */
package com.gw.gwiotapi.player.constants

enum class VideoScalingMode {
    None, AspectFit, AspectFill, Fill
}
