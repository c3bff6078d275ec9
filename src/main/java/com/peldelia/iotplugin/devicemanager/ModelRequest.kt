/*
 * Mutable holder of a load's state, result data and error details; errorCode is -1 until set.
 */
package com.peldelia.iotplugin.devicemanager

class ModelRequest<T> {
    var data: T? = null
    var errorCode: Int = -1
    var errorMsg: String? = null
    var state: LoadState? = null
}
