/*
 * Turns ad events and ad-free-button events into single-entry property maps, logs them and passes
 * them to SA.track. trackAdEvent builds the key from the placement and from whether the event is a
 * view or a click. trackFreeButtonEvent maps enum values to fixed keys, and logAdUrl only logs the
 * parameters parsed from an ad URL.
 */
package analytics

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.ad.sa.AdvSAEvent
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.lib_utils.url.GwUrlUtils

import java.util.LinkedHashMap

object AdvSaUtil {

    fun trackAdEvent(
        adEventType: String,
        reOpen: Boolean = false,
        locationType: Int,
        adPlatform: String
    ) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Any adEventType other than "AD_DetailView" is recorded as a click, and reOpen is read
        // only for locationType 0. For example, type "AD_Click" with location 1 and platform "p"
        // gives {"AD_DEVLISTBANNER_CLICK": "p"}. A locationType with no branch leaves the map
        // empty, and it is still tracked.
        when (locationType) {
            0 -> // beginScreen
                if (reOpen) {
                    if (adEventType == "AD_DetailView") map["AD_REOPEN_VIEW"] = adPlatform
                    else map["AD_REOPEN_CLICK"] = adPlatform
                } else {
                    if (adEventType == "AD_DetailView") map["AD_OPEN_VIEW"] = adPlatform
                    else map["AD_OPEN_CLICK"] = adPlatform
                }

            1 -> // banner device list
                if (adEventType == "AD_DetailView") map["AD_DEVLISTBANNER_VIEW"] = adPlatform
                else map["AD_DEVLISTBANNER_CLICK"] = adPlatform

            2 -> // my banner
                if (adEventType == "AD_DetailView") map["AD_MYBANNER_VIEW"] = adPlatform
                else map["AD_MYBANNER_CLICK"] = adPlatform

            3 -> // device list icon
                if (adEventType == "AD_DetailView") map["AD_DEVLISTICON_VIEW"] = adPlatform
                else map["AD_DEVLISTICON_CLICK"] = adPlatform

        }
        RaltaraLogUtils.i("AdvSAUtil", "adEventType为：$adEventType， 神策统计的数据为：$map")
        SA.track(adEventType, (map))
    }

    fun logAdUrl(adEventType: String, locationType: Int, adUrl: String) {
        RaltaraLogUtils.i("AdvSAUtil", "adUrl为：$adUrl")
        // Nothing is tracked here, and the parsed parameters are only written to the log.
        val params = GwUrlUtils.getParamsFromUrl(adUrl)
        RaltaraLogUtils.i("AdvSAUtil", "adEventType为：$adEventType， 神策统计的数据为：$params")
    }

    fun trackFreeButtonEvent(event: AdvSAEvent.FreeButtonEvent) {
        RaltaraLogUtils.d("AdvSAUtil", "FreeButtonEvent = $event")
        val map: Map<String, String>? = when (event) {

            AdvSAEvent.FreeButtonEvent.OPEN_VIEW -> mapOf("OPEN_VIEW" to "1")
            AdvSAEvent.FreeButtonEvent.OPEN_CLICK -> mapOf("OPEN_CLICK" to "1")
            AdvSAEvent.FreeButtonEvent.DEV_LIST_BANNER_VIEW -> mapOf("DEVLISTBANNER_VIEW" to "1")
            AdvSAEvent.FreeButtonEvent.DEV_LIST_BANNER_CLICK -> mapOf("DEVLISTBANNER_CLICK" to "1")
            AdvSAEvent.FreeButtonEvent.MY_BANNER_VIEW -> mapOf("MYBANNER_VIEW" to "1")
            AdvSAEvent.FreeButtonEvent.MY_BANNER_CLICK -> mapOf("MYBANNER_CLICK" to "1")
            else -> {
                RaltaraLogUtils.i("AdvSAUtil", "免广告按钮事件上报出现未知event类型，event的值为 $event")
                null
            }
        }
        RaltaraLogUtils.i("AdvSAUtil", "神策统计的数据为：$map")
        if (map != null) {
            // Every matched event is tracked under the single name "AD_FreeButton", and its value
            // is always "1".
            SA.track("AD_FreeButton", map)
        }
    }
}
