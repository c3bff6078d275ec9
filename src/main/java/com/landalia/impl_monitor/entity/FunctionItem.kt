/*
 * Describes one button in a function bar that is also a list item: itemCode picks the cell layout,
 * while functionType says which feature the button triggers. The other fields hold the display
 * text, icon, selection, enabled and lock state, and AI data that the adapter reads when binding.
 */
package com.landalia.impl_monitor.entity

import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.lib_json_kit.IJsonEntity
import event.EventItem

/**
 * Has an empty constructor; every field is a mutable property with a default, filled in after
 * creation.
 */
class FunctionItem() : IJsonEntity, EventItem {
    /**
     * Values for itemCode, which getItemType hands straight to the list adapter as the view type.
     */
    object ItemType {
        const val ITEM_TYPE_FUNCTION = 0
        const val ITEM_TYPE_EDIT = 1
    }

    var deviceId: String? = null
    var alarmId: String = ""

    //itemViewType  0为正常cell，1编辑状态的cell
    var itemCode: Int = ItemType.ITEM_TYPE_FUNCTION
    override fun getItemType(): Int {
        return itemCode
    }

    //真实使用的功能类型
    var functionType: Int? = null
    var text: String = ""
    var centerTxt: String = ""
    /**
     * Stays null until a drawable resource is set.
     */
    var imageResId: Int? = null
    //是否选中
    var select: Boolean = false
    var enable: Boolean = false //是否可用
    //vas或flow类型
    var vasOrFlowType: String? = ""
    //用于动画加载的路径
    var animPath: String = ""
    var isNewNightVision: Boolean = false
    var showBigBg: Boolean = false //是否显示大背景图
    var isHidePtzExpand = false //是否隐藏ptz展开按钮
    var aiEntitlementInfo: AIEntitlementInfo? = null //AI服务可用范围
    var lock: Boolean = false//是否锁定
    var cornerUrl: String? = null//角标
    var birdIdentify: BirdIdentify? = null

    /**
     * Prints only the layout code, feature, label and icon, leaving out ids and state flags.
     */
    override fun toString(): String {
        return "FunctionItem(itemCode=$itemCode, functionType=$functionType, text='$text', imageResId=$imageResId)"
    }

    /**
     * Values for functionType, running 0 to 33 with no gaps; they are separate from ItemType, so
     * FUNCTION_TYPE_EDIT (8) is not the edit cell code (1).
     */
    object FunctionType {
        const val FUNCTION_TYPE_PLAYBACK = 0
        const val FUNCTION_TYPE_VAS = 1
        const val FUNCTION_TYPE_WHITE_LIGHT = 2
        const val FUNCTION_TYPE_EXPEL = 3
        const val FUNCTION_TYPE_LASER = 4
        const val FUNCTION_TYPE_ALARM = 5
        const val FUNCTION_TYPE_NIGHT_VIEW = 6
        const val FUNCTION_TYPE_SHARE = 7
        const val FUNCTION_TYPE_EDIT = 8
        const val FUNCTION_TYPE_FLOW = 9
        const val FUNCTION_TYPE_PTZ = 10
        const val FUNCTION_TYPE_TALK = 11
        const val FUNCTION_TYPE_MULTI = 12
        const val FUNCTION_TYPE_SEE_MONITOR = 13
        const val FUNCTION_TYPE_DOWNLOAD = 14
        const val FUNCTION_TYPE_DELETE = 15
        const val FUNCTION_TYPE_PRESET = 16
        const val FUNCTION_TYPE_ALBUM = 17
        const val FUNCTION_TYPE_AI_FRAME = 18
        const val FUNCTION_TYPE_HUMAN_FRAME = 19
        const val FUNCTION_TYPE_VIDEO_CALL = 20
        const val FUNCTION_TYPE_SHOW_MODE = 21
        const val FUNCTION_TYPE_AI_BOX = 22
        const val FUNCTION_TYPE_PET_FRAME = 23
        const val FUNCTION_TYPE_FIRE_FRAME = 24
        const val FUNCTION_TYPE_SEE_POSITION = 25
        const val FUNCTION_TYPE_PTZ_RESET = 26
        const val FUNCTION_TYPE_LOCK = 27
        const val FUNCTION_TYPE_SMART_VOICE = 28
        const val FUNCTION_TYPE_TURN_ON_OR_OFF_CAMERA = 29
        const val FUNCTION_TYPE_BIRD_SUMMON = 30
        const val FUNCTION_TYPE_BIRD_IDENTIFY = 31
        const val FUNCTION_TYPE_AI_DEFINITION = 32
        const val FUNCTION_TYPE_IDENTIFICATION_FEEDBACK = 33
    }
}
