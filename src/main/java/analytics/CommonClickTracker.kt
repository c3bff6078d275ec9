/*
 * Writes a common click event to the log, then passes the same four values to SA.track under the
 * name APP_Click.
 */
package analytics

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.sa.kits.SA

/**
 * @Description 公共点击事件
 */
object CommonClickTracker {

    /**
     * 公共点击事件
     * @param key 点击下级按钮的名字
     */

    fun logCommonClick(
        key: String?, did: String?, customerName: String?, customerId: String?
    ) {
        RaltaraLogUtils.i(
            "CommonSA",
            "commonClickSA: entryDetail = $key, deviceId = $did, customerName = $customerName, customerId = $customerId"
        )

        // did is converted with strToLong before sending. The other values go in as given, nulls
        // included.
        SA.track(
            "APP_Click", mapOf(
                "entry_detail" to key, "deviceid" to did?.strToLong(),
                "customername" to customerName, "customerid" to customerId
            )
        )
    }
}
