/*
 * Declares twenty PNG drawables as lazy extension properties on Res.drawable, plus a collector
 * that registers all of them in a caller-supplied map under their bare names. Each property builds
 * its DrawableResource only on first read, with one ResourceItem whose path is MD, then drawable/,
 * then the name, then .png. The collector reads every property, so calling it initializes all
 * twenty at once. The file-level opt-in lets these declarations use the internal resource API
 * without annotating each one.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package drarilia.kmpbase.resource.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix of every drawable path below. Changing it moves all lookups to another folder. For
 * example, icon_date resolves to
 * "composeResources/drarilia.kmpbase.resource.generated.resources/drawable/icon_date.png".
 */
private const val MD: String = "composeResources/drarilia.kmpbase.resource.generated.resources/"
/**
 * Writes one entry per drawable into map, keyed by the name without the drawable: prefix that the
 * resource id carries. An existing entry with the same key is replaced by put, not merged.
 * Res.allDrawableResources passes an empty LinkedHashMap, so that map ends with exactly these
 * twenty entries in this order.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading Res.drawable.icon_chatimg_checked here runs its lazy initializer if it has not run
  // yet, so the map holds the same instance that later reads of the property return.
  map.put("icon_chatimg_checked", Res.drawable.icon_chatimg_checked)
  map.put("icon_chatimg_not_checked", Res.drawable.icon_chatimg_not_checked)
  map.put("icon_close_sel_mode", Res.drawable.icon_close_sel_mode)
  map.put("icon_common_back_black", Res.drawable.icon_common_back_black)
  map.put("icon_common_event_next", Res.drawable.icon_common_event_next)
  map.put("icon_common_event_pause", Res.drawable.icon_common_event_pause)
  map.put("icon_common_event_play", Res.drawable.icon_common_event_play)
  map.put("icon_common_event_previous", Res.drawable.icon_common_event_previous)
  map.put("icon_date", Res.drawable.icon_date)
  map.put("icon_drop_down_more", Res.drawable.icon_drop_down_more)
  map.put("icon_empty_image", Res.drawable.icon_empty_image)
  map.put("icon_last_month", Res.drawable.icon_last_month)
  map.put("icon_next_month", Res.drawable.icon_next_month)
  map.put("icon_play_large", Res.drawable.icon_play_large)
  map.put("icon_play_small", Res.drawable.icon_play_small)
  map.put("icon_screenshot_delete", Res.drawable.icon_screenshot_delete)
  map.put("icon_screenshot_delete_white", Res.drawable.icon_screenshot_delete_white)
  map.put("icon_selected", Res.drawable.icon_selected)
  map.put("icon_share", Res.drawable.icon_share)
  // For every entry, the key, the property name and the PNG file stem are the same string, for
  // example icon_show_up with drawable/icon_show_up.png. Renaming one of them leaves the others
  // pointing at the old name.
  map.put("icon_show_up", Res.drawable.icon_show_up)
}

@delegate:ResourceContentHash(1752471108)
internal val Res.drawable.icon_chatimg_checked: DrawableResource by lazy {
      // With a single item and an empty qualifier set, the same PNG is used whatever the device
      // configuration.
      DrawableResource("drawable:icon_chatimg_checked", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_chatimg_checked.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-1689887082)
internal val Res.drawable.icon_chatimg_not_checked: DrawableResource by lazy {
      // The id string differs from the map key only by its drawable: prefix, as in
      // drawable:icon_chatimg_not_checked against the key icon_chatimg_not_checked.
      DrawableResource("drawable:icon_chatimg_not_checked", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_chatimg_not_checked.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-1249404979)
internal val Res.drawable.icon_close_sel_mode: DrawableResource by lazy {
      DrawableResource("drawable:icon_close_sel_mode", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_close_sel_mode.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1722285382)
internal val Res.drawable.icon_common_back_black: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_back_black", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_common_back_black.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1597958547)
internal val Res.drawable.icon_common_event_next: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_event_next", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_common_event_next.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1693894638)
internal val Res.drawable.icon_common_event_pause: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_event_pause", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_common_event_pause.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1402351448)
internal val Res.drawable.icon_common_event_play: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_event_play", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_common_event_play.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(452119852)
internal val Res.drawable.icon_common_event_previous: DrawableResource by lazy {
      DrawableResource("drawable:icon_common_event_previous", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_common_event_previous.png", -1, -1),
      ))
    }

/**
 * by lazy uses the default synchronized mode, so concurrent first reads still build a single
 * DrawableResource.
 */
@delegate:ResourceContentHash(-720239966)
internal val Res.drawable.icon_date: DrawableResource by lazy {
      DrawableResource("drawable:icon_date", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_date.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(64226814)
internal val Res.drawable.icon_drop_down_more: DrawableResource by lazy {
      DrawableResource("drawable:icon_drop_down_more", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_drop_down_more.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1693549773)
internal val Res.drawable.icon_empty_image: DrawableResource by lazy {
      DrawableResource("drawable:icon_empty_image", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_empty_image.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1447152746)
internal val Res.drawable.icon_last_month: DrawableResource by lazy {
      DrawableResource("drawable:icon_last_month", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_last_month.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-480517537)
internal val Res.drawable.icon_next_month: DrawableResource by lazy {
      DrawableResource("drawable:icon_next_month", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_next_month.png", -1, -1),
      ))
    }

/**
 * icon_play_large and icon_play_small point at two distinct PNG files, so each can be replaced on
 * its own.
 */
@delegate:ResourceContentHash(1091446218)
internal val Res.drawable.icon_play_large: DrawableResource by lazy {
      DrawableResource("drawable:icon_play_large", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_play_large.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-455154223)
internal val Res.drawable.icon_play_small: DrawableResource by lazy {
      DrawableResource("drawable:icon_play_small", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_play_small.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-62423949)
internal val Res.drawable.icon_screenshot_delete: DrawableResource by lazy {
      DrawableResource("drawable:icon_screenshot_delete", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_screenshot_delete.png", -1, -1),
      ))
    }

/**
 * The _white variant is a separate resource with its own id, file path and collector entry.
 */
@delegate:ResourceContentHash(1289810129)
internal val Res.drawable.icon_screenshot_delete_white: DrawableResource by lazy {
      DrawableResource("drawable:icon_screenshot_delete_white", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_screenshot_delete_white.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-827641557)
internal val Res.drawable.icon_selected: DrawableResource by lazy {
      DrawableResource("drawable:icon_selected", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_selected.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-180174574)
internal val Res.drawable.icon_share: DrawableResource by lazy {
      DrawableResource("drawable:icon_share", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_share.png", -1, -1),
      ))
    }

@delegate:ResourceContentHash(1909087734)
internal val Res.drawable.icon_show_up: DrawableResource by lazy {
      // As with every drawable here, nothing in this code checks that the PNG exists when the
      // property is read. The path stays a plain string inside the ResourceItem.
      DrawableResource("drawable:icon_show_up", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_show_up.png", -1, -1),
      ))
    }
