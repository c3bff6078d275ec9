/*
 * SD-card status text plus an optional drawable resource id, usable as a JSON entity.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

import androidx.annotation.DrawableRes
import com.landalia.lib_json_kit.IJsonEntity

data class SDCardRes(
    var statusTxt: CharSequence,
    @DrawableRes var statusDrawableRes: Int?
) : IJsonEntity
