/*
 * Supplies the Platform by constructing a new AndroidPlatform on every call.
 */
package com.prinodex.drarilia

fun getPlatform(): Platform = AndroidPlatform()
