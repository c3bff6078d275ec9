/*
 * Holds the state of one row in a settings list built on the BaseRecyclerViewAdapterHelper
 * multi-type adapter. itemType returns viewType, which picks the row layout, while settingType
 * names what the row controls. The constructors fill title, tip, content, divider flag and types
 * in different combinations and leave every other flag at its declared default. Rows can nest
 * through childList. The open getters for visibility and corners return fixed values that
 * subclasses override per row, and instances are Serializable together with their children.
 */
package com.peldelia.iotplugin.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.peldelia.iotplugin.ui.widget.SwitchView
import java.io.Serializable

open class SettingItemEntity : MultiItemEntity, Serializable {


    var checked = false

    var hasNewMsg = false
    var titleTipDrawRes = 0

    /**
     * Starts in the loading state rather than on or off, and stays there until code assigns a real
     * status.
     */
    var switchStatus = SwitchView.SwitchViewStatus.SWITCH_LOADING
    var enabled = true

    var dividerVisible = true
    var arrowVisible = true

    var isDisabledChangeAlpha = true

    /**
     * The list is a val created per instance, so the reference never changes while callers add or
     * remove children in place. It starts empty. Because it is an ArrayList of Serializable
     * entries, it is serialized along with its parent.
     */
    val childList: MutableList<SettingItemEntity> = ArrayList()
    var viewType = 0
    /**
     * This is computed on every read, so changing viewType after construction changes the item
     * type the adapter sees on its next lookup.
     */
    override val itemType: Int get() = viewType

    var title: String? = null
    var tip: String? = null
    var settingType: SettingType? = null
    var content: String? = null

    /**
     * Uses full-width commas as separators and prints the switchStatus property of the status
     * object. An unset title or content prints as null.
     */
    override fun toString(): String {
        return "SettingItemEntity( title:$title，content:$content，viewType:$viewType，switchStatus:${switchStatus.switchStatus}，checked:$checked )"
    }

    /**
     * The trailing numbers record each constant's ordinal, and from TYPE_FRAME_STYLE on they
     * appear only here and there. For example, TYPE_NIGHT_MODE is 84 because three constants
     * follow 81. Inserting a constant anywhere but the end shifts every later ordinal and makes
     * those numbers stale. Java serialization stores enums by name, so renaming a constant breaks
     * previously serialized rows but reordering does not.
     */
    enum class SettingType {
        TYPE_TITLE,//0
        TYPE_BASIC_DEVICE_NAME,//1
        TYPE_BASIC_DEVICE_LOCATION,//2
        TYPE_BASIC_DEVICE_ON_OFF,//3
        TYPE_FOUR_G_MANGER,//4
        TYPE_CLOUD_SERVICE,//5
        TYPE_FOUR_G_SERVICE,//6
        AI_BOX,//7

        TYPE_LINKED_AGE_TRACE_CONTROL,//8
        TYPE_LINKED_AGE_TRACE,// 9
        TYPE_LINKED_CALIBRATE,//10
        TYPE_OPTION_HOUSEKEEPING,//11
        TYPE_OPTION_FRAME,//12
        TYPE_OPTION_SOUND,//13
        TYPE_OPTION_SOUND_REMIND,//14
        TYPE_AUTO_CRUISE,//15
        TYPE_OPTION_DEVICE_SOUND,//16
        TYPE_OPTION_DEVICE_JALVOVEL_SOUND,//17
        TYPE_OPTION_STORAGE,//18
        TYPE_OPTION_TURN_ON,//19
        TYPE_OPTION_SHARE_USER_MANAGER,//20
        TYPE_OPTION_LED,//21
        TYPE_GESTURE,//22
        TYPE_OK_GESTURE,//23
        TYPE_PALM_GESTURE,//24
        TYPE_OPTION_KEY_MODEL,//25
        TYPE_DVR,//26
        TYPE_DVR_ACCOUNT,//27
        TYPE_DVR_PWD,//28
        TYPE_OPTION_WARNING_LED,//29
        TYPE_OPTION_DEVKIT,//30
        TYPE_OPTION_MORE,//31
        TYPE_OPTION_TIME_ZONE,//32
        TYPE_OPTION_DEVICE_SELF_TEST,//33
        TYPE_OTHER_AUTO_PLAY_USING_DATA,//34
        TYPE_OTHER_INSTRUCTIONS,//35
        TYPE_OTHER_DEVICE_INFO,//36
        TYPE_OTHER_DEVICE_NET_INFORMATION,//37
        TYPE_OTHER_DEVICE_TIME_ZONE,//38
        TYPE_OTHER_CACHE_MANAGEMENT,//39
        TYPE_OTHER_AUDIO_CONTROL,//40
        TYPE_OTHER_TERMS_SERVICE,//41
        TYPE_OTHER_JOIN_USER_PLAN,//42
        TYPE_OTHER_APP_VERSION_INFO,//43
        TYPE_OTHER_REFUSE_TERMS_SERVICE,//44
        TYPE_OTHER_PRIVACY_POLICY,//45
        TYPE_OTHER_REBOOT_DEV,//46
        TYPE_OTHER_HELP_FEEDBACK,//47
        TYPE_OTHER_ABOUT,//48
        TYPE_DELETE_DEV,//49
        TYPE_REBOOT_DEV,//50
        TYPE_SHARED_FUNCTION,//51

