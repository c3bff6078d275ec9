/*
 * Contract for a definition-switch dialog; show() returns the dialog itself for chaining.
 */
package com.landalia.impl_monitor.ui.dialogs

interface ISwitchDefinitionDialog {
    fun show(): ISwitchDefinitionDialog
    fun dismiss()
}
