/*
 * Handles the privacy-agreement status response. On SUCCESS it reparses the payload as a JSON
 * array, converts it into a list of GwCheckAuthPrivacyEntity and passes the list to the wrapped
 * listener through onChangeObj. A parse or conversion failure, or any status other than SUCCESS or
 * START, falls back to privacyPass. START is ignored, so the in-progress notification causes no
 * callback.
 */
package com.peldelia.iotplugin.auth

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.GwCheckAuthPrivacyEntity
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import java.lang.reflect.Type

internal class CheckAgreePrivacyStatusListener(private val listener: AuthManager.OnPrivacyChangeListener) :
    (BasicEntity<Any>) -> Unit {
    override fun invoke(entity: BasicEntity<Any>) {
        RaltaraLogUtils.i("AuthManager", "checkPrivacyStatus() $entity result ${entity.data}")
        when (entity.httpRequestState?.status) {
            HttpRequestState.Status.SUCCESS -> {
                RaltaraLogUtils.e(
                    "AuthManager",
                    "checkAgreePrivacyStatus onSuccessEntity"
                )

                try {
                    // entity.data is typed Any, so it is turned into a string and parsed again; a
                    // payload that is not a JSON array throws here and lands in the catch.
                    val list =
                        JsonParser().parse(entity.data?.toString()).asJsonArray
                    // The TypeToken carries the generic List<GwCheckAuthPrivacyEntity> type, which
                    // a plain class literal cannot express.
                    val listType: Type =
                        object : TypeToken<List<GwCheckAuthPrivacyEntity>>() {}.type
                    // The array is serialized back to JSON and deserialized with that type; a null
                    // result becomes an empty list, so onChangeObj is still called.
                    val result: List<GwCheckAuthPrivacyEntity> =
                        JsonTools.jsonToEntityWithType(
                            JsonTools.entityToJson(list),
                            listType
                        ) as List<GwCheckAuthPrivacyEntity>? ?: arrayListOf()
                    RaltaraLogUtils.i(
                        "AuthManager",
                        "GwCheckAuthSize list size " + result.size
                    )
                    listener.onChangeObj(result)
                } catch (e: Exception) {
                    RaltaraLogUtils.e(
                        "AuthManager",
                        "checkAgreePrivacyStatus error " + e.message
                    )
                    // Any exception in the try block ends in privacyPass, including one thrown
                    // from onChangeObj after the list was delivered.
                    listener.privacyPass()
                }
            }
            HttpRequestState.Status.START -> {
            }
            else -> {
                RaltaraLogUtils.e(
                    "AuthManager",
                    "checkAgreePrivacyStatus other"
                )
                listener.privacyPass()
            }
        }
    }
}
