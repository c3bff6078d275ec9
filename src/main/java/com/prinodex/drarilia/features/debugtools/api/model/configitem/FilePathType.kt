/*
 * Four directory kinds a NavigationConfigItem can point to via filePathType.
 */
package com.prinodex.drarilia.features.debugtools.api.model.configitem

enum class FilePathType {
    LOG_DIR,
    CRASH_LOG_DIR,
    AD_LOG_DIR,
    AV_CACHE_DIR,
}
