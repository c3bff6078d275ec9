/*
 * Names the five share targets, from WeChat chat to Facebook.
 */
package com.landalia.impl_third.share.entity

enum class ShareModeType {
    MODE_WECHAT,
    MODE_WECHAT_CIRCLE,
    MODE_LINE,
    MODE_WHATSAPP,
    MODE_FACEBOOK
}
