/*
 * Sends analytics events when the custom service window is shown or clicked, tagging each event
 * with a numeric window type derived from the help issue type. Both public methods map the
 * HelpIssueType through getType, put the result under the Wintype key in a new property map, and
 * pass the event name and map to SA.track.
 */
package com.landalia.impl_backstage_task.sa_track

import com.landalia.base_statistics.sa.kits.SA
import com.landalia.global.constants.HelpIssueType

object CustomSAUtils {
    object CustomSystem {
        // 点击自定义客服系统
        const val SA_PRESS_CUSTOM_SYSTEM = "SmallWin_Click"

        //出现（展示）自定义客服系统时触发的事件
        const val SA_SHOW_CUSTOM_SYSTEM = "SmallWin_View"

        const val WIN_TYPE = "Wintype"
    }

    /**
     * Numeric codes sent as the Wintype property value; getType is the only place that chooses
     * among them.
     */
    object CustomType {
        const val ISSUE_MONITOR = 1

        const val ISSUE_CARD_PLAYBACK = 2

        const val ISSUE_CLOUD_PLAYBACK = 3

        const val ISSUE_CONFIG_NET = 4

        const val ISSUE_CUSTOM_SERVICE = 5
    }

    /**
     * For example, ISSUE_CLOUD_PLAYBACK yields 3 and ISSUE_CONFIG_NET yields 4; any HelpIssueType
     * value not listed falls through to ISSUE_CUSTOM_SERVICE, which is 5.
     */
    private fun getType(type: HelpIssueType): Int {
        val issueType = when(type) {
            HelpIssueType.ISSUE_CONFIG_NET -> CustomType.ISSUE_CONFIG_NET
            HelpIssueType.ISSUE_MONITOR -> CustomType.ISSUE_MONITOR
            HelpIssueType.ISSUE_CARD_PLAYBACK -> CustomType.ISSUE_CARD_PLAYBACK
            HelpIssueType.ISSUE_CLOUD_PLAYBACK -> CustomType.ISSUE_CLOUD_PLAYBACK
            else -> CustomType.ISSUE_CUSTOM_SERVICE
        }
        return issueType
    }


    /**
     * Builds the same property shape as saShowCustomSys; only the event name passed to SA.track
     * differs.
     */
    fun saClickCustomSys(type: HelpIssueType) {
        val properties = HashMap<String, Any>()
        properties[CustomSystem.WIN_TYPE] = getType(type)
        SA.track(CustomSystem.SA_PRESS_CUSTOM_SYSTEM, properties)
    }

    fun saShowCustomSys(type: HelpIssueType) {
        val properties = HashMap<String, Any>()
        properties[CustomSystem.WIN_TYPE] = getType(type)
        SA.track(CustomSystem.SA_SHOW_CUSTOM_SYSTEM, properties)
    }
}
