package com.prinodex.drarilia

/**
 * Returns a new AndroidPlatform on every call.
 */
actual fun getPlatform(): Platform = AndroidPlatform()
