/*
 * Names the analytics events for ad views and clicks as string constants on an SA.IEvent
 * interface. Each placement has a view name and a click name. There is an unprefixed set and an
 * AD_-prefixed set, and a nested enum repeats the six unprefixed names.
 */
package com.landalia.api_operation.ad.sa

import com.landalia.base_statistics.sa.kits.SA

interface AdvSAEvent : SA.IEvent {

    companion object {
        private const val TAG = "AdvSAEvent"


        /**
         * Values drop the underscores inside placement words, so DEV_LIST_BANNER_VIEW is sent as
         * DEVLISTBANNER_VIEW; match reports on the value, not the constant name.
         */
        const val OPEN_VIEW = "OPEN_VIEW" //开屏广告展示
        const val OPEN_CLICK = "OPEN_CLICK" //开屏广告点击
        const val DEV_LIST_BANNER_VIEW = "DEVLISTBANNER_VIEW" //设备列表广告展示
        const val DEV_LIST_BANNER_CLICK = "DEVLISTBANNER_CLICK" //设备列表广告点击
        const val MY_BANNER_VIEW = "MYBANNER_VIEW" //我的界面广告展示
        const val MY_BANNER_CLICK = "MYBANNER_CLICK" //我的界面广告点击

        const val AD_OPEN_VIEW = "AD_OPEN_VIEW" //开屏广告展示
        const val AD_REOPEN_VIEW = "AD_REOPEN_VIEW" //开屏广告再次展示
        const val AD_OPEN_CLICK = "AD_OPEN_CLICK" //开屏广告点击
        const val AD_REOPEN_CLICK = "AD_REOPEN_CLICK" //开屏广告再次点击
        const val AD_DEV_LIST_BANNER_VIEW = "AD_DEVLISTBANNER_VIEW" //设备列表广告展示
        const val AD_DEV_LIST_BANNER_CLICK = "AD_DEVLISTBANNER_CLICK" //设备列表广告点击
        /**
         * AD_DEVWIN_VIEW is a separate value from AD_DEVLISTWIN_VIEW below, though both describe
         * the device-list popup.
         */
        const val AD_DEV_WIN_VIEW = "AD_DEVWIN_VIEW" //设备列表弹窗广告展示
        const val AD_DEV_WIN_CLICK = "AD_DEVWIN_CLICK" //设备列表弹窗广告点击
        const val AD_DEV_LIST_ICON_VIEW = "AD_DEVLISTICON_VIEW" //设备列表悬浮球广告展示
        const val AD_DEV_LIST_ICON_CLICK = "AD_DEVLISTICON_CLICK" //设备列表悬浮球广告点击
        const val AD_DEV_LIST_WIN_VIEW = "AD_DEVLISTWIN_VIEW" //设备列表弹窗广告展示
        const val AD_DEV_LIST_WIN_CLICK = "AD_DEVLISTWIN_CLICK" //设备列表弹窗广告点击
        const val AD_MSG_BANNER_VIEW = "AD_MSGBANNER_VIEW" //消息广告展示
        const val AD_MSG_BANNER_CLICK = "AD_MSGBANNER_CLICK" //消息广告点击
        const val AD_MY_BANNER_VIEW = "AD_MYBANNER_VIEW" //我的广告展示
        const val AD_MY_BANNER_CLICK = "AD_MYBANNER_CLICK" //我的广告点击
        /**
         * Detail events use mixed case, AD_DetailView, unlike the upper-case values above.
         */
        const val AD_DETAIL_VIEW = "AD_DetailView" //广告详情展示
        const val AD_DETAIL_CLICK = "AD_DetailClick" //广告详情点击
        const val AD_FREE_BUTTON = "AD_FreeButton"
    }

    /**
     * Entry names equal the six unprefixed constant names but not all of their values:
     * DEV_LIST_BANNER_VIEW.name is DEV_LIST_BANNER_VIEW, while the constant sends
     * DEVLISTBANNER_VIEW.
     */
    enum class FreeButtonEvent {
        OPEN_VIEW,
        OPEN_CLICK,
        DEV_LIST_BANNER_VIEW,
        DEV_LIST_BANNER_CLICK,
        MY_BANNER_VIEW,
        MY_BANNER_CLICK,
    }
}
