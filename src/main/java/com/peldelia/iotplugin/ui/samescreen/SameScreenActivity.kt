/*
 * Shows several camera devices side by side in a landscape screen, where each SameScreenFragment
 * held by the fragment manager is one slot and a fragment's position in that list is the slot
 * index used throughout. On start, the device list is fetched from either the host service or the
 * plugin strategy. It is parsed from JSON and ordered as the current device first, then owned
 * devices, then shared ones, and handed to a side list adapter. Slot assignments are saved through
 * SPManager keyed by vendorDevId and restored on the next load. Tapping a list item puts that
 * device into the focused slot or the first empty one. mCurrentFocusIndex, isOpen and the flags on
 * each SameScreenDevice are the state these methods share.
 */
package com.peldelia.iotplugin.ui.samescreen

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.host.IHostService
import com.gw.lib_plugin_service.host.ProductType
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginActivitySameScreenBinding
import com.peldelia.iotplugin.entity.SameScreenDevice
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.ToastTools

import io.reactivex.Flowable

import java.io.StringReader
import java.util.ArrayList

class SameScreenActivity : BasicActivity<XtPluginActivitySameScreenBinding>() {
    /**
     * Backs the side list; its data is also the set of devices scanned for mute, talk and delete
     * state.
     */
    private var sameScreenAdapter: SameScreenAdapter? = null
    /**
     * Flipped by every listAnim call; it picks the direction of the next slide and the arrow
     * rotation.
     */
    private var isOpen = false

