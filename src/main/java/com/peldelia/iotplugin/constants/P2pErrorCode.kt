/*
 * Holds a single named integer constant for a P2P error result.
 */
package com.peldelia.iotplugin.constants

object P2pErrorCode {
    //8042 owner校验失败
    const val P2P_ERROR_OWNER_CHECK_FAIL = 8042
}
