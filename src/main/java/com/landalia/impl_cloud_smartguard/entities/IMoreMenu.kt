/*
 * Defines a closed set of more-menu entries: delete, setting and customer service. Each entry
 * supplies a drawable icon and a label string, so a when over IMoreMenu needs no else branch.
 */
package com.landalia.impl_cloud_smartguard.entities

import androidx.annotation.DrawableRes
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_cloud.R_2

sealed interface IMoreMenu {
    /**
     * Annotating the getter lets lint check that every implementation returns a drawable resource
     * id.
     */
    @get:DrawableRes
    val iconRes: Int

    val menuTxt: CharSequence

    /**
     * 删除
     */
    data object DeleteMoreMenu : IMoreMenu {
        override val iconRes: Int
            get() = R_2.drawable.icon_smart_guard_menu_delete

        /**
         * The label is fetched through AppEnv.APP on each read, so it follows the current string
         * resources.
         */
        override val menuTxt: CharSequence
            get() = AppEnv.APP.getString(com.landalia.res_shared.R_2.string.delete)
    }

    /**
     * 设置
     */
    data object SettingMoreMenu : IMoreMenu {
        override val iconRes: Int
            get() = R_2.drawable.icon_smart_guard_menu_settiing

        override val menuTxt: CharSequence
            get() = AppEnv.APP.getString(com.landalia.res_shared.R_2.string.device_set)
    }

    /**
     * 客服
     */
    data class CustomServiceMoreMenu(val customServerUrl: String) : IMoreMenu {
        /**
         * Unlike the getters above, this value is stored per instance, and equality compares only
         * customServerUrl.
         */
        override val iconRes: Int = R_2.drawable.icon_smart_guard_menu_customer_service

        override val menuTxt: CharSequence
            get() = AppEnv.APP.getString(com.landalia.res_shared.R_2.string.prinodex_text_online_customer)
    }
}
