/*
 * Immutable record of one frame's media type, stream and view indices, timestamps, duration and
 * pixel size, with optional tracking object data that defaults to null.
 */
package com.gw.player.entity

import com.gw.player.tracking.ITrackingObjectData

data class FrameInfo(val mediaType: Int,
                     val streamIndex: Int,
                     val pts: Long,
                     val curTime: Long,
                     val utcTime: Long,
                     val duration: Long,
                     val viewIndex: Int,
                     val width: Int,
                     val height: Int,
                     val trackingObjectData: ITrackingObjectData? = null
)
