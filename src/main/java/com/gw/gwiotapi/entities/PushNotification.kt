/*
 * Wraps an optional Intent with optional JSON text. extraJsonString turns a null json into an
 * empty string.
 */
package com.gw.gwiotapi.entities

import android.content.Intent

/**
 * Customize data encapsulation
 */
class PushNotification(
        val intent: Intent?,
        val json: String? = null,
) {
    internal val extraJsonString: String?
        get() {
            return this.json ?: ""
        }
}
