/*
 * Turns ad lifecycle info objects into flat maps of strings and sends each one as an SA tracking
 * event, with one event name per report method, then logs the object and the map. Every report
 * method goes through toReportMap. toReportMap serializes the object with Gson and keeps only the
 * keys declared by @SerializedName on the class or its superclasses, dropping nulls and empty
 * strings. reportAdError logs every error but tracks only those for which isGwError returns null.
 */
package com.landalia.impl_operation.ad.statistics

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.ad.sa.AdClickInfo
import com.landalia.api_operation.ad.sa.AdErrorInfo
import com.landalia.api_operation.ad.sa.AdInfo
import com.landalia.api_operation.ad.sa.AdLoadSuccessInfo
import com.landalia.api_operation.ad.sa.AdShowInfo
import com.landalia.api_operation.ad.sa.InitInfo
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.lib_ad.entity.PrinodexAdErrorCode
import com.landalia.lib_ad.entity.isGwError

object GwAdStatistics {

    private val TAG = "GwAdStatistics"

    private fun collectSerializedNameKeys(clazz: Class<*>): MutableSet<String> {
        val result = mutableSetOf<String>()
        clazz.declaredFields.forEach { field ->
            field.getAnnotation(SerializedName::class.java)?.let { ann ->
                result.add(ann.value)
            }
        }
        clazz.superclass?.let { parent ->
            result.addAll(collectSerializedNameKeys(parent))
        }
        return result
    }

    private fun toReportMap(obj: Any): Map<String, Any> {
        val json = Gson().toJsonTree(obj).asJsonObject
        val allowedKeys = collectSerializedNameKeys(obj.javaClass)
        val result = mutableMapOf<String, Any>()
        json.entrySet().forEach { (key, value) ->
            if (shouldSkip(value)) return@forEach
            if (key !in allowedKeys) return@forEach
            // Primitive values are stored as their string form, so a number 3 is reported as "3".
            result[key] = value.asString
        }
        return result
    }

    private fun shouldSkip(element: JsonElement): Boolean {
        return element.isJsonNull ||
                (element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.isEmpty())
    }

    fun reportAdInit(info: InitInfo) {
        val trackMap = toReportMap(info)
        SA.track(AdStatisticsEvent.AD_INIT.event, trackMap)
        RaltaraLogUtils.i(TAG, "reportAdInit: $info, trackMap $trackMap")
    }

    fun reportAdStartLoad(requestInfo: AdInfo) {
        val trackMap = toReportMap(requestInfo)
        SA.track(AdStatisticsEvent.AD_START_LOAD.event, trackMap)
        RaltaraLogUtils.i(TAG, "reportAdStartLoad: $requestInfo, trackMap $trackMap")
    }

    fun reportAdLoadSuccess(info: AdLoadSuccessInfo) {
        val trackMap = toReportMap(info)
        SA.track(AdStatisticsEvent.AD_LOADED.event, trackMap)
        RaltaraLogUtils.i(TAG, "reportAdLoadSuccess: $info, trackMap $trackMap")
    }

    fun reportAdError(info: AdErrorInfo) {
        val trackMap = toReportMap(info)
        // Despite its name, this holds the value returned by isGwError; a non-null result means
        // the error is not tracked.
        val isNotGwError: PrinodexAdErrorCode? = info.errorCode?.isGwError()
        RaltaraLogUtils.i(TAG, "reportAdError: $info, trackMap $trackMap, isGwError $isNotGwError")
        // Logging comes before this check, so suppressed errors still appear in the log.
        if (isNotGwError != null) return
        SA.track(AdStatisticsEvent.AD_ERROR.event, trackMap)
    }

    fun reportAdShow(info: AdShowInfo) {
        val trackMap = toReportMap(info)
        SA.track(AdStatisticsEvent.AD_SHOW.event, trackMap)
        RaltaraLogUtils.i(TAG, "reportAdShow: $info, trackMap $trackMap")
    }

    fun reportAdClick(info: AdClickInfo) {
        val trackMap = toReportMap(info)
        SA.track(AdStatisticsEvent.AD_CLICK.event, trackMap)
        RaltaraLogUtils.i(TAG, "reportAdClick: $info, trackMap $trackMap")
    }

}
