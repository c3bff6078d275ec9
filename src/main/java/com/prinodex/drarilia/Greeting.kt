/*
 * Builds a greeting string holding the platform name, the current epoch seconds and the local
 * date-time.
 */
package com.prinodex.drarilia

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class Greeting {
    private val platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!, timestamp ${Clock.System.now().epochSeconds}, time ${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())}"
    }
}
