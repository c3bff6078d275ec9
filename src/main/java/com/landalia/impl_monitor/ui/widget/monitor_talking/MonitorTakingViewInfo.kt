/*
 * Groups the values a talking view shows: visibility, sound text, and an optional type, drawable
 * and callback that receives an anchor view.
 */
package com.landalia.impl_monitor.ui.widget.monitor_talking

import android.view.View
import androidx.annotation.DrawableRes

data class MonitorTakingViewInfo(
    val visibility: Int,
    val soundTxt: String,
    val talkingType: MonitorTalkingView.TalkingType?,
    @DrawableRes val downImgResId: Int?,
    val onShowWindowListener: ((anchorView: View) -> Unit)?
)
