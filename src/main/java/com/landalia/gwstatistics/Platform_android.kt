/*
 * Supplies an AndroidPlatform each time a Platform is requested.
 */
package com.landalia.gwstatistics

fun getPlatform(): Platform = AndroidPlatform()
