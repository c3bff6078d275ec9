/*
 * Live event bus entity built from a nullable device id for an expel notice.
 */
package com.landalia.t_saas.event

import com.landalia.lib_liveeventbus.ILiveEventBusEntity

class ExpelEvent(
    deviceId: String?,
): ILiveEventBusEntity
