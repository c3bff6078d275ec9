/*
 * Holds the display settings for one row of a feedback list. These cover its kind, title,
 * explanation, right-side text, colors, height and flags for arrow, switch, edit field and red
 * dot. Each field is mutable and has a default, so rows are built empty and then set.
 */
package com.landalia.user_center.feedback.entity

import androidx.annotation.ColorRes
import com.landalia.lib_json_kit.IJsonEntity

/**
 * Implements IJsonEntity, so rows can also be handled as JSON entities.
 */
class FeedbackItem : IJsonEntity {
    var itemType: ItemType? = null
    var title: CharSequence = ""

    @ColorRes
    var titleTxtColor: Int? = null
    var explain: String = ""

    var rightTxt: String = ""

    @ColorRes
    var rightTxtColor: Int? = null

    /**
     * By default a row shows an arrow, with switch, edit field and check state off.
     */
    var showArrow: Boolean = true
    var showSwitch: Boolean = false
    var showEdit: Boolean = false
    var switchChecked: Boolean = false

    @ColorRes
    var itemColor: Int? = null

    var itemHeight: Int? = null

    /**
     * 显示小红点
     */
    var showRedFlag: Boolean = false

    override fun toString(): String {
        return "FeedbackItem(itemType=$itemType, title='$title', titleTxtColor=$titleTxtColor, explain='$explain', rightTxt='$rightTxt', rightTxtColor=$rightTxtColor, showArrow=$showArrow, showSwitch=$showSwitch, showEdit=$showEdit, switchChecked=$switchChecked, itemColor=$itemColor, itemHeight=$itemHeight)"
    }

    /**
     * Names which feedback field a row stands for.
     */
    enum class ItemType {
        /**
         * 问题类型
         */
        QUESTION_TYPE,

        /**
         * 设备信息
         */
        DEVICE_INFO,

        /**
         * 共享日志
         */
        SHARE_LOG,

        /**
         * 问题时间
         */
        QUESTION_TIME,

        /**
         * 联系人
         */
        CONTACT,
    }
}
