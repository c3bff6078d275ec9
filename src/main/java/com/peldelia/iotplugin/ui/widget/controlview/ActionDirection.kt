/*
 * Four directions plus INVALID, each carrying an integer code from -1 to 3.
 */
package com.peldelia.iotplugin.ui.widget.controlview

enum class ActionDirection(var direction: Int) {
    INVALID(-1),
    TOP(0),
    RIGHT(1),
    BOTTOM(2),
    LEFT(3),
}
