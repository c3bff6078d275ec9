package com.gw.cp_config.api

import com.gw.cp_config.entity.ThemeColorConfigEntity

/**
 * 设置App参数的接口
 */
interface IAppParamApi {
    /**
     * app id
     */
    var appID: String

    /**
     * app token
     */
    var appToken: String

    /**
     * app名称
     */
    var appName: String

    /**
     * 在调用feedback服务留言中，显示已经输入的placeHolder用
     */
    var appNamePlaceHolder: String

    /**
     * 反馈邮箱地址
     */
    var feedbackEmail: String?

    /**
     * cid数据
     */
    var cid: String

    /**
     * 返回某个app的UI风格
     *
     * @return see [ThemeColorConfigEntity]
     */
    fun getUIThemeConfig() : ThemeColorConfigEntity?

    fun setUIThemeConfig(config: ThemeColorConfigEntity)
}
