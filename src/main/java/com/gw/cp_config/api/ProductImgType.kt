package com.gw.cp_config.api

enum class ProductImgType {
    /**
     * LIST is the default imgType for all three getProductImgUrl variants.
     */
    LIST, // 列表图
    CONFIG, // 配置图
    INTRODUCTION // 介绍图
}
