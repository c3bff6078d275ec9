/*
 * Names the event string for each kind of ad report: load request, load success, show, click,
 * error and init performance.
 */
package com.landalia.impl_operation.ad.statistics

/**
 * @Description 广告上报事件
 */
enum class AdStatisticsEvent(val event: String) {
    AD_START_LOAD("ad_request"),

    AD_LOADED("ad_load_success"),

    AD_SHOW("ad_show"),

    AD_CLICK("ad_click"),

    AD_ERROR("ad_error"),

    /**
     * 广告初始化上报
     */
    AD_INIT("app_ad_init_perf")
}
