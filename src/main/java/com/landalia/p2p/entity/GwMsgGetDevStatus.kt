/*
 * Builds one gateway request (cmd 501 by default) for several devices at once. It folds their ids
 * into a single summed id and sends an empty password.
 */
package com.landalia.p2p.entity

data class GwMsgGetDevStatus(
    val devIds: Array<String>,
    val p2pServerType: Int = SERVER_NEW_P2P,
    val successWhenAck: Boolean = false,
    val cmd: Int = 501,
) : GwMsgInputParams(cmd, createDevId(devIds), "", successWhenAck) {
    companion object {
        const val SERVER_P2P = 0
        const val SERVER_INDEX = 1
        const val SERVER_NEW_P2P = 2

        // Sums the numeric device ids into one id; "-1" when the sum is zero.
        private fun createDevId(devIdList: Array<String>): String {
            var sum = 0L
            for (devId in devIdList) {
                // Throws NumberFormatException on a non-numeric id; for example ["12","30"] gives
                // "42".
                sum += devId.toLong()
            }
            // An empty array also sums to zero.
            if (0L == sum) {
                return "-1"
            }
            return sum.toString()
        }
    }
}
