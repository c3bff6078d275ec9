/*
 * Lists the log verbosity levels from VERBOSE upward, with NONE placed last.
 */
package com.gw.gwiotapi.entities

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE
}
