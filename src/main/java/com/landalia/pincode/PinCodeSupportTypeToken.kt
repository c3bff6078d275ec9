/*
 * Gson type token for PinCodeSupportBean, passed to flow2Bean when loading PIN support.
 */
package com.landalia.pincode

import com.google.gson.reflect.TypeToken
import com.landalia.compo_api_account.entity.PinCodeSupportBean

class PinCodeSupportTypeToken : TypeToken<PinCodeSupportBean>()
