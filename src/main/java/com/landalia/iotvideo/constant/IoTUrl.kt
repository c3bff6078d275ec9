/*
 * Holds one encoded host-configuration constant, reachable as IoTUrl.P2P_HOST_CONFIG.
 */
package com.landalia.iotvideo.constant

interface IoTUrl {
    companion object {
        const val P2P_HOST_CONFIG = "fW1qdHUvanB1d2plZnAvdWZvZGZvdWR0L2Rwbg=="
    }
}
