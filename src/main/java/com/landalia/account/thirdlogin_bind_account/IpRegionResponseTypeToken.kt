/*
 * Wraps IpRegionResponse as a Gson TypeToken so flow2Bean can parse responses into it.
 */
package com.landalia.account.thirdlogin_bind_account

import com.google.gson.reflect.TypeToken
import com.landalia.account.entity.IpRegionResponse

internal class IpRegionResponseTypeToken : TypeToken<IpRegionResponse>()
