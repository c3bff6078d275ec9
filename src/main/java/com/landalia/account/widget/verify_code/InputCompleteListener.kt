/*
 * Callbacks reporting a verification code entry as complete or invalid.
 */
package com.landalia.account.widget.verify_code

interface InputCompleteListener {
    fun inputComplete()

    fun invalidContent()
}
