/*
 * Receives a plugin call's outcome through onSuccess or onFailed, each with an integer code and
 * nullable text.
 */
package com.gw.lib_plugin_service

interface IResultCallback {
    fun onSuccess(code: Int, responseInfo: String?)

    fun onFailed(code: Int, errorMsg: String?)
}
