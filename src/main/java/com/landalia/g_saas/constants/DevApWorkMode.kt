/*
 * Groups three device work mode codes, valued 1 to 3, as constants.
 */
package com.landalia.g_saas.constants

object DevApWorkMode {
    const val MODE_WITH_AP_MONITOR = 1
    const val MODE_WITH_AP_CONFIG = 2
    const val NODE_WITH_NET = 3
}
