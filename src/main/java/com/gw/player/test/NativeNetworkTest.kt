/*
 * Native network test hooks driven from Kotlin. setup takes a temporary directory and teardown is
 * its counterpart. Each test takes a URL plus either a save path or a user agent.
 */
package com.gw.player.test

import androidx.annotation.Keep

@Keep
object NativeNetworkTest {

    external fun setup(tempDir:String)

    external fun teardown()

    external fun testAsyncFileType(fileUrl:String, userAgent:String)

    external fun testAsyncGetWithFuture(fileUrl:String, savePath:String)

    external fun testAsyncGet(fileUrl:String, savePath:String)

    external fun testStopAsyncRequest(fileUrl:String, savePath: String,stopTime:Long)

    external fun testSyncRequest(fileUrl:String, savePath:String)

    external fun testAsyncHead(fileUrl:String, userAgent:String)

    external  fun testUseLibCurlDirectly(fileUrl:String)

}
