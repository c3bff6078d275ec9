/*
 * Converts the raw JSON flow from proFloatList into a flow of typed promotion-list actions,
 * mapping each emitted action one to one. Failures are re-wrapped, and become a
 * ResponseNotSuccessException when the error message parses as a server response with a code.
 * Successes are parsed with moshi and only the inner data is emitted. Parse errors are logged and
 * turned into Fail instead of being thrown, and any other action becomes Loading.
 */
package com.gw.cp_msg.datasource

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gw.cp_msg.entity.http.PromotionListEntity
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.RespData
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.moshi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class RemotePromotionDataSource @Inject constructor(
    private val httpService: HttpServiceWrapper
) {
    fun getPromotionList(
        devIds: List<Long>
    ): Flow<HttpAction<PromotionListEntity>> {
        return httpService.proFloatList(devIds).map<HttpAction<JsonObject>, HttpAction<PromotionListEntity>> { action ->
            when (action) {
                is HttpAction.Fail -> {
                    val message = action.t.message
                    // Fallback that keeps the original throwable; it stands when the message is
                    // null, is not response JSON, or has no code.
                    var failAction: HttpAction<PromotionListEntity> = HttpAction.Fail(action.t)
                    if (message != null) {
                        // The error message may carry the server's response body; try to read its code and msg
                        val type = object : TypeToken<HttpResp<Any>>() {}.type
                        val resp: HttpResp<Any>? = try {
                            moshi.adapter<HttpResp<Any>>(type).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json\uff1a$message convert to type:$type", e)
                            null
                        }
                        val code = resp?.code
                        val msg = resp?.msg
                        // Only a present code upgrades the failure; msg may still be null, and the
                        // exception also keeps the parsed response and the raw message.
                        if (code != null) {
                            failAction = HttpAction.Fail(ResponseNotSuccessException(code, msg, resp, message))
                        }
                    }
                    failAction
                }

                is HttpAction.Success -> {
                    action.data?.run {
                        try {
                            // Gson's JsonObject is turned back into JSON text so moshi can parse
                            // it into the typed response.
                            val json = toString()
                            val type = object : TypeToken<HttpResp<PromotionListEntity>>() {}.type
                            val resp: HttpResp<PromotionListEntity>? = try {
                                moshi.adapter<HttpResp<PromotionListEntity>>(type).fromJson(json)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json\uff1a$json convert to type:$type", e)
                                null
                            }
                            // A null resp means parsing failed or the text was JSON null; a parsed
                            // resp emits its data field, which may itself be null.
                            if (resp != null) {
                                HttpAction.Success(resp.data)
                            } else {
                                HttpAction.Fail(IllegalAccessException("moshi JSON\u8f6cHttpResp<${RespData::class}>\u5931\u8d25"))
                            }
                        } catch (e: Exception) {
                            // Catches errors thrown outside the inner try.
                            HttpAction.Fail(e)
                        }
                    } ?: run {
                        // Reached when the success carries no payload.
                        HttpAction.Fail(IllegalAccessException("jsonObject==null"))
                    }
                }

                else -> HttpAction.Loading()
            }
        }
    }
}
