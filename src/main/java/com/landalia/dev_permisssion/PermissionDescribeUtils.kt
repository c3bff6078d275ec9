package com.landalia.dev_permisssion

import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.res_shared.R

/**
 * Names and descriptions of the guest permission items, by the bit index of the item in the G
 * ([GPermissionFlag]) or T ([TPermissionFlag]) layout. An index without an item gives "".
 */
object PermissionDescribeUtils {

    /** G items 2-8: monitor (base), shake head, speak, playback, defence, unlock, alarm messages. */
    @JvmStatic
    fun getGPermissionName(index: Int): String = when (index) {
        2 -> GwContextUtils.getString(R.string.realtime_monitor)
        3 -> GwContextUtils.getString(R.string.guest_permission_g_shake_head)
        4 -> GwContextUtils.getString(R.string.guest_permission_g_speak)
        5 -> GwContextUtils.getString(R.string.playback)
        6 -> GwContextUtils.getString(R.string.defence)
        7 -> GwContextUtils.getString(R.string.open_door)
        8 -> GwContextUtils.getString(R.string.guest_permission_g_alarm_msg)
        else -> ""
    }

    /** T items 4-6: the categories 1 (base), 2 and 3. */
    @JvmStatic
    fun getTPermissionName(index: Int): String = when (index) {
        TPermissionFlag.INDEX_CATEGORY_1 -> GwContextUtils.getString(R.string.base_permission_title)
        TPermissionFlag.INDEX_CATEGORY_2 -> GwContextUtils.getString(R.string.advanced_permission_title)
        TPermissionFlag.INDEX_CATEGORY_3 -> GwContextUtils.getString(R.string.guest_permission_t_category_3)
        else -> ""
    }

    @JvmStatic
    fun getTPermissionDescribe(index: Int): String = when (index) {
        TPermissionFlag.INDEX_CATEGORY_1 -> GwContextUtils.getString(R.string.base_permission_hint)
        TPermissionFlag.INDEX_CATEGORY_2 -> GwContextUtils.getString(R.string.advanced_permission_hint)
        TPermissionFlag.INDEX_CATEGORY_3 -> GwContextUtils.getString(R.string.guest_permission_t_category_3_hint)
        else -> ""
    }
}
