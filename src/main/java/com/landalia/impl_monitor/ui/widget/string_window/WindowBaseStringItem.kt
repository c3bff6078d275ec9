package com.landalia.impl_monitor.ui.widget.string_window

/**
 * One row of a string list popup: its text, whether it is selected and whether a divider follows it.
 */
open class WindowBaseStringItem {
    var text: String = ""
    var select: Boolean = false
    var showLine: Boolean = true
}
