/*
 * Outcome passed to a screenshot callback; the error fields keep their defaults unless set.
 */
package com.prinodex.kmpbase.gwplayer

data class GWPlayerScreenshotResult(
    val success: Boolean,
    val savePath: String,
    val errorCode: Int = 0,
    val errorMessage: String = "",
)
