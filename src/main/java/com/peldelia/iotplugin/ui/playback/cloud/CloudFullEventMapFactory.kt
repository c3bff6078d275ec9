/*
 * Each call returns a new, empty HashMap from Long keys to full-event entities.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudFullEventEntity

internal val CLOUD_FULL_EVENT_DATA_MAP_FACTORY: () -> HashMap<Long, CloudFullEventEntity> =
    { hashMapOf() }
