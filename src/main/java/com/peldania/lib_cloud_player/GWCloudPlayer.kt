/*
 * Player facade that forwards every IGWCloudPlayer call to a wrapped implementation through Kotlin
 * delegation, logging that implementation's class name when created.
 */
package com.peldania.lib_cloud_player

import android.content.Context
import com.peldania.lib_cloud_player.gwplayer.GWPlayerImpl
import com.raltara.loglibs.RaltaraLogUtils

class GWCloudPlayer(playerImpl: IGWCloudPlayer) : IGWCloudPlayer by playerImpl {

    /**
     * Both branches build GWPlayerImpl, so playerType 0 and the default 2 produce the same player.
     */
    constructor(mContext: Context, playerType: Int = IGWCloudPlayer.PLAYER_TYPE_GW_PLAYER) : this(
        if (playerType == IGWCloudPlayer.PLAYER_TYPE_SYSTEM_PLAYER) {
            GWPlayerImpl(mContext)
        } else {
            GWPlayerImpl(mContext)
        }
    )

    init {
        RaltaraLogUtils.i(TAG, "init playerType:${playerImpl.javaClass.simpleName}")
    }

    private companion object {
        private const val TAG = "GWCloudPlayer"
    }
}
