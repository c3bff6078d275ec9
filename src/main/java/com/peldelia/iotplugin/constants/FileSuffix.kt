/*
 * File-name extensions for images and video, each with its leading dot.
 */
package com.peldelia.iotplugin.constants

object FileSuffix {
    const val JPG  = ".jpg"
    const val JPEG  = ".jpeg"
    const val PNG = ".png"
    const val TS = ".ts"
    const val MP4 = ".mp4"
}
