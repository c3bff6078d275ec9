/*
 * Six log levels whose Int values rise from VERBOSE 0 to FATAL 5.
 */
package com.gw.component_debug.utils

enum class LogLevelType(val value: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5)
}
