/*
 * Lists seven log levels, VERBOSE declared first and NONE last.
 */
package com.landalia.gwstatistics.constant

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    NONE,
}
