/*
 * Builds log tags under one root, e.g. makeTag("Scan") gives "GWBLE/Scan".
 */
package com.prinodex.kmpbase.gwble.internal.log

internal const val GWBLE_TAG = "GWBLE"

internal fun makeTag(sub: String) = "$GWBLE_TAG/$sub"
