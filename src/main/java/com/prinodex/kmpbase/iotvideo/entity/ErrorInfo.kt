/*
 * A plain pair of an error code and an optional message, separate from the player library's
 * ErrorInfo of the same name.
 */
package com.prinodex.kmpbase.iotvideo.entity

public class ErrorInfo(
    var errorCode: Int = 0,
    var errorMsg: String? = null
)
