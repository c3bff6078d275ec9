/*
 * Declares seventeen string resources as lazily built extension properties on Res.string. Each one
 * points at a byte range of the single strings.commonMain.cvr file. A property builds its
 * StringResource on first read and reuses it afterwards. The collector at the end reads every
 * property in turn, so calling it initialises all of them, and it writes into a map the caller
 * owns. For each entry, the map key, the property name and the text after "string:" in the id are
 * identical and must be renamed together.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package drarilia.kmpbase.resource.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.StringResource

/**
 * Unlike the prefix in Res, this one ends in a slash, so "${MD}values/strings.commonMain.cvr"
 * joins without adding one; being private to this file, it does not clash with the name inside
 * Res.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private const val MD: String = "composeResources/drarilia.kmpbase.resource.generated.resources/"

/**
 * The delegate: use-site target puts this annotation on the property's hidden lazy delegate field
 * rather than on the property itself, and every entry below repeats that pattern.
 */
@delegate:ResourceContentHash(971867461)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_all_devices: StringResource by
    lazy {
        // One ResourceItem with an empty qualifier set, so it serves every locale. The two numbers
        // are a byte offset and length into the .cvr file: bytes 10 to 57 here.
        // prinodex_album_cancel starts at 59, leaving one byte between entries.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_all_devices", "prinodex_album_all_devices", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    10,
                    48
                )
            )
        )
    }

@delegate:ResourceContentHash(871174901)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_cancel: StringResource by
    lazy {
        // This range covers bytes 59 to 93, so byte 94 is the gap before prinodex_album_empty at
        // 95.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_cancel", "prinodex_album_cancel", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    59,
                    35
                )
            )
        )
    }

@delegate:ResourceContentHash(-1993942681)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_empty: StringResource by
    lazy {
        // 95 plus 70 bytes ends this range at byte 164, and the next entry starts at 166.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_empty", "prinodex_album_empty", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    95,
                    70
                )
            )
        )
    }

@delegate:ResourceContentHash(-229463986)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_filter_time_none: StringResource by
    lazy {
        // 166 plus 53 bytes ends at byte 218, leaving byte 219 free before prinodex_album_loading
        // at 220.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_filter_time_none",
            "prinodex_album_filter_time_none",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    166,
                    53
                )
            )
        )
    }

@delegate:ResourceContentHash(-844835559)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_loading: StringResource by
    lazy {
        // 220 plus 40 bytes ends at byte 259, so the next range in the file,
        // prinodex_album_select_all, begins at 261.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_loading", "prinodex_album_loading", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    220,
                    40
                )
            )
        )
    }

@delegate:ResourceContentHash(-1005890433)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_select: StringResource by
    lazy {
        // Offsets follow the order of the file, not of these declarations. prinodex_album_select_all
        // at 261 with 39 bytes ends at 299, and this entry begins at 301.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_select", "prinodex_album_select", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    301,
                    35
                )
            )
        )
    }

@delegate:ResourceContentHash(-2141940410)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_select_all: StringResource by
    lazy {
        // Ranges are packed back to back, so these two numbers cannot change alone: a different
        // length would also have to move prinodex_album_select and every later offset.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_select_all", "prinodex_album_select_all", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    261,
                    39
                )
            )
        )
    }

@delegate:ResourceContentHash(1072023375)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_title: StringResource by
    lazy {
        // 337 plus 34 bytes ends at byte 370, and prinodex_album_unknown_date follows at 372.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_title", "prinodex_album_title", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    337,
                    34
                )
            )
        )
    }

@delegate:ResourceContentHash(2065948148)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_album_unknown_date: StringResource by
    lazy {
        // 372 plus 41 bytes ends at byte 412, and prinodex_date_filter_today follows at 414.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_album_unknown_date",
            "prinodex_album_unknown_date",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    372,
                    41
                )
            )
        )
    }

@delegate:ResourceContentHash(31019830)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_date_filter_today: StringResource by
    lazy {
        // 414 plus 40 bytes ends at byte 453, and the weekday entries start at 455.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_date_filter_today",
            "prinodex_date_filter_today",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    414,
                    40
                )
            )
        )
    }

