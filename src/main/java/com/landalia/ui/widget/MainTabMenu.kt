/*
 * Keeps one MainMenuItem for each of four main tabs and drives their selected state and
 * new-content indicators. setupMenuItem must run for a type before the other calls affect it;
 * until then that type's item is null and calls on it do nothing. selectTab marks as selected only
 * the item whose tab is the one passed in. Selecting the shopping mall tab also reports a click
 * and starts the mall login.
 */
package com.landalia.ui.widget

import com.google.android.material.tabs.TabLayout
import analytics.MainMenuItem
import com.landalia.impl_webview.shopping_mall.http.ShoppingMallHttp
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.prinodex.api_main.IMainApi

class MainTabMenu(private val menuSize: Int) {
    private var devListItem: MainMenuItem? = null
    private var smartGuardItem: MainMenuItem? = null
    private var personalItem: MainMenuItem? = null
    private var shoppingMallItem: MainMenuItem? = null

    private val tag = "MainTabMenu"

    enum class MenuType {
        DEV_LIST,
        SMART_GUARD,
        PERSONAL,
        SHOPPING_MALL
    }

    /**
     * Items are created lazily and only once per type; calling again with another tab for the same
     * type keeps the first tab, so later selectTab comparisons use that one.
     */
    fun setupMenuItem(tab: TabLayout.Tab, menuType: MenuType) {
        when (menuType) {
            MenuType.DEV_LIST -> {
                if (devListItem == null) {
                    devListItem = MainMenuItem(tab, tab.customView)
                    // The array holds, in order, the normal and selected icons, the title string,
                    // two text colours and the red-dot drawable; only the device list passes true
                    // as the first flag.
                    devListItem?.setViewRes(
                        intArrayOf(
                            R.drawable.contact, R.drawable.contact_p, R.string.AA18,
                            R.color.gray_offline, R.color.color_switch_btn_fontcolor_checked,
                            R.drawable.shape_remind_msg_red_point
                        ), true, false
                    )
                }
            }
            MenuType.SMART_GUARD -> {
                if (smartGuardItem == null) {
                    smartGuardItem = MainMenuItem(tab, tab.customView)
                    smartGuardItem?.setViewRes(
                        intArrayOf(
                            R.drawable.keyboard, R.drawable.keyboard_p, R.string.smart_defence,
                            R.color.gray_offline, R.color.color_switch_btn_fontcolor_checked,
                            R.drawable.shape_remind_msg_red_point
                        ), false, false
                    )
                }
            }
            MenuType.PERSONAL -> {
                if (personalItem == null) {
                    personalItem = MainMenuItem(tab, tab.customView)
                    personalItem?.setViewRes(
                        intArrayOf(
                            R.drawable.setting, R.drawable.setting_p, R.string.my,
                            R.color.gray_offline, R.color.color_switch_btn_fontcolor_checked,
                            R.drawable.shape_remind_msg_red_point
                        ), false, false
                    )
                }
            }
            MenuType.SHOPPING_MALL -> {
                if (shoppingMallItem == null) {
                    shoppingMallItem = MainMenuItem(tab, tab.customView)
                    shoppingMallItem?.setViewRes(
                        intArrayOf(
                            R.drawable.ic_shoppingmall_normal, R.drawable.ic_shoppingmall_select, R.string.shopping_mall,
                            R.color.gray_offline, R.color.color_switch_btn_fontcolor_checked,
                            R.drawable.shape_remind_msg_red_point
                        ), false, false
                    )
                }
            }
        }
    }

    /**
     * This only shows or hides the smart guard item's new-content indicator; selection itself is
     * set in selectTab.
     */
    fun setSmartGuardSelected(isSelected: Boolean) {
        smartGuardItem?.setNewVisible(isSelected)
    }

    fun selectTab(tab: TabLayout.Tab?) {
        if (tab != null && devListItem != null) {
            // The let yields a nullable Boolean and comparing it with true maps null to false; ===
            // compares tab identity, not equality.
            devListItem?.setSelected(devListItem?.let { it.tab === tab } == true)
        }

        if (tab != null && smartGuardItem != null) {
            smartGuardItem?.setSelected(smartGuardItem?.let { it.tab === tab } == true)
            // The smart guard indicator is hidden whenever any non-null tab is selected, not only
            // its own tab.
            smartGuardItem?.setNewVisible(false)
        }

        if (tab != null && personalItem != null) {
            personalItem?.setSelected(personalItem?.let { it.tab === tab } == true)
        }

        if (tab != null && shoppingMallItem != null) {
            // Each time the mall tab is passed in, a click is reported with the mall URL and an
            // empty second argument and the mall login starts, before the item is marked selected.
            if (shoppingMallItem?.tab == tab) {
                GwCompoMediator.getInstance().getCompoApi(IMainApi::class.java)
                    ?.commonClickSA(ShoppingMallHttp.mallUrl, "")
                ShoppingMallHttp.loginShoppingMall()
            }
            shoppingMallItem?.setSelected(shoppingMallItem?.let { it.tab === tab } == true)
        }
    }

    /**
     * Like setSmartGuardSelected, this toggles the personal item's indicator rather than its
     * selection.
     */
    fun setPersonalSelected(isSelected: Boolean) {
        personalItem?.setNewVisible(isSelected)
    }

    fun isShoppingMallSelected(): Boolean {
        // False when the mall tab was never set up.
        return shoppingMallItem?.isSelected() ?: false
    }
}