        TYPE_HOUSEKEEPING_TIME,//52
        TYPE_RECORD_TIME,//53
        TYPE_RECORD_EVENT_TYPE,//54
        TYPE_OBJECT_MOVE,//55
        TYPE_PEOPLE_MOVE,//56
        TYPE_MOBILE_TRACKING,//57
        TYPE_CAR_CHECK,//58
        TYPE_CRY_SOUND_CHECK,//59
        TYPE_PET_CHECK,//60
        TYPE_AI_FACE,//61
        TYPE_ONE_TOUCH_CALL,//62
        TYPE_FIRE_CHECK,//63
        TYPE_CARE_AREA,//64
        TYPE_AUTO_TRACKING,//65
        TYPE_HUMAN_TRACKING,//66
        TYPE_MOTION_TRACKING,//67
        TYPE_MESSAGE_PUSH,//68
        TYPE_MESSAGE_PUSH_TIME,//69
        TYPE_MESSAGE_PUSH_INTERVAL,//70
        TYPE_CLOUD_RECORD,//71
        TYPE_SCENE_LINKAGE,//72
        TYPE_STAY_ALARM,//73
        TYPE_NO_PERSON_ALARM,//74
        TYPE_NIGHT_VISION_AUTOMATIC_SWITCH,//75
        TYPE_ALWAYS_TURN_ON_NIGHT_VISION,//76
        TYPE_ALWAYS_TURN_ON_DAY,//77
        TYPE_SCREEN_FLIP,//78
        TYPE_SHARE_BASE_PERMISSIONS,//79

        TYPE_SHARE_ADVANCED_PERMISSIONS,//80

        TYPE_FRAME_STYLE,//81
        TYPE_FRAME_STYLE_INDOOR,
        TYPE_FRAME_STYLE_OUTDOOR,
        TYPE_NIGHT_MODE,//84
        TYPE_AUTO_WHITE_LIGHT,
        TYPE_HDR,
        TYPE_INSTALLATION_DIRECTION,
        TYPE_DISTORTION_CORRECT,
        TYPE_MAN_CHECK,
        TYPE_INSTALLATION_DIRECTION_FORMAL,
        TYPE_INSTALLATION_DIRECTION_INVERSION,
        TYPE_SOUND_CHANGE_TEST,
        TYPE_IPC_TEST,
        TYPE_TALK_TEST,
        TYPE_WATER_MARK,//95
        AUTO_RESET_CAMERA,//96
        RESET_CAMERA,
        SHUT_TIME_SWITCH,
        SHUT_TIME_SETTING,
        EARLY_WARNING,
        TYPE_SHARE_DEVICE_MONITOR_REALTIME,
        TYPE_SHARE_DEVICE_MONITOR_TALK,
        TYPE_SHARE_DEVICE_MONITOR_PTZ,
        TYPE_SHARE_DEVICE_PLAYBACK_PLAYBACK,
        TYPE_SHARE_DEVICE_CONTROL_WATCH,
        TYPE_SHARE_DEVICE_CONTROL_CONFIG,//106
        TYPE_CLOSE_INFRARED_NIGHT_VISION,
        TYPE_ANTI_FLASH,
        TYPE_TIMESTAMP_WATERMARK,
    }

    /**
     * Leaves every field at its declared default: viewType 0, no settingType, and title, tip and
     * content null.
     */
    constructor()

    /**
     * This constructor and the four-argument one without settingType leave settingType null, so
     * any lookup by setting type finds nothing for such rows.
     */
    constructor(viewType: Int, title: String?, dividerVisible: Boolean) {
        this.viewType = viewType
        this.title = title
        this.dividerVisible = dividerVisible
    }

    constructor(settingType: SettingType, viewType: Int, title: String?, dividerVisible: Boolean) {
        this.settingType = settingType
        this.viewType = viewType
        this.title = title
        this.dividerVisible = dividerVisible
    }

    constructor(viewType: Int, title: String?, tip: String?, dividerVisible: Boolean) {
        this.viewType = viewType
        this.title = title
        this.tip = tip
        this.dividerVisible = dividerVisible
    }

    constructor(settingType: SettingType, viewType: Int, title: String?, tip: String?, dividerVisible: Boolean) {
        this.settingType = settingType
        this.viewType = viewType
        this.title = title
        this.tip = tip
        this.dividerVisible = dividerVisible
    }


    /**
     * This is the only constructor that sets content. Every other one leaves it null.
     */
    constructor(
            settingType: SettingType,
            viewType: Int,
            title: String?,
            tip: String?,
            content: String?,
            dividerVisible: Boolean
    ) {
        this.settingType = settingType
        this.viewType = viewType
        this.title = title
        this.tip = tip
        this.content = content
        this.dividerVisible = dividerVisible
    }

    /**
     * Always true in the base class, so base rows report themselves visible unless a subclass
     * overrides this.
     */
    open fun getItemVisibleStatus(): Boolean {
        return true
    }

    /**
     * This getter and the two corner getters below all return false here. Subclasses override only
     * the ones they need.
     */
    open fun getNotCorner(): Boolean {
        return false
    }

    open fun getTopIsCorner(): Boolean {
        return false
    }

    open fun getBottomIsCorner(): Boolean {
        return false
    }

    companion object {

        /**
         * Fixes the stream version. Changing it makes instances serialized earlier fail to
         * deserialize with InvalidClassException.
         */
        private const val serialVersionUID = -62L
    }
}
