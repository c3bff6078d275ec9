/*
 * Models each button of the vertical monitor menu as a fixed set of visual states, each state
 * being an object. Every state carries the drawable ids, the checked and selected flags, an
 * optional label and an optional background size that a view needs to draw it. Changing how a
 * button looks means replacing its state object with a sibling, for example Normal with Checked.
 * Siblings in a group share their drawables and differ only in the flags, text or size they pass
 * to the base constructor.
 */
package com.landalia.impl_monitor.entity

import android.util.Size
import androidx.annotation.DrawableRes
import com.landalia.impl_monitor.R as R_2
import com.landalia.widget_common.ktx.getDp

/**
 * iconText defaults to empty and bgSize to null. Only OneClickExpel passes a text and only
 * PressAudioCall passes a size. The other groups keep these defaults.
 */
sealed class VerticalMonitorMenu(
    @DrawableRes val iconRes: Int,
    val iconChecked: Boolean = false,
    val iconText: String = "",
    @DrawableRes val bgRes: Int,
    val bgSelected: Boolean = false,
    val bgSize: Size? = null
) {
    /**
     * Normal and Checked share the icon and background and differ only in iconChecked, false
     * versus true.
     */
    sealed class VideoCall(desc: String, iconRes: Int, iconChecked: Boolean = false, bgRes: Int) :
        VerticalMonitorMenu(iconRes, iconChecked, bgRes = bgRes) {
        data object Normal :
            VideoCall(
                "手机视频",
                R_2.drawable.selector_vertical_monitor_menu_video_call_on,
                bgRes = R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )

        data object Checked :
            VideoCall(
                "手机视频",
                R_2.drawable.selector_vertical_monitor_menu_video_call_on,
                true,
                R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )
    }

    /**
     * This group follows the VideoCall pattern, with Checked setting iconChecked to true over the
     * same drawables.
     */
    sealed class Laser(desc: String, iconRes: Int, iconChecked: Boolean = false, bgRes: Int) :
        VerticalMonitorMenu(iconRes, iconChecked, bgRes = bgRes) {
        data object Normal :
            Laser(
                "激光",
                R_2.drawable.selector_vertical_monitor_menu_streat_light,
                bgRes = R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )

        data object Checked :
            Laser(
                "激光",
                R_2.drawable.selector_vertical_monitor_menu_streat_light,
                true,
                R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )
    }

    /**
     * Close keeps iconChecked false and Open sets it true, so the light's on or off state shows
     * only through the icon's checked flag.
     */
    sealed class WhiteLight(desc: String, iconRes: Int, iconChecked: Boolean = false, bgRes: Int) :
        VerticalMonitorMenu(iconRes, iconChecked, bgRes = bgRes) {
        data object Close :
            WhiteLight(
                "白光灯",
                R_2.drawable.selector_vertical_monitor_menu_white_light,
                bgRes = R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )

        data object Open :
            WhiteLight(
                "白光灯",
                R_2.drawable.selector_vertical_monitor_menu_white_light,
                true,
                R_2.drawable.shape_vertical_circle_border_0_5_white_40
            )
    }

    /**
     * Unlike the icon toggles, this pair flips bgSelected and leaves iconChecked at its default
     * false. Normal passes false and Checked passes true.
     */
    sealed class ClickAudioCall(
        desc: String,
        iconRes: Int,
        bgRes: Int,
        bgSelected: Boolean
    ) : VerticalMonitorMenu(iconRes, bgRes = bgRes, bgSelected = bgSelected) {
        data object Normal :
            ClickAudioCall(
                "点击对讲-未点击",
                R_2.drawable.shape_14_radius_top_transparent,
                R_2.drawable.selector_vertical_monitor_menu_click_audio_call,
                false
            )

        data object Checked :
            ClickAudioCall(
                "点击对讲-已点击",
                R_2.drawable.shape_14_radius_top_transparent,
                R_2.drawable.selector_vertical_monitor_menu_click_audio_call,
                true
            )
    }

    /**
     * LongPressed swaps the background drawable and grows the background from Size(getDp(40),
     * getDp(40)) to Size(getDp(60), getDp(60)). Each size is computed when its data object is
     * first initialized.
     */
    sealed class PressAudioCall(desc: String, iconRes: Int, bgRes: Int, bgSize: Size? = null) :
        VerticalMonitorMenu(iconRes, bgRes = bgRes, bgSize = bgSize) {
        data object Normal :
            PressAudioCall(
                "按住对讲",
                R_2.drawable.selector_vertical_monitor_menu_press_audio_call,
                R_2.drawable.shape_vertical_circle_border_0_5_white_40,
                Size(getDp(40), getDp(40))
            )

        data object LongPressed :
            PressAudioCall(
                "按住对讲",
                R_2.drawable.selector_vertical_monitor_menu_press_audio_call,
                R_2.drawable.shape_24_oval_2976ff,
                Size(getDp(60), getDp(60))
            )
    }

    /**
     * Normal leaves both flags false and iconText empty. SecondExpel sets both flags true and
     * shows its text as iconText. Because it is a data class, two SecondExpel values are equal
     * only when their texts match.
     */
    sealed class OneClickExpel(desc: String, iconRes: Int, iconChecked: Boolean, bgSelected: Boolean, iconText: String = "", bgRes: Int) :
        VerticalMonitorMenu(iconRes, iconChecked, iconText, bgRes,bgSelected) {

        data object Normal :
            OneClickExpel(
                "一键驱逐",
                R_2.drawable.selector_vertical_monitor_menu_onekey_expel,
                false,
                false,
                bgRes = R_2.drawable.selector_vertical_monitor_bg_onekey_expel
            )


        //正在驱逐
        data class SecondExpel(val text: String) : OneClickExpel(
            "一键驱逐",
            R_2.drawable.selector_vertical_monitor_menu_onekey_expel,
            true,
            true,
            text,
            R_2.drawable.selector_vertical_monitor_bg_onekey_expel
        )

        /**
         * Action has the same two shapes as the expel states: None with no data, and Second
         * holding a text just as SecondExpel does.
         */
        sealed interface Action {
            object None : Action
            data class Second(val text: String) : Action
        }
    }
}
