/*
 * Hands out an ILivePlayer for the given LivePlayerOption, wrapped in GWResult. The call does not
 * suspend.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.player.ILivePlayer

interface IPlayerComponent : IComponent {

    fun getLivePlayer(opts: LivePlayerOption): GWResult<ILivePlayer>
}
