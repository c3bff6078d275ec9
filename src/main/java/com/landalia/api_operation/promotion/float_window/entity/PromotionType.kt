package com.landalia.api_operation.promotion.float_window.entity

/***
 * Promotion type
 */
enum class PromotionType {
    /*NONE*/
    NONE,

    /*Corner Mark - WebView*/
    CORNER_URL,

    /*Float Windows*/
    FLOAT_WINDOW,
}
