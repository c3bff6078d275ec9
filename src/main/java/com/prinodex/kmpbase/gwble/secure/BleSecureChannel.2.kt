package com.prinodex.kmpbase.gwble.secure

import com.prinodex.kmpbase.gwble.internal.log.makeTag

/**
 * Log tag for this file, built by makeTag from "BleSecureChannel".
 */
private val TAG = makeTag("BleSecureChannel")
