/*
 * Native hooks that parse M3U8 or MPD files and write logs to a directory.
 */
package com.gw.player.test

import androidx.annotation.Keep

@Keep
object M3U8ParseTester {

    external fun nSetUp()

    external fun nTestM3U8Parse(m3u8FilePath:String, logSaveDir:String)

    external fun nTestMPDParse(mpdFilePath:String, logSaveDir:String)

}
