/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.landalia.impl_webview.ui.fragment

import kotlinx.coroutines.delay

class WxPayDelay {
    suspend fun run() {
        delay(1000)
    }
}
