/*
 * Sends analytics events for the monitor screens through SA.track. Each statistics function builds
 * a new HashMap of properties, fills in one or two entries and tracks it under an event name. The
 * nested objects hold the event names, property keys and value codes that callers pass in as the
 * mode or type strings. No state is shared between calls, so they can be made in any order.
 */
package com.landalia.impl_monitor.sa

import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.sa.kits.SA

import java.util.HashMap

object MonitorSAUtils {

    // 切换声音模式
    fun statisticsSoundMode(mode: String) {
        val properties = HashMap<String, Any>()
        properties[SoundMode.KEY_SOUND_MODE] = mode
        SA.track(SoundMode.KEY_SA_INTERCOM_FUNCTION, properties)
    }

    // 搜索框搜索内容埋点
    fun statisticsEventSearchKey(deviceId: String, key: String) {
        val properties = HashMap<String, Any>()
        // The device id string goes through strToLong, so the property is sent as a Long and not
        // as the original text.
        properties["deviceid"] = deviceId.strToLong()
        properties["detail"] = key
        SA.track(EventItemMode.KEY_SA_EVENT_SEARCH_KEY, properties)
    }

    // 人、宠物、车、火、哭的点击搜索
    fun statisticsClickEventType(deviceId: String, type: String) {
        // Uses the same property keys as the search-content event but a different event name, so
        // the two are told apart only by event.
        val properties = HashMap<String, Any>()
        properties["deviceid"] = deviceId.strToLong()
        properties["detail"] = type
        SA.track(EventItemMode.KEY_SA_EVENT_TYPE_CLICK, properties)
    }

    // 添加白名单弹窗
    fun statisticsAddWhiteDialog(mode: String) {
        // The mode value is stored under the show key, while statisticsAddWhiteDialogClick stores
        // it under the click key with its own event name.
        val properties = HashMap<String, Any>()
        properties[AddWhiteDialog.KEY_ADD_WHITE_DIALOG_SHOW] = mode
        SA.track(AddWhiteDialog.EVENT_ADD_WHITE_DIALOG, properties)
    }

    // 添加白名单弹窗点击
    fun statisticsAddWhiteDialogClick(mode: String) {
        val properties = HashMap<String, Any>()
        properties[AddWhiteDialog.KEY_ADD_WHITE_DIALOG_CLICK] = mode
        SA.track(AddWhiteDialog.EVENT_ADD_WHITE_DIALOG_CLICK, properties)
    }

    /**
     * Event name, property key and show value for the free-dialog event tracked by
     * statisticsFreeDialog.
     */
    object FreeVasOpen {
        const val EVENT_FREE_EVENT = "UI_APP_VIEW"
        const val KEY_SA_FREE_DIALOG_SHOW = "UI_VIEW_APP"

        const val DIALOG_SHOW = "1"
    }

    fun statisticsFreeDialog(mode: String) {
        val properties = HashMap<String, Any>()
        properties[FreeVasOpen.KEY_SA_FREE_DIALOG_SHOW] = mode
        SA.track(FreeVasOpen.EVENT_FREE_EVENT, properties)
    }

    /**
     * Property keys and event names for the white-list dialog events, plus value codes that
     * callers pass as the mode.
     */
    object AddWhiteDialog {
        const val KEY_ADD_WHITE_DIALOG_SHOW = "View_4Gwin"
        const val KEY_ADD_WHITE_DIALOG_CLICK = "Click_4Gwin"


        const val EVENT_ADD_WHITE_DIALOG_SHOW = "1"
        const val EVENT_ADD_WHITE_DIALOG_COMPATIBILITY = "1"
        const val EVENT_ADD_WHITE_DIALOG_CLICK_COMPATIBILITY = "2"
        const val EVENT_ADD_WHITE_DIALOG = "White_4GView"
        const val EVENT_ADD_WHITE_DIALOG_CLICK = "White_4GClick"
    }

    /**
     * Keys and value codes for the search and lock-item events; the TYPE_ values are what
     * statisticsClickEventType receives as its type.
     */
    object EventItemMode {
        const val KEY_SA_LOCK_TYPE = "UI_CLICK_APP"
        const val KEY_SA_EVENT_TYPE_CLICK = "Search_Option"
        const val KEY_SA_EVENT_SEARCH_KEY = "Search_Content"

        const val EVENT_SA_LOCK_ITEM = "UI_APP_CLICK"

        const val TYPE_HUMAN = "1"
        const val TYPE_PET = "2"
        const val TYPE_CAR = "3"
        const val TYPE_FIRE = "4"
        const val TYPE_CRY = "5"
    }

    /**
     * Property key, event name and mode codes for statisticsSoundMode.
     */
    object SoundMode {
        const val KEY_SOUND_MODE = "Is_CoV"
        const val KEY_SA_INTERCOM_FUNCTION = "Intercom_Function"

        const val MODE_NORMAL = "0"
        const val MODE_WOMAN = "1"
        const val MODE_MAN = "2"
    }

    /**
     * Tracks the mode under the lock-type key with the lock-item event name.
     */
    fun statisticsLockItem(mode: String) {
        val properties = HashMap<String, Any>()
        properties[EventItemMode.KEY_SA_LOCK_TYPE] = mode
        SA.track(EventItemMode.EVENT_SA_LOCK_ITEM, properties)
    }

    /**
     * Property key, event name and frame codes, AI_FRAME or HUMAN_FRAME, for statisticsAIFrame.
     */
    object FrameMode {
        const val KEY_FRAME_MODE = "FrameButtonClick"

        const val EVENT_FRAME = "FrameButtonCode"

        const val AI_FRAME = "1"
        const val HUMAN_FRAME = "2"
    }

    fun statisticsAIFrame(frameMode: String) {
        val properties = HashMap<String, Any>()
        properties[FrameMode.KEY_FRAME_MODE] = frameMode
        SA.track(FrameMode.EVENT_FRAME, properties)
    }
}
