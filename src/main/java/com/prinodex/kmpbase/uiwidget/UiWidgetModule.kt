/*
 * Declares an empty singleton object with no members in this package.
 */
package com.prinodex.kmpbase.uiwidget

object UiWidgetModule