@delegate:ResourceContentHash(1655547)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_friday: StringResource by
    lazy {
        // Weekdays are ordered alphabetically by key, not by day of the week, both here and in the
        // file, so Friday comes first; 455 plus 30 ends at byte 484.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_friday", "prinodex_week_friday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    455,
                    30
                )
            )
        )
    }

@delegate:ResourceContentHash(1655279)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_monday: StringResource by
    lazy {
        // 486 plus 30 bytes ends at byte 515, and prinodex_week_saturday follows at 517.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_monday", "prinodex_week_monday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    486,
                    30
                )
            )
        )
    }

@delegate:ResourceContentHash(1667265)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_saturday: StringResource by
    lazy {
        // 517 plus 32 bytes ends at byte 548, and prinodex_week_sunday follows at 550.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_saturday", "prinodex_week_saturday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    517,
                    32
                )
            )
        )
    }

@delegate:ResourceContentHash(1689794)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_sunday: StringResource by
    lazy {
        // 550 plus 30 bytes ends at byte 579, and prinodex_week_thursday follows at 581.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_sunday", "prinodex_week_sunday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    550,
                    30
                )
            )
        )
    }

@delegate:ResourceContentHash(1669138)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_thursday: StringResource by
    lazy {
        // 581 plus 32 bytes ends at byte 612, and prinodex_week_tuesday follows at 614.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_thursday", "prinodex_week_thursday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    581,
                    32
                )
            )
        )
    }

@delegate:ResourceContentHash(1655539)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_tuesday: StringResource by
    lazy {
        // 614 plus 31 bytes ends at byte 644, and prinodex_week_wednesday follows at 646.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_tuesday", "prinodex_week_tuesday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    614,
                    31
                )
            )
        )
    }

@delegate:ResourceContentHash(1655288)
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.prinodex_week_wednesday: StringResource by
    lazy {
        // This is the last range in the file: 646 plus 33 bytes ends at byte 678, so this file
        // reads bytes 10 through 678 and nothing beyond.
        org.jetbrains.compose.resources.StringResource(
            "string:prinodex_week_wednesday", "prinodex_week_wednesday", setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "${MD}values/strings.commonMain.cvr",
                    646,
                    33
                )
            )
        )
    }

/**
 * Callers must opt in to InternalResourceApi to call this. It adds one entry per property to the
 * given map, keyed by the same name the property uses. A resource added to this file needs a
 * matching line here, or lookups by key will miss it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Reading the property here runs its lazy block if it has not run yet, so the map always
    // receives the same cached instance that direct access returns.
    map.put("prinodex_album_all_devices", Res.string.prinodex_album_all_devices)
    map.put("prinodex_album_cancel", Res.string.prinodex_album_cancel)
    map.put("prinodex_album_empty", Res.string.prinodex_album_empty)
    map.put("prinodex_album_filter_time_none", Res.string.prinodex_album_filter_time_none)
    map.put("prinodex_album_loading", Res.string.prinodex_album_loading)
    map.put("prinodex_album_select", Res.string.prinodex_album_select)
    map.put("prinodex_album_select_all", Res.string.prinodex_album_select_all)
    map.put("prinodex_album_title", Res.string.prinodex_album_title)
    map.put("prinodex_album_unknown_date", Res.string.prinodex_album_unknown_date)
    map.put("prinodex_date_filter_today", Res.string.prinodex_date_filter_today)
    map.put("prinodex_week_friday", Res.string.prinodex_week_friday)
    map.put("prinodex_week_monday", Res.string.prinodex_week_monday)
    map.put("prinodex_week_saturday", Res.string.prinodex_week_saturday)
    map.put("prinodex_week_sunday", Res.string.prinodex_week_sunday)
    map.put("prinodex_week_thursday", Res.string.prinodex_week_thursday)
    map.put("prinodex_week_tuesday", Res.string.prinodex_week_tuesday)
    // After this line the map holds all seventeen keys. If any key was already present, put
    // replaced its value instead of adding a duplicate.
    map.put("prinodex_week_wednesday", Res.string.prinodex_week_wednesday)
}
