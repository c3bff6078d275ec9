/*
 * Describes sharing a device either by QR code or by account, with flags for phone, user ID and
 * email.
 */
package com.prinodex.component_modules.api_plugin

sealed interface PrinodexDeviceShareOption {

    data object QRCode : PrinodexDeviceShareOption

    data class Account(
        val phone: Boolean = true,
        val userId: Boolean = true,
        val email: Boolean = true,
        val inputPlaceholder: String? = null
    ) : PrinodexDeviceShareOption
}
