package com.peldelia.iotplugin.tools

import com.fenrevo.iotvideo.http.utils.HttpUtils

object MD5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes of [str].
     */
    fun md5(str: String): String = HttpUtils.md5(str)
}
