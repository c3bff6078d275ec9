/*
 * Gives the recording folder path, built once when the companion initializes by appending a fixed
 * subfolder to StorageManager's video path.
 */
package com.landalia.api_monitor.constants

import com.landalia.base_gw_utils.file.StorageManager
import java.io.File

class VideoRecordConstants {

    companion object {
        /**
         * 录像文件存储路径
         */
        @JvmStatic
        val LOCAL_VIDEO_PATH =
            StorageManager.getVideoPath() + File.separator + "gwellvideorec"
    }

}
