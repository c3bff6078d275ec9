package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback

/**
 * 帮助页面组件
 */
interface IHelperPageComponent : IComponent {

    /**
     * 自定义H5帮助页面地址
     */
    var helperPageUrl: String?

    /**
     * H5帮助页面观测回调
     */
    var onOpenHelperPage: (() -> Unit)?

    /**
     * 是否隐藏意见反馈入口
     */
    var isHiddenFeedbackEntry: Boolean

    /**
     * 是否显示意见反馈历史记录入口
     */
    var isShowFeedbackHistory: Boolean

    /**
     * 是否显示自定义的帮助页面
     */
    var isCustomHelperPage: Boolean

    /**
     * 打开帮助页面
     */
    suspend fun openHelperPage(): GWResult<Unit>

    /**
     * 打开意见反馈页面
     */
    suspend fun openIssueFeedbackPage(): GWResult<Unit>

    /**
     * 提交意见反馈
     */
    suspend fun submitIssueFeedback(obj: IssueFeedback): GWResult<String>
}
