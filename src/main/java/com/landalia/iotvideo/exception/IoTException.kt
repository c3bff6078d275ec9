/*
 * Exception that carries only a message string and no other fields.
 */
package com.landalia.iotvideo.exception

class IoTException(errorMsg: String) : Exception(errorMsg)
