/*
 * Module-internal log tag for connection code, built once through makeTag.
 */
package com.prinodex.kmpbase.gwble.internal.connection

import com.prinodex.kmpbase.gwble.internal.log.makeTag

internal val TAG = makeTag("GwBleConnectionImpl")
