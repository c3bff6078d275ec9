/*
 * Gson-mapped batch of M3U8 entries; the JSON key endflag fills endFlag, which stays false when
 * absent.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DownloadM3U8Entity : Serializable {

    @SerializedName("endflag")
    var endFlag = false

    var list : List<DownloadM3U8Info> = ArrayList()

}
