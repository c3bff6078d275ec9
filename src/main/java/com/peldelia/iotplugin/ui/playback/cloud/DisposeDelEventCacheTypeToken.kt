/*
 * Gson type token used to parse JSON into a CloudPlaybackEntity.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.google.gson.reflect.TypeToken
import com.peldelia.iotplugin.entity.CloudPlaybackEntity

class DisposeDelEventCacheTypeToken : TypeToken<CloudPlaybackEntity>() {
}
