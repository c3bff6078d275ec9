package com.prinodex.kmpbase.common

/**
 * Marker object for the `common` package.
 */
public object CommonModule
