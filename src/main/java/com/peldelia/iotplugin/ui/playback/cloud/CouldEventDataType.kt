/*
 * Gson type token that captures CloudPlaybackEntity for generic parsing.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.google.gson.reflect.TypeToken
import com.peldelia.iotplugin.entity.CloudPlaybackEntity

class CouldEventDataType : TypeToken<CloudPlaybackEntity>()
