/*
 * Lets a fragment read its host activity's status bar height, or 0 when the fragment has no
 * activity.
 */
package com.landalia.widget_common.immersive

import androidx.fragment.app.Fragment

/**获取系统状态控件高度 */
fun <T : Fragment> T.getStatusBarHeight(): Int {
    return activity?.getStatusBarHeight() ?: 0
}
