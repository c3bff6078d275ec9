/*
 * Gson type token that carries the CoolDownResponse type when parsing the cooldown-list reply.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import com.google.gson.reflect.TypeToken
import com.landalia.device_setting.entity.CoolDownResponse

class CoolDownResponseTypeToken: TypeToken<CoolDownResponse>()
