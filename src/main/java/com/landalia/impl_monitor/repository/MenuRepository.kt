/*
 * Keeps the set of entries shown in a monitor's "more functions" popup menu, one per Mode, and
 * their open flags. The init block builds exactly one MenuItem per Mode from three arrays indexed
 * by Mode.index. Every later call reaches that same instance through modeToMenuItem, so the list,
 * the open flag and lookups all share one object per mode. Adding re-sorts the list with
 * MenuItem's own ordering, and changing an item's open flag shows up in the list if it is there.
 * The class also holds device state fields that callers read and write.
 */
package com.landalia.impl_monitor.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.g_saas.entity.GarageLightState
import com.landalia.g_saas.entity.Sensor
import com.landalia.monitor.monitor_more_menu.MonitorMoreFunctionPopupMenu
import com.landalia.impl_monitor.R as R_2

class MenuRepository {
    /**
     * Entries currently shown, kept sorted after each add; holds the shared per-mode instances,
     * never copies.
     */
    val menuItemList = mutableListOf<MonitorMoreFunctionPopupMenu.MenuItem>()

    /**
     * Each index is both the item's id and its position in the default arrays below, so the enum
     * order must match every array's order.
     */
    enum class Mode (val index: Int) {
        PLAYBACK(0),
        ALBUM(1),
        ALARM(2),
        INFRARED(3),
        WHITELIGHT(4),
        LIGHT(5),
        DRIVELIGHT(6),
        GARAGELIGHT(7),
        SENSOR(8),
        PRESETPOINT(9),
        MULTICALL(10)
    }

    // 默认值
    private val defaultControlMode: IntArray = intArrayOf(
        Mode.PLAYBACK.index,
        Mode.ALBUM.index,
        Mode.ALARM.index,
        Mode.INFRARED.index,
        Mode.WHITELIGHT.index,
        Mode.LIGHT.index,
        Mode.DRIVELIGHT.index,
        Mode.GARAGELIGHT.index,
        Mode.SENSOR.index,
        Mode.PRESETPOINT.index,
        Mode.MULTICALL.index)

    /**
     * Icon per Mode, in enum order; for example GARAGELIGHT has index 7, which selects
     * ic_iot_garage_light_selector here.
     */
    private val defaultDrawableArray: IntArray = intArrayOf(
        R_2.drawable.ic_iot_playback_selector,
        R_2.drawable.iot_album_on,
        R_2.drawable.ic_iot_alarm_selector,
        R_2.drawable.ic_iot_infrared_on_selector,
        R_2.drawable.ic_iot_light_selector,
        R_2.drawable.ic_iot_light2_selector,
        R_2.drawable.ic_iot_drive_light_selector,
        R_2.drawable.ic_iot_garage_light_selector,
        R_2.drawable.ic_iot_sensor_selector,
        R_2.drawable.ic_iot_preset_selector,
        R_2.drawable.ic_iot_multi_call_selector)
    /**
     * Display names resolved once, when the repository is constructed, through GwContextUtils; a
     * language change after that is not picked up by these items.
     */
    private val defaultNameArray: List<String> = listOf(
        GwContextUtils.getString(R_2.string.playback),
        GwContextUtils.getString(R_2.string.album),
        GwContextUtils.getString(R_2.string.alarm_title),
        GwContextUtils.getString(R_2.string.infrared),
        GwContextUtils.getString(R_2.string.white_light),
        GwContextUtils.getString(R_2.string.light),
        GwContextUtils.getString(R_2.string.garage_light_expulsion),
        GwContextUtils.getString(R_2.string.garage_light),
        GwContextUtils.getString(R_2.string.sensor),
        GwContextUtils.getString(R_2.string.often_see_location),
        GwContextUtils.getString(R_2.string.multiple_same_screen))

    /**
     * One instance per mode, all set in init; the nullable type only exists because they are
     * assigned there, so the !! in modeToMenuItem holds for the object's lifetime.
     */
    private var playbackItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var alarmItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var infraredItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var whiteLightItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var lightItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var driveLightItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var garageLightItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var sensorItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var presetPointItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var multiItem: MonitorMoreFunctionPopupMenu.MenuItem? = null
    private var albumItem: MonitorMoreFunctionPopupMenu.MenuItem? = null

    /**
     * Device state kept alongside the menu for callers; the numeric fields start at -1 and the
     * garage-light fields at null until set from outside.
     */
    var prePointInByte: Byte = -1
    var whiteLightState: Int = -1
    var supportWhiteLight: Int = -1
    var lastGarageLightState: GarageLightState? = null
    var garageLightState: GarageLightState? = null
    var defenceState: Int = -1
    var sensorList: MutableList<Sensor> = mutableListOf()

    fun clean() {
    }

