/*
 * Turns a debug-tools file path type into the directory path reported by the logging library or
 * the player.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import com.prinodex.drarilia.features.debugtools.api.model.configitem.FilePathType
import com.prinodex.kmpbase.gwplayer.GwPlayerPaths
import com.prinodex.kmpbase.logger.PlatformLog

/**
 * Exhaustive when: adding a FilePathType constant needs a branch here.
 */
fun FilePathType.resolveFilePath(): String = when (this) {
    FilePathType.LOG_DIR -> PlatformLog.logDirectory
    FilePathType.CRASH_LOG_DIR -> PlatformLog.crashLogDirectory
    FilePathType.AD_LOG_DIR -> PlatformLog.adLogDirectory
    FilePathType.AV_CACHE_DIR -> GwPlayerPaths.avCacheDirectory()
}
