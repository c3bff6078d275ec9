/*
 * Groups two callbacks of the same shape, each reporting an error code, an item position and the
 * resulting open state.
 */
package com.landalia.compo_dev_setting.listener

interface NordaRelListener {
    interface OnOpenPushListener {
        fun onResult(errorCode: Int, position: Int, isOpen: Boolean)
    }

    interface OnOpenAlertListener {
        fun onResult(errorCode: Int, position: Int, isOpen: Boolean)
    }
}
