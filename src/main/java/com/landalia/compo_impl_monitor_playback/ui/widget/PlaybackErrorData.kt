/*
 * Describes what PlaybackStatusView's tips panel shows: title, description, button text, type and
 * styling, operation text, and refresh icon. A reConnectRes of -1 hides the refresh icon.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.landalia.lib_json_kit.IJsonEntity

data class PlaybackErrorData(
    val title: String? = null,
    val desc: String? = null,
    val buttonText: String? = null,
    val btnType: BtnType? = null,
    @ColorRes
    val buttonTextColor: Int? = null,
    @DrawableRes val btnBg: Int? = null,
    val operationData: String? = null,
    @DrawableRes
    val reConnectRes: Int = -1,
    val showBuyBtn: Boolean = true,
    val canReConnect: Boolean = false
): IJsonEntity
