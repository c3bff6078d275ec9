/*
 * Opens the GWIoT helper page; nothing is returned or logged.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.GWIoT

internal suspend fun helperPage() {
    GWIoT.openHelperPage()
}