    /**
     * Position in the fragment list of the selected slot, set only by changeItemSelect; -1 until a
     * slot is selected.
     */
    private var mCurrentFocusIndex = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        // A throwable from the base onCreate is only logged, and the window, orientation and list
        // setup below still run.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "onCreate: " + e.message, e)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // initAdapter must run before initData, because the load callbacks call setSameScreen and
        // setNewInstance on the adapter.
        initEvent()
        initAdapter()
        initData()
        // Posted 50 ms later instead of called directly, so the bar changes run after the current
        // message finishes.
        BasicCls.handler.postDelayed({ changeStatusBarStatus() }, 50L)
    }

    private fun initEvent() {
        viewBinding.idIvBack.setOnClickListener { closeCurrentActivity() }
        viewBinding.idArrowLeftIv.setOnClickListener { listAnim() }
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBinding.idListRv.layoutManager = linearLayoutManager
        sameScreenAdapter = SameScreenAdapter()
        viewBinding.idListRv.adapter = sameScreenAdapter
        // Child clicks are only delivered for ids registered here, so the cancel button needs this
        // call to reach removeSameScreen.
        sameScreenAdapter?.addChildClickViewIds(R.id.id_cancel_tv)
        sameScreenAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val sameScreenDevice = adapter.data[position] as SameScreenDevice
            if (view.id == R.id.id_cancel_tv) {
                removeSameScreen(sameScreenDevice)
            }
        }
        // A tap fills the selected slot if any fragment is selected; otherwise it fills the first
        // empty slot. A device already on screen is not added again, and only its slot gets the
        // selection.
        sameScreenAdapter?.setOnItemClickListener { adapter, view, index ->

            val monitoringSelectCursor = getMonitoringSelectCursor()
            if (monitoringSelectCursor) {
                val sameScreenDevice = adapter.data[index] as SameScreenDevice
                if (!sameScreenDevice.isSameScreen) {
                    sameScreenDevice.isSelect = true
                    sameScreenDevice.isSameScreen = true
                    sameScreenDevice.isMute = true
                    // mCurrentFocusIndex is the selected fragment's list position; if it is -1,
                    // setSameScreen rejects it with the full-screen hint.
                    setSameScreen(sameScreenDevice, mCurrentFocusIndex)
                    sameScreenAdapter?.notifyItemChanged(index)
                    putSameScreenDevicePosition(sameScreenDevice)
                } else {
                    sameScreenDevice.isSelect = true
                    val fragmentList = supportFragmentManager.fragments
                    for (currentfragment in fragmentList) {
                        if (currentfragment is SameScreenFragment) {
                            val fragment = currentfragment as SameScreenFragment?
                            if (fragment!!.isSameInfo(sameScreenDevice)) {
                                changeItemSelect(fragment)
                                return@setOnItemClickListener
                            }
                        }
                    }
                }
                return@setOnItemClickListener
            }

            // Only reached when no slot is selected.
            val replace = getReplaceIndex()
            RaltaraLogUtils.i(TAG, "replace index:$replace")

            // Null means every SameScreenFragment already holds a device, so the item shakes and a
            // max-device toast is shown.
            if (replace == null) {
                val shakeAnimation = shakeAnimation(1)
                view.startAnimation(shakeAnimation)
                ToastTools.showToastShort(R.string.max_select_device)
                return@setOnItemClickListener
            }
            val sameScreenDevice = adapter.data[index] as SameScreenDevice
            if (!sameScreenDevice.isSameScreen) {
                sameScreenDevice.isSelect = true
                sameScreenDevice.isSameScreen = true
                sameScreenDevice.isMute = true
                setSameScreen(sameScreenDevice, replace)
                sameScreenAdapter?.notifyItemChanged(index)
                putSameScreenDevicePosition(sameScreenDevice)
            } else {
                sameScreenDevice.isSelect = true
                val fragmentList = supportFragmentManager.fragments
                for (currentfragment in fragmentList) {
                    if (currentfragment is SameScreenFragment) {
                        if (currentfragment.isSameInfo(
                                sameScreenDevice
                            )
                        ) {
                            changeItemSelect(currentfragment)
                            break
                        }
                    }
                }
            }
        }
    }


    /**
     * Fragments in the manager that are not a SameScreenFragment are skipped.
     */
    private fun getMonitoringSelectCursor(): Boolean {
        val fragmentList = supportFragmentManager.fragments
        RaltaraLogUtils.i(TAG, "fragmentList: $fragmentList")
        for ((index, itemFragment) in fragmentList.withIndex()) {
            RaltaraLogUtils.i(TAG,"itemFragment: $itemFragment")
            val fragment = itemFragment as? SameScreenFragment ?: continue
            RaltaraLogUtils.i(TAG, "getMonitoringSelectCursor index $index select ${fragment.isSelect()}")
            if (fragment.isSelect()) {
                return true
            }
        }
        return false
    }

    /**
     * The counter advances for every fragment, not only SameScreenFragments, so the result is a
     * fragment-list position that matches setSameScreen's fragmentList[index]. For example, with
     * fragments [other, filled S, empty S] it returns 2, and it returns null when no empty
     * SameScreenFragment exists.
     */
    private fun getReplaceIndex(): Int? {
        val fragmentList = supportFragmentManager.fragments
        var index = 0
        for (fragment in fragmentList) {
            if (fragment is SameScreenFragment) {
                if (!fragment.isExistSameScreenInfo()) {
                    return index
                }
            }
            index++
        }
        return null
    }

    private fun initData() {
        var textColor = ContextCompat.getColor(this, R.color.dark_c_ffffff)
        BasicTools.appImageIconColor(viewBinding.idIvBack, textColor)
        BasicTools.appImageIconColor(viewBinding.idArrowLeftIv, textColor)
        val statusBarHeight = DimensTools.getStatusBarHeight(this)
        val layoutParams = viewBinding.idTopLayout.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar below the status bar, since the screen draws under it.
        layoutParams.topMargin = statusBarHeight
        // Picks the source of the device list; both paths end in loadSameScreenDataSuccess or, on
        // failure, in a toast and closeCurrentActivity.
        if (PluginAppObj.hostJalvoVel()) {
            val mgr: IHostService? = PluginServiceMgr.getHostService()
            mgr?.getDeviceList(ArrayList<ProductType>(), object : IResultCallback {
            override fun onSuccess(code: Int, responseInfo: String?) {
            RaltaraLogUtils.d(TAG, "initData : code $code  response $responseInfo")
            // A success with an empty body is treated as a failure.
            if (TextUtils.isEmpty(responseInfo)) {
                RaltaraLogUtils.e(logTag, "initData : responseInfo $responseInfo")
                ToastTools.showToastShort(R.string.open_same_screen_fail)
                closeCurrentActivity()
                return
            }
            loadSameScreenDataSuccess(responseInfo)
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
            RaltaraLogUtils.e(logTag, "initData : errCode $errCode errMsg $errMsg")
            ToastTools.showToastShort(R.string.open_same_screen_fail)
            closeCurrentActivity()
            }

            })
        } else {
            StrategyContext.getAbstractPluginMode().getCameraList(DeviceInfoCache.getDeviceInfoEntity().accessId, DeviceInfoCache.getDeviceInfoEntity().hwDeviceId, object : IPluginAIDLResultCallback {
            override fun onSuccess(errCode: Int, errMsg: String?, response: String?) {
            RaltaraLogUtils.d(TAG, "initData : code $errCode msg $errMsg response $response")
            // This path needs both errMsg and response non-empty; either one empty counts as
            // failure even though onSuccess was called.
            if (TextUtils.isEmpty(errMsg) || TextUtils.isEmpty(response)) {
                RaltaraLogUtils.e(logTag, "initData : code $errCode msg $errMsg response $response")
                ToastTools.showToastShort(R.string.open_same_screen_fail)
                closeCurrentActivity()
                return
            }
            loadSameScreenDataSuccess(response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
            RaltaraLogUtils.e(logTag, "initData : errCode $errCode errMsg $errMsg response $response")
            ToastTools.showToastShort(R.string.open_same_screen_fail)
            closeCurrentActivity()
            }
            })
        }

    }

    private fun loadSameScreenDataSuccess(message: String?) {
        RaltaraLogUtils.d(TAG, "loadSameScreenDataSuccess message:$message")
        // A null message becomes an empty string, so it fails the JSON check below instead of
        // reaching the parser.
        val json = message ?: ""
        val jsonReader = JsonReader(StringReader(json))
        if (!JsonTools.isJsonValid(jsonReader)) {
            RaltaraLogUtils.e(logTag, "initData : is not json data")
            ToastTools.showToastShort(R.string.open_same_screen_fail)
            closeCurrentActivity()
            return
        }
        val type = object : TypeToken<List<SameScreenDeviceInfo?>?>() {
        }.type
        val list = JsonTools.jsonToEntityWithType(json, type) as List<SameScreenDeviceInfo>?
        if (list != null) {
            val orderedDevices = ArrayList<SameScreenDevice>()
            val ownedDevices = ArrayList<SameScreenDevice>()
            val sharedDevices = ArrayList<SameScreenDevice>()
            // Holder for the current device; it is created and inserted at position 0 even when no
            // entry matches, in which case its deviceInfo stays null.
            val sameScreenDevice = SameScreenDevice()
            for (info in list) {
                // An entry counts as the current device if either its vendorDevId equals the
                // cached uuid or its productSn equals the cached sn; if several match, the last
                // one is kept.
                if (info.vendorDevId == DeviceInfoCache.getDeviceInfoEntity().uuid || info.productSn == DeviceInfoCache.getDeviceInfoEntity().sn) {
                    sameScreenDevice.deviceInfo = info
                    continue
                }
                val otherDevice = SameScreenDevice()
                otherDevice.deviceInfo = info
                // The role is compared case-insensitively; any role other than owner, including
                // null, goes to the shared group.
                if ("owner".equals(info.role, ignoreCase = true)) {
                    ownedDevices.add(otherDevice)
                } else {
                    sharedDevices.add(otherDevice)
                }
            }
            orderedDevices.addAll(ownedDevices)
            orderedDevices.addAll(sharedDevices)
            // Example: input [shared X, owner Y, current Z] gives [Z, Y, X].
            orderedDevices.add(0, sameScreenDevice)
            val sameScreenDevicePositionInfo = SPManager.getSameScreenDevicePositionInfo()
            RaltaraLogUtils.i(TAG, "sameScreenDevicePositionList:$sameScreenDevicePositionInfo")
            val newList = ArrayList<SameScreenDevice>()
            // Saved entries are walked in saved order and matched to fresh devices by vendorDevId,
            // copying the saved slot index. Saved devices missing from the new list are dropped,
            // and the pruned list is written back.
            for (oldIem in sameScreenDevicePositionInfo) {
                for (newItem in orderedDevices) {
                    if (TextUtils.equals(oldIem.deviceInfo?.vendorDevId, newItem.deviceInfo?.vendorDevId)) {
                        newItem.index = oldIem.index
                        newList.add(newItem)
                        break
                    }
                }
            }
            SPManager.putSameScreenDevicePositionInfo(newList)
            // With no restored slots, up to four devices fill slots 0, 1, 2, … in list order. With
            // more than four, the side list is animated instead so the user can pick.
            if (newList.isEmpty()) {
                if (orderedDevices.size <= 4) {
                    RaltaraLogUtils.i(TAG, "multi device same screen")
                    var index = 0
                    for (device in orderedDevices) {
                        device.isSameScreen = true
                        device.index = index
                        // setSameScreen checks the index against the fragment count, so a device
                        // whose index has no fragment gets the full-screen toast instead.
                        setSameScreen(device, device.index)
                        putSameScreenDevicePosition(device)
                        index++
                    }
                } else {
                    viewBinding.idListRv.postDelayed({ listAnim() }, 100L)
                }
            } else {
                for (item in newList) {
                    item.isSameScreen = true
                    // Restored devices are placed by their saved index; they are not re-saved,
                    // since newList was just persisted.
                    setSameScreen(item, item.index)
                }
            }
            val spManager = SPManager
            // The first time this screen is shown, the side list is animated once and the flag is
            // cleared.
            if (spManager.getFirstSameScreenDevice()) {
                viewBinding.idListRv.postDelayed({ listAnim() }, 100L)
                spManager.putFirstSameScreenDevice()
            }
            if (orderedDevices.size > 0) {
                orderedDevices[0].listIndex = 0
            }
            sameScreenAdapter?.setNewInstance(orderedDevices)
        }
    }

    /**
     * Replaces any saved entry with the same vendorDevId and appends this device at the end, so
     * each device is stored at most once and the most recently placed device is last.
     */
    private fun putSameScreenDevicePosition(sameScreenDevice: SameScreenDevice) {
        val sameScreenDevicePositionList = SPManager.getSameScreenDevicePositionInfo()
        var oldSameScreenDevice: SameScreenDevice? = null
        for (tempSameScreenDevice in sameScreenDevicePositionList) {
            if (TextUtils.equals(
                    sameScreenDevice.deviceInfo?.vendorDevId,
                    tempSameScreenDevice.deviceInfo?.vendorDevId
                )
            ) {
                oldSameScreenDevice = tempSameScreenDevice
                break
            }
        }
        oldSameScreenDevice?.let { sameScreenDevicePositionList.remove(it) }
        sameScreenDevicePositionList.add(sameScreenDevice)
        SPManager.putSameScreenDevicePositionInfo(sameScreenDevicePositionList)
    }

    override fun onBackPressed() {
        // Players are stopped and released before the default back handling runs.
        removeAllDevice()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reapplies the application's configuration to these resources after getResources forced
        // its own font scale and density.
        resources.updateConfiguration(
            application.resources.configuration,
            application.resources.displayMetrics
        )
    }

    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        // Unchecked cast; the caller decides T, and the returned class is always
        // SameScreenActivityCmd.
        return SameScreenActivityCmd::class.java as Class<T>
    }

    override fun changeStatusBarStatus() {
        BarUtils.setStatusBarVisibility(this, true)
        BarUtils.transparentStatusBar(this)
        BarUtils.setNavBarVisibility(this, false)
        BarUtils.transparentNavBar(this)
    }


    override val statusBarColor: Int get() {
        return Color.TRANSPARENT
    }

    override val isCancelStatusBarHeight: Boolean get() {
        return true
    }

    override val isStatusBarDark: Boolean get() {
        return false
    }

    /**
     * Each call forces fontScale to 1 and densityDpi to the stable device density and pushes them
     * into the resources. As a result, this screen's layout ignores the user's font-size and
     * display-size settings.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        if (config.fontScale != 1f) { //非默认值
            config.fontScale = 1f
        }
        val densityDpi = res.displayMetrics.densityDpi
        if (densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
        }
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * Closing goes entirely through removeAllDevice, which releases players before the activity is
     * removed.
     */
    private fun closeCurrentActivity() {
        removeAllDevice()
    }

    private fun removeAllDevice() {
        val fragmentList = supportFragmentManager.fragments
        // Each SameScreenFragment is stopped and its player released as the fragments pass through
        // the stream. Non-SameScreen fragments pass through untouched.
        Flowable.fromIterable(fragmentList)
            .flatMap { t ->
                if (t is SameScreenFragment) {
                    t.stop()
                    t.playerRelease()
                }
                Flowable.just(t)
            }
            .compose(RxCompose.flowTransformer())
            .subscribe(object : BasicSubscriber<Fragment?>() {
                // The orientation is reset and the activity removed only once every fragment has
                // been handled.
                override fun onComplete() {
                    super.onComplete()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ActivityManager.getInstance().removeActivity(this@SameScreenActivity)
                }
            })
    }


    /**
     * Mutes only the first unmuted device in the list, through its fragment, then stops. If every
     * device is muted, nothing happens.
     */
    fun closeOpenSoundMonitoring() {
        val sameScreenDeviceList =
            sameScreenAdapter?.data ?: ArrayList()
        for (tempSameScreenDevice in sameScreenDeviceList) {
            if (tempSameScreenDevice.isMute) {
                continue
            }
            val fragmentList = supportFragmentManager.fragments
            for (currentfragment in fragmentList) {
                if (currentfragment is SameScreenFragment) {
                    if (currentfragment.isSameInfo(tempSameScreenDevice)) {
                        currentfragment.deviceMute(true, false)
                        break
                    }
                }
            }
            break
        }
    }

    /**
     * True if any device in the list is unmuted; an empty or missing list gives false.
     */
    fun currentOpenSoundMonitoring(): Boolean {
        val sameScreenDeviceList = sameScreenAdapter?.data ?: ArrayList()
        for (device in sameScreenDeviceList) {
            if (!device.isMute) {
                return true
            }
        }
        return false
    }

    /**
     * True if any device in the list is talking; an empty or missing list gives false.
     */
    fun currentOpenTalkMonitoring(): Boolean {
        val sameScreenDeviceList = sameScreenAdapter?.data ?: ArrayList()
        for (device in sameScreenDeviceList) {
            if (device.isTalking) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the device's flags, stops its fragment and wipes that slot's data, then removes its
     * saved position. A device with no matching fragment still has its flags and saved entry
     * cleared.
     */
    fun removeSameScreen(sameScreenDevice: SameScreenDevice) {
        sameScreenDevice.isSameScreen = false
        sameScreenDevice.isSelect = false
        sameScreenDevice.isMute = true
        val fragmentList = supportFragmentManager.fragments
        for (currentfragment in fragmentList) {
            if (currentfragment is SameScreenFragment) {
                val fragment = currentfragment as SameScreenFragment?
                if (fragment!!.isSameInfo(sameScreenDevice)) {
                    RaltaraLogUtils.i(TAG, "sameScreenDevice index " +  sameScreenDevice.index + " vendorDevId " + sameScreenDevice.deviceInfo?.vendorDevId)
                    fragment.stop()
                    fragment.removeMonitoringData()
                    // Focus moves to the slot just emptied, so the next list tap fills it.
                    changeItemSelect(fragment)
                    break
                }
            }
        }
        val sameScreenDevicePositionList = SPManager.getSameScreenDevicePositionInfo()
        var oldSameScreenDevice: SameScreenDevice? = null
        for (tempSameScreenDevice in sameScreenDevicePositionList) {
            if (TextUtils.equals(
                    sameScreenDevice.deviceInfo?.vendorDevId,
                    tempSameScreenDevice.deviceInfo?.vendorDevId
                )
            ) {
                oldSameScreenDevice = tempSameScreenDevice
                break
            }
        }
        oldSameScreenDevice?.let {
            sameScreenDevicePositionList.remove(it)
        }
        SPManager.putSameScreenDevicePositionInfo(sameScreenDevicePositionList)
        val sameScreenDeviceList =
            sameScreenAdapter?.data
        // The item is looked up by list equality; if it is not found, no row is refreshed.
        val indexOf =
            sameScreenDeviceList?.indexOf(sameScreenDevice) ?: -1
        if (indexOf >= 0) {
            sameScreenAdapter?.notifyItemChanged(indexOf)
        }
    }

    /**
     * index is a fragment-list position. Out-of-range values, including -1, show the full-screen
     * hint and leave the device's index unchanged.
     */
    private fun setSameScreen(sameScreenDevice: SameScreenDevice, index: Int) {
        RaltaraLogUtils.i(TAG, "setSameScreen ")
        val fragmentList = supportFragmentManager.fragments
        if (index < 0 || index >= fragmentList.size) {
            ToastTools.showToastShort(R.string.same_screen_full_hint)
            return
        }
        sameScreenDevice.index = index
        // If the fragment at this position is not a SameScreenFragment, nothing is shown in it,
        // but the device's index is already set.
        fragmentList[index].let {
            if (it is SameScreenFragment) {
                it.changeSameScreenInfo(sameScreenDevice)
            }
        }
        // After a slot is filled, selection moves to the next empty slot; if none is left,
        // autoFocus may slide the list.
        autoFocus()
        sameScreenAdapter?.notifyDataSetChanged()
    }

    /**
     * Selects exactly the SameScreenFragment equal to the argument and deselects all others. If
     * the argument is not in the list, all are deselected and mCurrentFocusIndex keeps its old
     * value.
     */
    fun changeItemSelect(fragment: SameScreenFragment) {
        val fragmentList = supportFragmentManager.fragments
        for (index in fragmentList.indices) {
            val tempFragment = fragmentList[index]
            if (tempFragment is SameScreenFragment) {
                tempFragment.changeSelect(tempFragment == fragment)
                if (tempFragment == fragment) {
                    mCurrentFocusIndex = index
                }
            }
        }
        RaltaraLogUtils.i(TAG, "changeItemSelect currentFocusIndex:$mCurrentFocusIndex")
        sameScreenAdapter?.notifyDataSetChanged()
    }

    /**
     * Selects the first SameScreenFragment without a device. When every slot is filled and isOpen
     * is true, it calls listAnim instead.
     */
    private fun autoFocus() {
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment is SameScreenFragment) {
                if (!fragment.isExistSameScreenInfo()) {
                    changeItemSelect(fragment)
                    return
                }
            }
        }
        if (isOpen) {
            listAnim()
        }
    }


    /**
     * Passes the status value unchanged to every SameScreenFragment.
     */
    fun networkStatusChange(netStatus: Int) {
        RaltaraLogUtils.i(TAG, "networkStatusChange")
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment is SameScreenFragment) {
                fragment.networkStatusChange(netStatus)
            }
        }
    }

    fun onDeviceDelete(deviceId: String, deleteType: String) {
        RaltaraLogUtils.i(TAG, "onDeviceDelete deviceId:" + BasicTools.getPrivateMsg(deviceId))
        val sameScreenDeviceList = sameScreenAdapter?.data ?: ArrayList()
        for (sameScreenDevice in sameScreenDeviceList) {
            val deviceInfo = sameScreenDevice.deviceInfo
            // Every item is recomputed, so a flag set by an earlier delete is cleared unless this
            // id matches again. The match compares the given id to the decimal form of
            // vendorDevId.
            sameScreenDevice.isDelete = TextUtils.equals(
                deviceId, DeviceTools.getDecimalDeviceId(
                    deviceInfo?.vendorDevId
                )
            )
        }
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment is SameScreenFragment) {
                fragment.onDeviceDelete(deviceId)
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Failures in saving or restoring state are logged rather than thrown.
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "onSaveInstanceState: " + e.message, e)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Throwable) {
            RaltaraLogUtils.e(logTag, "onRestoreInstanceState: " + e.message, e)
        }
    }

    /**
     * Swings the view about its center between -20 and +20 degrees. CycleInterpolator(counts)
     * gives counts full swings per 500 ms run, and repeatCount 1 plays it twice; counts = 1 means
     * two swings over 1 s, ending at 0.
     */
    fun shakeAnimation(counts: Int): Animation? {
        val translateAnimation = RotateAnimation(
            0f, 20f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.repeatCount = 1
        translateAnimation.duration = 500
        return translateAnimation
    }

    private fun listAnim() {
        // The offset is the list's measured width; before layout this is 0, and the animation then
        // moves nothing.
        val listWidth = viewBinding.idListRv.measuredWidth
        // Example with width 300: while isOpen is false, the panel goes from 0 to -300 and isOpen
        // becomes true; the next call goes from -300 back to 0 and sets it false.
        val startX = if (isOpen) -listWidth else 0
        val toX = if (isOpen) 0 else -listWidth
        RaltaraLogUtils.i(TAG, "listAnim : listWidth $listWidth startX $startX toX $toX")
        // The arrow faces one way or the other based on the value of isOpen before this call
        // toggles it.
        if (isOpen) viewBinding.idArrowLeftIv.rotationY = 180f else viewBinding.idArrowLeftIv.rotationY = 0f
        val animator = ObjectAnimator.ofFloat(viewBinding.idListLayout, "translationX", startX.toFloat(), toX.toFloat())
        animator.duration = 500
        animator.interpolator = OvershootInterpolator()
        animator.start()
        // Toggled immediately, not when the animation ends, so a second call during the 500 ms run
        // picks the opposite direction.
        isOpen = !isOpen
    }

    companion object {
        fun startActivity(context: Context?) {
            // A null context only logs; nothing is started.
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, SameScreenActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        const val TAG = "SameScreenActivity"
    }
}
