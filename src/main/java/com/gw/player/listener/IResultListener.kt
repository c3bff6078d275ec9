/*
 * Generic result callback: onError and onStart default to no-ops, onSuccess is required.
 */
package com.gw.player.listener

interface IResultListener<T> {

    fun onError(errorCode: Int, reason: String? = null) {

    }

    fun onStart() {

    }

    fun onSuccess(result: T)
}
