package com.peldania.lib_widget.dialog.comm_dialog.entity

import content.DialogContent

/**
 * 通用弹窗的配置
 */
interface CommDialogConfig {
    /**
     * 位置
     */
    var location: Int?

    /**
     * 标题，没有可以为空
     */
    var title: String?

    /**
     * 内容
     */
    var content: DialogContent

    /**
     * 是否可取消
     */
    var cancelable: Boolean

    /**
     * 操作
     */
    var actions: List<CommDialogAction>
}