    /**
     * Builds every item with index, icon, name and control mode from the same array slot; for
     * ALARM that is slot 2 of each array.
     */
    init {
        playbackItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.PLAYBACK.index, defaultDrawableArray[Mode.PLAYBACK.index], defaultNameArray[Mode.PLAYBACK.index], defaultControlMode[Mode.PLAYBACK.index], false)
        alarmItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.ALARM.index, defaultDrawableArray[Mode.ALARM.index], defaultNameArray[Mode.ALARM.index], defaultControlMode[Mode.ALARM.index], false)
        infraredItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.INFRARED.index, defaultDrawableArray[Mode.INFRARED.index], defaultNameArray[Mode.INFRARED.index], defaultControlMode[Mode.INFRARED.index], false)
        whiteLightItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.WHITELIGHT.index, defaultDrawableArray[Mode.WHITELIGHT.index], defaultNameArray[Mode.WHITELIGHT.index], defaultControlMode[Mode.WHITELIGHT.index], false)
        lightItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.LIGHT.index, defaultDrawableArray[Mode.LIGHT.index], defaultNameArray[Mode.LIGHT.index], defaultControlMode[Mode.LIGHT.index], false)
        driveLightItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.DRIVELIGHT.index, defaultDrawableArray[Mode.DRIVELIGHT.index], defaultNameArray[Mode.DRIVELIGHT.index], defaultControlMode[Mode.DRIVELIGHT.index], false)
        garageLightItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.GARAGELIGHT.index, defaultDrawableArray[Mode.GARAGELIGHT.index], defaultNameArray[Mode.GARAGELIGHT.index], defaultControlMode[Mode.GARAGELIGHT.index], false)
        sensorItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.SENSOR.index, defaultDrawableArray[Mode.SENSOR.index], defaultNameArray[Mode.SENSOR.index], defaultControlMode[Mode.SENSOR.index], false)
        presetPointItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.PRESETPOINT.index, defaultDrawableArray[Mode.PRESETPOINT.index], defaultNameArray[Mode.PRESETPOINT.index], defaultControlMode[Mode.PRESETPOINT.index], false)
        multiItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.MULTICALL.index, defaultDrawableArray[Mode.MULTICALL.index], defaultNameArray[Mode.MULTICALL.index], defaultControlMode[Mode.MULTICALL.index], false)
        albumItem = MonitorMoreFunctionPopupMenu.MenuItem(Mode.ALBUM.index, defaultDrawableArray[Mode.ALBUM.index], defaultNameArray[Mode.ALBUM.index], defaultControlMode[Mode.ALBUM.index], false)
    }

    /**
     * The when covers every Mode without an else, so adding a Mode fails to compile until it is
     * mapped here and an item is created in init.
     */
    private fun modeToMenuItem(mode: Mode): MonitorMoreFunctionPopupMenu.MenuItem {
        return when (mode) {
            Mode.PLAYBACK -> playbackItem!!
            Mode.ALARM -> alarmItem!!
            Mode.INFRARED -> infraredItem!!
            Mode.WHITELIGHT -> whiteLightItem!!
            Mode.LIGHT -> lightItem!!
            Mode.DRIVELIGHT -> driveLightItem!!
            Mode.GARAGELIGHT -> garageLightItem!!
            Mode.SENSOR -> sensorItem!!
            Mode.PRESETPOINT -> presetPointItem!!
            Mode.MULTICALL -> multiItem!!
            Mode.ALBUM -> albumItem!!
        }
    }

    /**
     * Returns false and leaves the list unchanged if the mode is already present. Otherwise it
     * appends and re-sorts, so the position comes from MenuItem's ordering, not from call order.
     */
    fun addMenuItem(mode: Mode): Boolean {
        if (containMode(mode)) return false
        val item = modeToMenuItem(mode)
        menuItemList.add(item)
        menuItemList.sort()
        if (AppEnv.IS_DEBUG) RaltaraLogUtils.i(TAG, "menuItemList add: $item")
        return true
    }

    /**
     * An empty list short-circuits to false; otherwise membership follows MenuItem's equality via
     * contains.
     */
    fun containMode(mode: Mode): Boolean {
        if (menuItemList.size <= 0) return false
        val modeMenuItem = modeToMenuItem(mode)
        return menuItemList.contains(modeMenuItem)
    }

    /**
     * Reads the shared item's flag even when the item is not in menuItemList.
     */
    fun isMenuItemOpened(mode: Mode): Boolean {
        val modeMenuItem = modeToMenuItem(mode)
        return modeMenuItem.isOpen()
    }

    /**
     * Both modeToMenuItem calls return the same instance; returns false when the mode was not in
     * the list, and logs only on a real removal in debug builds.
     */
    fun removeMenuItem(mode: Mode): Boolean {
        val item = modeToMenuItem(mode)
        val isRemove = menuItemList.remove(modeToMenuItem(mode))
        if (AppEnv.IS_DEBUG && isRemove) RaltaraLogUtils.i(TAG, "menuItemList remove: $item")
        return isRemove
    }

    /**
     * Returns true only when the flag actually changed. The change applies to the shared item, so
     * an item already listed updates in place and one added later keeps it.
     */
    fun updateMenuItem(mode: Mode, isOpen: Boolean): Boolean {
        val modeMenuItem = modeToMenuItem(mode)
        if (modeMenuItem.open == isOpen) return false
        modeMenuItem.open = isOpen
        return true
    }

    /**
     * Unlike updateMenuItem, an item that is already listed keeps its current open flag, because
     * this returns false before isOpen is applied. Otherwise it sets the flag, then adds and sorts
     * like addMenuItem(mode).
     */
    fun addMenuItem(mode: Mode, isOpen: Boolean): Boolean {
        val modeMenuItem = modeToMenuItem(mode)
        if (menuItemList.contains(modeMenuItem)) return false
        modeMenuItem.open = isOpen
        menuItemList.add(modeMenuItem)
        menuItemList.sort()
        if (AppEnv.IS_DEBUG) RaltaraLogUtils.i(TAG, "menuItemList add: $modeMenuItem")
        return true
    }

    companion object {
        /**
         * Log tag, used only when AppEnv.IS_DEBUG is set.
         */
        private const val TAG = "MoreFunctionMenuRepository"
    }
}
