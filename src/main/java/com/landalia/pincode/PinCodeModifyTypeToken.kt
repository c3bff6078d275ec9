/*
 * Captures the PinCodeSupportBean type so Gson can deserialize PIN modify responses into it.
 */
package com.landalia.pincode

import com.google.gson.reflect.TypeToken
import com.landalia.compo_api_account.entity.PinCodeSupportBean

class PinCodeModifyTypeToken : TypeToken<PinCodeSupportBean>()
