/*
 * Wraps one player implementation and forwards every IGWCloudPlayer member to it through Kotlin
 * interface delegation, so callers can switch backends without changing their calls.
 */
package com.fenrano

import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.gwplayer.GWPlayerImpl
import com.fenrano.plplayer.QLPlayerImpl

class GWCloudPlayer(playerImpl: IGWCloudPlayer) :
    IGWCloudPlayer by playerImpl {

    constructor(mContext: Context, playerType: Int = IGWCloudPlayer.PLAYER_TYPE_GW_PLAYER) : this(
        when (playerType) {
            IGWCloudPlayer.PLAYER_TYPE_SYSTEM_PLAYER -> GWPlayerImpl(mContext)
            IGWCloudPlayer.PLAYER_TYPE_QL_PLAYER -> QLPlayerImpl(mContext)
            IGWCloudPlayer.PLAYER_TYPE_GW_PLAYER -> GWPlayerImpl(mContext)
            else -> GWPlayerImpl(mContext)
        }
    )

    init {
        RaltaraLogUtils.i(TAG, "init playerType:${playerImpl::class.java.simpleName}")
    }


    private companion object {
        const val TAG = "GWCloudPlayer"
    }
}
