package com.gw.component_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * [PostMsgType.MsgType.SHOW_DIALOG_VIEW]的回参
 */
data class ShowDialogActionEntity(
    /**
     * 弹框类型,参考 [PostMsgType.DialogType]
     */
    var dialogType: String? = null,
    var contentMsg: String? = null,
    var item1: String? = null,
    var item2: String? = null,
    var url: String? = null
) : IJsonEntity
