/*
 * One callback, taking no arguments, for the unbound dialog's dismiss event.
 */
package com.landalia.api_backstage_task.listener

interface UnboundDialogEventListener {
    fun onDismiss()
}
