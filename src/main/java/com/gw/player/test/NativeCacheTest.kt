/*
 * Groups native entry points that run download and cache tests from Kotlin. All of the work is
 * done in native code. @Keep stops shrinking from removing or renaming the object that these
 * external functions are bound through.
 */
package com.gw.player.test

import androidx.annotation.Keep

@Keep
object NativeCacheTest {

    external fun testAsyncDecryptDownload(m3u8Url: String, token: String)

    external fun testAsyncDownloadWithFuture(m3u8Url: String)

    external fun testAsyncDownload()

    external fun testHasDownloaded()

    external fun testStop()

    external fun testSyncDownload()

    external fun testAsyncStopDownload(m3u8Url: String, stopTime:Long)

    external fun testPrepare(cacheDir:String, cacheName:String)

    external fun getAllTsCacheEntry()

    external fun unloadAllTsCacheEntry()

    external fun cleanAllTsCacheEntry()

    external fun testAsyncDownloadWithNoCache(m3u8Url: String, cacheDir:String)

    external fun testSyncDownloadWithNoCache(m3u8Url: String, cacheDir:String)

}
