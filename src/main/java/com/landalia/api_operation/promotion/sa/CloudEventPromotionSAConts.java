/*
 * Defines string constants for promotion analytics events. Three of them are property key names
 * for the promotion's id, source and name. The rest are Chinese placement labels, such as popups,
 * banners, coupon lists and expiry reminders, that identify where a promotion appeared.
 */
package com.landalia.api_operation.promotion.sa;

/**
 * 云服务优惠活动事件码
 */
public class CloudEventPromotionSAConts {
    public static final String PROMOTION_ID = "promotion_id";
    public static final String PROMOTION_SOURCE = "promotion_source";
    public static final String PROMOTION_NAME = "promotion_name";
    /**
     * From here on each constant is Chinese label text rather than an identifier, so editing one
     * changes the text itself.
     */
    public static final String PROMOTION_POP = "活动弹窗";
    public static final String SMARTGUARD_FLOATWINDOW = "智能守护_悬浮窗";
    public static final String OFFLINEPUSH = "离线推送";
    public static final String ADDDEVSUCCESS_COUPONLIST = "添加设备成功_优惠券列表";
    public static final String SMARTGUARD_OVERDUEREMIND = "智能守护_服务即将过期提醒";
    public static final String MONITORHOME_COUPONLIST = "监控首页_优惠券列表";
    public static final String MONITORHOME_OVERDUEREMIND = "监控首页_服务即将过期提醒";
    public static final String DEVLIST_BANNER = "设备列表页_Banner";
    public static final String DEVLIST_TOPRIGHTICON = "设备列表页_右上角icon";
    public static final String MYPAGE_BANNER = "我的页面_Banner";
    public static final String CLOUDPLAYBACK_COUPONLIST = "云回放页_优惠券列表";
    public static final String CLOUDPLAYBACK_OVERDUEREMIND = "云回放页_服务即将过期提醒";
}
