/*
 * A TypeToken subclass that captures ModeResponse as a reflected Type for building its JSON
 * adapter.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.google.gson.reflect.TypeToken
import com.gw.component_plugin_service.api.ModeResponse

class ModeResponseTypeToken : TypeToken<ModeResponse>()
