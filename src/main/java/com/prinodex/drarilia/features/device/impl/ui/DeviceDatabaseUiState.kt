/*
 * Immutable holder of the screen's field values and optional dialog message, with userId prefilled
 * by default.
 */
package com.prinodex.drarilia.features.device.impl.ui

data class DeviceDatabaseUiState(
    val userId: String = "test_user",
    val deviceId: String = "",
    val remarkName: String = "",
    val dialogMessage: String? = null
)
