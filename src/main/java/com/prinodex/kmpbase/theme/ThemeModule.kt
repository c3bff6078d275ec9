/*
 * Declares an empty singleton object with no members in this package.
 */
package com.prinodex.kmpbase.theme

object ThemeModule
