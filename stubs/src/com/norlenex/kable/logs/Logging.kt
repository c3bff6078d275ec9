/*
 * Stand-in for the Kable BLE library's logging settings (com.norlenex.kable.logs), part of the
 * plain Kable stand-in in ../KableStandIn.kt. Called members only.
 */
package com.norlenex.kable.logs

interface LogEngine {
    fun info(throwable: Throwable?, tag: String, message: String)
    fun warn(throwable: Throwable?, tag: String, message: String)
}

class Logging {
    enum class Level { Warnings, Events, Data }

    var engine: LogEngine? = null
    var level: Level = Level.Warnings
}
