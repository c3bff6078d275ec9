/*
 * An implementation is stored in ApModeImpl.apiImplInUI, which forwards exitApMode to it.
 */
package com.landalia.impl_ap_mode.protocol

interface IApModeApiImplInUI {

    fun exitApMode()
}
