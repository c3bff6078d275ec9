/*
 * Turns a decoded raw product record into a ProductInfo. RawProductInfo mirrors the received field
 * names and gives every field a default, so absent keys decode to empty, zero or false values.
 * toProductInfo maps each raw field onto its ProductInfo counterpart. Solution strings resolve
 * through Solution.findByRaw, and the hex link-type strings are parsed against
 * ProductInfo.BindType entries. The record itself is kept as serialized JSON.
 */
package com.gw.gwiotapi.entities

import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.utils.json
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject

@Serializable
data class RawProductInfo(
    val solution: String = "",
    val bindSolution: String = "",
    val pid: String = "",
    val productModule: String = "",
    val productName: String = "",
    val bleMID: Int = 0,
    val blePID: Int = 0,
    val productImageURL: String = "",
    val productImageURL_A: String = "",
    val productImageURL_C: String = "",
    val productImageURL_D: String = "",
    val factoryName: String = "",
    val isSupport5Gwifi: Boolean = false,
    val linkGuideURLPath: String = "",
    val MultiFunctionkeyLightURL: String = "",
    val MultiFunctionkeyDarkURL: String = "",
    val multiFunctionkeyImage_power_lightURL: String = "",
    val multiFunctionkeyImage_power_darkURL: String = "",
    val multiFunctionkeyImage_call_lightURL: String = "",
    val multiFunctionkeyImage_call_darkURL: String = "",
    val deviceType: Int = 0,
    val supportLinkTypes: String = "",
    val firstPriorityLinkType: String = "",
    val numberOfViews: Int = 0,
    val iOSMinVersion: String = "",
    val androidMinVersion: String = "",
    val freeSecs: JsonObject = JsonObject(emptyMap()),
) {
    /**
     * Unknown solution strings fall back to Solution.JALVOVEL. rawJson is produced by re-encoding
     * this object with the shared json instance, not by keeping the received text.
     */
    fun toProductInfo(): ProductInfo {
        return ProductInfo(
            pid = pid,
            solution = Solution.findByRaw(solution) ?: Solution.JALVOVEL,
            bindSolution = Solution.findByRaw(bindSolution) ?: Solution.JALVOVEL,
            model = productModule,
            name = productName,
            bleMID = bleMID,
            blePID = blePID,
            imageUrl = productImageURL,
            imageUrlA = productImageURL_A,
            imageUrlC = productImageURL_C,
            imageUrlD = productImageURL_D,
            manufacturer = factoryName,
            isSupport5GWifi = isSupport5Gwifi,
            deviceFeatures = ProductInfo.DeviceFeature.parse(deviceType),
            supportBindTypes = ProductInfo.BindType.entries
                .filter {
                    try {
                        // The string is reparsed for each BindType entry, so a malformed value is
                        // logged once per entry. Only a leading lowercase "0x" is stripped: "0x05"
                        // becomes 5, while "0X05" or an empty string throws.
                        val tValue = supportLinkTypes.replace(Regex("^0x"), "").toInt(16)
                        // Infix `and` binds tighter than `!=`, so this tests for any shared bit.
                        // For example, 5 (binary 101) keeps every entry whose rawValue has bit 0
                        // or bit 2 set.
                        it.rawValue and tValue != 0
                    } catch (e: Exception) {
                        Log.e(msg = "parse supportLinkTypes = $supportLinkTypes failed. exception $e")
                        // A parse failure excludes the entry, so an unparsable string yields an
                        // empty set.
                        false
                    }
                }
                .toSet(),
            firstPriorityBindType = ProductInfo.BindType.entries.
                firstOrNull {
                    try {
                        // This needs an exact value match, not a bit overlap as above.
                        it.rawValue == firstPriorityLinkType.replace(Regex("^0x"), "").toInt(16)
                    } catch (e: Exception) {
                        Log.e(msg = "parse firstPriorityLinkType = $firstPriorityLinkType failed. exception $e")
                        // When no entry matches or parsing fails, the elvis below falls back to
                        // BindType.Unknown.
                        false
                    }
                } ?: ProductInfo.BindType.Unknown,
            bindGuideUrlPath = linkGuideURLPath,
            multiButtonConfig = ProductInfo.MultiButtonConfig(
                lightUrl = MultiFunctionkeyLightURL,
                darkUrl = MultiFunctionkeyDarkURL,
                powerLightUrl = multiFunctionkeyImage_power_lightURL,
                powerDarkUrl = multiFunctionkeyImage_power_darkURL,
                callLightUrl = multiFunctionkeyImage_call_lightURL,
                callDarkUrl = multiFunctionkeyImage_call_darkURL,
            ),
            numberOfViews = numberOfViews,
            iOSMinVersion = iOSMinVersion,
            androidMinVersion = androidMinVersion,
            rawFreeSecs = freeSecs.toString(),
            rawJson = json.encodeToString(this),
        )
    }
}
