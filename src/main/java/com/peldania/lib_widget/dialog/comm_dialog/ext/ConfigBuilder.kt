/*
 * Holds the settings for a common dialog in mutable properties that a caller's lambda assigns. The
 * defaults are no location, no title, not cancelable, empty text content and no actions.
 */
package com.peldania.lib_widget.dialog.comm_dialog.ext

import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogConfig
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import content.DialogContent

/**
 * 配置构建器
 */
class ConfigBuilder(
    override var location: Int? = null,
    override var title: String? = null,
    override var cancelable: Boolean = false,
    override var content: DialogContent = TextContent(""),
    override var actions: List<CommDialogAction> = emptyList()
) : CommDialogConfig {
    /**
     * Returns this same instance, so the config is the builder itself.
     */
    fun build(): CommDialogConfig = this
}
