/*
 * A top-level property that calls getPlatformContext on every read.
 */
package com.prinodex.kmpbase.platform

import com.prinodex.kmpbase.platform.entity.PlatformContext

val platformContext: PlatformContext
    get() = getPlatformContext()
