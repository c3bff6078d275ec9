package com.landalia.view_page_dialog.entity

/**
 引导页参数
 */
data class PageItemEntity(val title:String?, val hint:String?, val imageResId:Int?, val content: String?, val bottomText: String?)
