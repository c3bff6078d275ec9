/*
 * Exposes the module's generated Compose Multiplatform string resources for the album, date filter
 * and weekday keys under camelCase names. Each property forwards to the matching Res.string
 * accessor named after the snake_case key, and nothing is cached. A StringResource is only a key;
 * the localized text is looked up when a caller resolves it, for example with stringResource or
 * getString, so the result follows the current locale.
 */
package com.prinodex.kmpbase.resource

import org.jetbrains.compose.resources.StringResource
import drarilia.kmpbase.resource.generated.resources.Res
import drarilia.kmpbase.resource.generated.resources.prinodex_album_all_devices
import drarilia.kmpbase.resource.generated.resources.prinodex_album_cancel
import drarilia.kmpbase.resource.generated.resources.prinodex_album_empty
import drarilia.kmpbase.resource.generated.resources.prinodex_album_filter_time_none
import drarilia.kmpbase.resource.generated.resources.prinodex_album_loading
import drarilia.kmpbase.resource.generated.resources.prinodex_album_select
import drarilia.kmpbase.resource.generated.resources.prinodex_album_select_all
import drarilia.kmpbase.resource.generated.resources.prinodex_album_title
import drarilia.kmpbase.resource.generated.resources.prinodex_album_unknown_date
import drarilia.kmpbase.resource.generated.resources.prinodex_date_filter_today
import drarilia.kmpbase.resource.generated.resources.prinodex_week_friday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_monday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_saturday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_sunday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_thursday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_tuesday
import drarilia.kmpbase.resource.generated.resources.prinodex_week_wednesday

/**
 * Holds no state; each entry is a getter without a backing field, so it returns the current
 * Res.string value on every read.
 */
object CommonStringResource {
    /**
     * Names convert directly: prinodex_album_all_devices becomes prinodexAlbumAllDevices.
     */
    val prinodexAlbumAllDevices: StringResource
        get() = Res.string.prinodex_album_all_devices
    val prinodexAlbumCancel: StringResource
        get() = Res.string.prinodex_album_cancel
    val prinodexAlbumEmpty: StringResource
        get() = Res.string.prinodex_album_empty
    val prinodexAlbumFilterTimeNone: StringResource
        get() = Res.string.prinodex_album_filter_time_none
    val prinodexAlbumLoading: StringResource
        get() = Res.string.prinodex_album_loading
    val prinodexAlbumSelect: StringResource
        get() = Res.string.prinodex_album_select
    val prinodexAlbumSelectAll: StringResource
        get() = Res.string.prinodex_album_select_all
    val prinodexAlbumTitle: StringResource
        get() = Res.string.prinodex_album_title
    val prinodexAlbumUnknownDate: StringResource
        get() = Res.string.prinodex_album_unknown_date
    val prinodexDateFilterToday: StringResource
        get() = Res.string.prinodex_date_filter_today
    /**
     * Weekday entries run alphabetically, Friday to Wednesday, not in calendar order, so code that
     * builds a week row must put them in order itself.
     */
    val prinodexWeekFriday: StringResource
        get() = Res.string.prinodex_week_friday
    val prinodexWeekMonday: StringResource
        get() = Res.string.prinodex_week_monday
    val prinodexWeekSaturday: StringResource
        get() = Res.string.prinodex_week_saturday
    val prinodexWeekSunday: StringResource
        get() = Res.string.prinodex_week_sunday
    val prinodexWeekThursday: StringResource
        get() = Res.string.prinodex_week_thursday
    val prinodexWeekTuesday: StringResource
        get() = Res.string.prinodex_week_tuesday
    /**
     * Adding a string takes the key in the resource file, the generated accessor import above and
     * a property here, kept in alphabetical order.
     */
    val prinodexWeekWednesday: StringResource
        get() = Res.string.prinodex_week_wednesday
}
