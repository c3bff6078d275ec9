/*
 * Builds a greeting string embedding the platform's application context data.
 */
package com.landalia.gwstatistics

class Greeting {
    private val platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.appContext}"
    }
}
