/*
 * Log severities listed from VERBOSE up to FATAL, followed by OFF.
 */
package com.prinodex.kmpbase.logger

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL,
    OFF
}
