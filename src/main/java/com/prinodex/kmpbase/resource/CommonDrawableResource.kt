/*
 * Exposes the module's generated Compose Multiplatform drawable resources under camelCase names,
 * so callers use this object instead of the generated Res accessors and their imports. Each
 * property forwards to the matching Res.drawable accessor, whose name is the snake_case resource
 * file name. Adding an icon takes the image file, the generated accessor import above and a new
 * property here.
 */
package com.prinodex.kmpbase.resource

import org.jetbrains.compose.resources.DrawableResource
import drarilia.kmpbase.resource.generated.resources.Res
import drarilia.kmpbase.resource.generated.resources.icon_chatimg_checked
import drarilia.kmpbase.resource.generated.resources.icon_chatimg_not_checked
import drarilia.kmpbase.resource.generated.resources.icon_close_sel_mode
import drarilia.kmpbase.resource.generated.resources.icon_common_back_black
import drarilia.kmpbase.resource.generated.resources.icon_common_event_next
import drarilia.kmpbase.resource.generated.resources.icon_common_event_pause
import drarilia.kmpbase.resource.generated.resources.icon_common_event_play
import drarilia.kmpbase.resource.generated.resources.icon_common_event_previous
import drarilia.kmpbase.resource.generated.resources.icon_date
import drarilia.kmpbase.resource.generated.resources.icon_drop_down_more
import drarilia.kmpbase.resource.generated.resources.icon_empty_image
import drarilia.kmpbase.resource.generated.resources.icon_last_month
import drarilia.kmpbase.resource.generated.resources.icon_next_month
import drarilia.kmpbase.resource.generated.resources.icon_play_large
import drarilia.kmpbase.resource.generated.resources.icon_play_small
import drarilia.kmpbase.resource.generated.resources.icon_screenshot_delete
import drarilia.kmpbase.resource.generated.resources.icon_screenshot_delete_white
import drarilia.kmpbase.resource.generated.resources.icon_selected
import drarilia.kmpbase.resource.generated.resources.icon_share
import drarilia.kmpbase.resource.generated.resources.icon_show_up

/**
 * Holds no state of its own; every entry is a getter with no backing field, so each read returns
 * whatever Res.drawable yields at that moment.
 */
object CommonDrawableResource {
    /**
     * Names convert directly from the resource name, e.g. icon_chatimg_checked becomes
     * iconChatimgChecked; abbreviations such as Chatimg and Sel are kept as they stand.
     */
    val iconChatimgChecked: DrawableResource
        get() = Res.drawable.icon_chatimg_checked
    val iconChatimgNotChecked: DrawableResource
        get() = Res.drawable.icon_chatimg_not_checked
    val iconCloseSelMode: DrawableResource
        get() = Res.drawable.icon_close_sel_mode
    val iconCommonBackBlack: DrawableResource
        get() = Res.drawable.icon_common_back_black
    val iconCommonEventNext: DrawableResource
        get() = Res.drawable.icon_common_event_next
    val iconCommonEventPause: DrawableResource
        get() = Res.drawable.icon_common_event_pause
    val iconCommonEventPlay: DrawableResource
        get() = Res.drawable.icon_common_event_play
    val iconCommonEventPrevious: DrawableResource
        get() = Res.drawable.icon_common_event_previous
    /**
     * A DrawableResource is only a reference; the image is loaded where a caller hands it to a
     * painter such as painterResource.
     */
    val iconDate: DrawableResource
        get() = Res.drawable.icon_date
    val iconDropDownMore: DrawableResource
        get() = Res.drawable.icon_drop_down_more
    val iconEmptyImage: DrawableResource
        get() = Res.drawable.icon_empty_image
    val iconLastMonth: DrawableResource
        get() = Res.drawable.icon_last_month
    val iconNextMonth: DrawableResource
        get() = Res.drawable.icon_next_month
    val iconPlayLarge: DrawableResource
        get() = Res.drawable.icon_play_large
    val iconPlaySmall: DrawableResource
        get() = Res.drawable.icon_play_small
    val iconScreenshotDelete: DrawableResource
        get() = Res.drawable.icon_screenshot_delete
    /**
     * This is a separate resource from iconScreenshotDelete, not produced from it by any tint in
     * this object.
     */
    val iconScreenshotDeleteWhite: DrawableResource
        get() = Res.drawable.icon_screenshot_delete_white
    val iconSelected: DrawableResource
        get() = Res.drawable.icon_selected
    val iconShare: DrawableResource
        get() = Res.drawable.icon_share
    /**
     * Entries are in alphabetical order of the resource names, matching the import list.
     */
    val iconShowUp: DrawableResource
        get() = Res.drawable.icon_show_up
}
