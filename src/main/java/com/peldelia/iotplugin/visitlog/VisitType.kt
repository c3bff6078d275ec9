/*
 * Catalogues visit-log events as enum constants: type groups them into monitor, PTZ and playback,
 * subType and source refine each one, and the optional class pair records the activity the user
 * comes back from and the one they land on. Entries that come back from the same WebViewActivity
 * differ only in backSourceSubtype. The last four properties are var, so assigning one on a
 * constant changes it for every caller in the process.
 */
package com.peldelia.iotplugin.visitlog

import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.aialbum.smart.SmartAlbumActivity
import com.peldelia.iotplugin.ui.album.AlbumActivity
import com.peldelia.iotplugin.ui.album.browse.BrowseActivity
import com.peldelia.iotplugin.ui.playback.AlarmChooseActivity
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.samescreen.SameScreenActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity

/**
 * type takes one of the TYPE_* constants. Monitor entries use subType 1 for plain entry, and the
 * OPEN_TALK and CLOSE_TALK entries use 2 and 3. PTZ entries use 4 or 6, and every playback entry
 * uses 7. No entry passes existPush, so it starts false on all of them.
 */
enum class VisitType(
    val type: Int,
    val subType: Int,
    val source: String,
    var backSourceCls: Class<*>? = null,
    var targetCls: Class<*>? = null,
    var backSourceSubtype: String? = null,
    var existPush: Boolean = false
) {
    /******************************
     **  实时监控页情形
     ******************************/
    APP_TO_MONITOR(type = TYPE_MONITOR, subType = 1, source = "app"),

    /**
     * Unlike APP_TO_MONITOR above, which leaves both classes null, this entry names
     * PlaybackActivity as the activity left and IoTMainActivity as the one returned to.
     */
    PLAYBACK_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "playback",
        backSourceCls = PlaybackActivity::class.java,
        targetCls = IoTMainActivity::class.java
    ),
    PUSH_TO_MONITOR(type = TYPE_MONITOR, subType = 1, source = "push"),
    SETTING_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "setting",
        backSourceCls = SettingActivity::class.java,
        targetCls = IoTMainActivity::class.java
    ),
    MULTIPLE_MONITOR_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "multipleMonitor",
        backSourceCls = SameScreenActivity::class.java,
        targetCls = IoTMainActivity::class.java
    ),
    LOCAL_ALBUM_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "localAlbum",
        backSourceCls = AlbumActivity::class.java,
        targetCls = IoTMainActivity::class.java
    ),
    SMART_ALBUM_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "smartAlbum",
        backSourceCls = SmartAlbumActivity::class.java,
        targetCls = IoTMainActivity::class.java
    ),

    /**
     * Three monitor entries share WebViewActivity as back source. backSourceSubtype is the only
     * field that separates cloudService, 4GService and aiBox, and in each of them it equals the
     * entry's source.
     */
    CLOUD_SERVICE_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "cloudService",
        backSourceCls = WebViewActivity::class.java,
        targetCls = IoTMainActivity::class.java,
        backSourceSubtype = SOURCE_SUBTYPE_CLOUD_SERVICE
    ),

    /**
     * This literal equals SOURCE_SUBTYPE_4GSERVICE, so a comparison against that constant still
     * matches.
     */
    FOUR_G_SERVICE_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "4GService",
        backSourceCls = WebViewActivity::class.java,
        targetCls = IoTMainActivity::class.java,
        backSourceSubtype = "4GService"
    ),

    AI_BOX_TO_MONITOR(
        type = TYPE_MONITOR,
        subType = 1,
        source = "aiBox",
        backSourceCls = WebViewActivity::class.java,
        targetCls = IoTMainActivity::class.java,
        backSourceSubtype = SOURCE_SUBTYPE_CLOUD_AI_BOX
    ),



    //监控页通话情况
    OPEN_TALK_IN_MONITOR(type = TYPE_MONITOR, subType = 2, source = "monitor"),
    /**
     * The source "monitor" alone does not identify an entry: four entries use it. Type and subType
     * are needed as well, for example (1, 2, "monitor") for opening talk versus (1, 3, "monitor")
     * for closing it.
     */
    CLOSE_TALK_IN_MONITOR(type = TYPE_MONITOR, subType = 3, source = "monitor"),
    OPEN_TALK_IN_MULTIPLE_MONITOR(type = TYPE_MONITOR, subType = 2, source = "multipleMonitor"),
    CLOSE_TALK_IN_MULTIPLE_MONITOR(type = TYPE_MONITOR, subType = 3, source = "multipleMonitor"),
    OPEN_TALK_IN_KEY_CALL(type = TYPE_MONITOR, subType = 2, source = "keyCall"),
    CLOSE_TALK_IN_KEY_CALL(type = TYPE_MONITOR, subType = 3, source = "keyCall"),

    MONITOR_TO_MULTIPLE_MONITOR(type = TYPE_MONITOR, subType = 1, source = "monitor"),

    //监控页在哪种入口进入的
    LOOK_MONITOR_IN_WHOLE_HOUSE(type = TYPE_MONITOR, subType = 1, source = "wholeHouse"),
    LOOK_MONITOR_IN_LIVE(type = TYPE_MONITOR, subType = 1, source = "live"),
    /**
     * "keyCall" appears with subType 1 here and with 2 and 3 in the talk entries above.
     */
    LOOK_MONITOR_IN_KEY_CALL(type = TYPE_MONITOR, subType = 1, source = "keyCall"),

    /******************************
     **  云台操作行为
     ******************************/
    OP_PTZ(type = TYPE_PTZ, subType = 4, source = "ptz"),
    OP_ANCHOR_PTZ_CHECK(type = TYPE_PTZ, subType = 4, source = "anchorPtzCheck"),
    OP_PTZ_CHECK(type = TYPE_PTZ, subType = 6, source = "ptzCheck"),


    /******************************
     **  回放页面
     ******************************/
    MONITOR_TO_PLAYBACK(type = TYPE_PLAYBACK, subType = 7, source = "monitor"),
    PUSH_TO_PLAYBACK(type = TYPE_PLAYBACK, subType = 7, source = "push"),
    /**
     * Playback entries that carry classes all have PlaybackActivity as target. Here the back
     * source is AlarmChooseActivity.
     */
    EVENT_MUL_CHOOSE_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "eventMulChoose",
        backSourceCls = AlarmChooseActivity::class.java,
        targetCls = PlaybackActivity::class.java
    ),
    LOCAL_ALBUM_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "localAlbum",
        backSourceCls = BrowseActivity::class.java,
        targetCls = PlaybackActivity::class.java
    ),
    FACE_MANAGER_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "faceManager",
        backSourceCls = AiRoleEventActivity::class.java,
        targetCls = PlaybackActivity::class.java
    ),
    CLOUD_SERVICE_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "cloudService",
        backSourceCls = WebViewActivity::class.java,
        targetCls = PlaybackActivity::class.java,
        backSourceSubtype = SOURCE_SUBTYPE_CLOUD_SERVICE
    ),
    FOUR_G_SERVICE_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "4GService",
        backSourceCls = WebViewActivity::class.java,
        targetCls = PlaybackActivity::class.java,
        backSourceSubtype = "4GService"
    ),
    /**
     * Unlike SETTING_TO_MONITOR, which comes back from SettingActivity, this entry's back source
     * is WebViewActivity, told apart from the other WebView entries by SOURCE_SUBTYPE_SETTING.
     */
    SETTING_TO_PLAYBACK(
        type = TYPE_PLAYBACK,
        subType = 7,
        source = "setting",
        backSourceCls = WebViewActivity::class.java,
        targetCls = PlaybackActivity::class.java,
        backSourceSubtype = SOURCE_SUBTYPE_SETTING
    );



}
        /**
         * Each back-source subtype value equals the source string of the entries that carry it.
         */
        const val SOURCE_SUBTYPE_CLOUD_SERVICE = "cloudService"

        const val SOURCE_SUBTYPE_CLOUD_AI_BOX = "aiBox"


        const val SOURCE_SUBTYPE_4GSERVICE = "4GService"

        const val SOURCE_SUBTYPE_SETTING = "setting"

        /**
         * These are the values for type, and every entry above uses one of these three.
         */
        const val TYPE_MONITOR = 1
        const val TYPE_PLAYBACK = 2
        const val TYPE_PTZ = 3
