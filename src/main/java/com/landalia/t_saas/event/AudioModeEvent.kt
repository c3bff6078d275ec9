/*
 * Live event bus entity that carries a mutable device id for audio mode changes.
 */
package com.landalia.t_saas.event

import com.landalia.lib_liveeventbus.ILiveEventBusEntity

class AudioModeEvent(
    var deviceId: String,
) : ILiveEventBusEntity
