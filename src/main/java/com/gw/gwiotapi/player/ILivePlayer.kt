/*
 * Extends IPlayer for live streams with an intercom, an observable video definition, and a
 * suspending definition setter that reports through GWResult.
 */
package com.gw.gwiotapi.player

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.player.constants.VideoDefinition
import com.gw.gwiotapi.player.entities.ILiveIntercom

interface ILivePlayer : IPlayer {
    val intercom: ILiveIntercom
    val definition: LiveData<VideoDefinition>

    suspend fun setDefinition(definition: VideoDefinition): GWResult<Unit>
}
