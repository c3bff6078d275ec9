/*
 * Names the intent extra key that carries a contact to IoT monitoring.
 */
package com.landalia.api_shell

object ShellIntentKey {
    const val IOT_MONITOR_INTENT_CONTACT = "contact"
}
