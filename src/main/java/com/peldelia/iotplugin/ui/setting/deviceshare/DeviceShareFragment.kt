/*
 * Shows the device sharing settings: a row that opens the host's share-user page and, when the
 * device has the PRO_WRITABLE_PERMISSION ability, switches for the talk, PTZ, playback, watch and
 * config permissions. All five switches are driven by one Int mask wrapped in PermissionBits. The
 * mask comes from a device read when online, from DeviceManager.modelInfo when offline, or from
 * the value just written after a successful write. Each of these paths ends in initSettingStatus,
 * which rebuilds permissionBits and redraws the switches. Toggling a switch flips one bit in the
 * current mask and writes the whole mask, and any read or write error marks every row as a load
 * failure.
 */
package com.peldelia.iotplugin.ui.setting.deviceshare

import androidx.constraintlayout.widget.ConstraintLayout
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits.PermissionFunc
import com.gw.lib_plugin_service.entity.PageParam
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.widget.SwitchView

class DeviceShareFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    companion object {
        private const val TAG = "DeviceShareFragment"
    }


    /**
     * Current permission mask, null until the first initSettingStatus call and replaced with a new
     * instance on each call.
     */
    private var permissionBits: PermissionBits? = null

    /**
     * Fills the base class's list in display order. Without the PRO_WRITABLE_PERMISSION ability
     * only the share-user row is added, so the adapter lookups in initSettingStatus find nothing
     * and skip every switch.
     */
    private fun initSettingList() {
        list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_OPTION_SHARE_USER_MANAGER,
            2,
            getString(R.string.device_share), false))
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_WRITABLE_PERMISSION)) {
            // 设备支持权限写入时才显示高级权限
            list.add(SettingItemEntity(0, getString(R.string.string_AA0236), false))
            // The realtime-monitor row starts on and disabled. initSettingStatus never updates it,
            // so it stays that way until setSwitchDisable marks every row as failed.
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_REALTIME,
                3,
                getString(R.string.string_AA0237), true
            ).apply { switchStatus = SwitchView.SwitchViewStatus.SWITCH_ON;enabled = false })
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_TALK,
                3,
                getString(R.string.speaker), true))
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_PTZ,
                3,
                getString(R.string.string_AA0032), false))
            list.add(SettingItemEntity(0, getString(R.string.string_AA0238), false))
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_PLAYBACK_PLAYBACK,
                3,
                getString(R.string.playback), false))
            list.add(SettingItemEntity(0, getString(R.string.string_AA0239), false))
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_WATCH,
                3,
                getString(R.string.housekeeping_record), true))
            list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_CONFIG,
                3,
                getString(R.string.string_AA0240), false))
        }
    }

    /**
     * Rebuilds permissionBits from bits, then sets each of the five permission rows from its bit
     * and enables it. For example, bits 0b100110 (38) turns talk, PTZ and config on and playback
     * and watch off. Rows not in the list are skipped by ?.run, and one notifyDataSetChanged
     * redraws everything.
     */
    internal fun initSettingStatus(bits: Int) {
        RaltaraLogUtils.i(TAG, "initSettingStatus: bits: ${Integer.toBinaryString(bits)}")
        permissionBits = PermissionBits(bits)
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_TALK)
            ?.run {
                // permissionBits!! cannot fail in these blocks because the field was assigned just
                // above.
                RaltaraLogUtils.i(TAG,
                    "initSettingStatus: TALK: ${permissionBits!!.hasPermission(PermissionFunc.TALK)}")
                switchStatus =
                    DeviceModelTools.getSwitchStatus(permissionBits!!.hasPermission(PermissionFunc.TALK))
                enabled = true
            }
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_PTZ)
            ?.run {
                RaltaraLogUtils.i(TAG,
                    "initSettingStatus: PTZ: ${permissionBits!!.hasPermission(PermissionFunc.PTZ)}")
                switchStatus =
                    DeviceModelTools.getSwitchStatus(permissionBits!!.hasPermission(PermissionFunc.PTZ))
                enabled = true
            }
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_PLAYBACK_PLAYBACK)
            ?.run {
                RaltaraLogUtils.i(TAG,
                    "initSettingStatus: PLAYBACK: ${permissionBits!!.hasPermission(PermissionFunc.PLAYBACK)}")
                switchStatus =
                    DeviceModelTools.getSwitchStatus(permissionBits!!.hasPermission(PermissionFunc.PLAYBACK))
                enabled = true
            }
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_WATCH)
            ?.run {
                RaltaraLogUtils.i(TAG,
                    "initSettingStatus: WATCH: ${permissionBits!!.hasPermission(PermissionFunc.WATCH)}")
                switchStatus =
                    DeviceModelTools.getSwitchStatus(permissionBits!!.hasPermission(PermissionFunc.WATCH))
                enabled = true
            }
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_CONFIG)
            ?.run {
                RaltaraLogUtils.i(TAG,
                    "initSettingStatus: CONFIG: ${permissionBits!!.hasPermission(PermissionFunc.CONFIG)}")
                switchStatus =
                    DeviceModelTools.getSwitchStatus(permissionBits!!.hasPermission(PermissionFunc.CONFIG))
                enabled = true
            }
        adapter.notifyDataSetChanged()
    }

    /**
     * Disables every row in the list, including the titles and the share-user row, and shows each
     * as a load failure; permissionBits is left as it was.
     */
    internal fun setSwitchDisable() {
        list.forEach {
            it.enabled = false
            it.switchStatus = SwitchView.SwitchViewStatus.SWITCH_LOAD_FAILURE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Writes the full mask. On success the rows are redrawn from the value that was written, not
     * re-read from the device; on error every row is marked failed.
     */
    private fun writeDevicePermission(setVal: Int) {
        DeviceWriteModel.INSTANCE.writeDevicePermissions(setVal, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onStart() {}

            override fun onSuccess() {
                RaltaraLogUtils.i(TAG, "onSuccess: $setVal")
                initSettingStatus(setVal)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.i(TAG, "onError: $errorCode, $errorMsg")
                setSwitchDisable()
            }

        })

    }


    /**
     * The list must be filled before updateAdvancedPermission runs, because initSettingStatus
     * looks the rows up in the adapter.
     */
    override fun initData() {
        initSettingList()
        updateAdvancedPermission(DeviceTools.sdkIsOnline)
        // Sets the list's top margin, used when its top constraint target is gone, to dp_8. If the
        // params are not ConstraintLayout params or there is no context, nothing changes.
        val layoutParams = viewBinding.rvSetting.layoutParams as? ConstraintLayout.LayoutParams
        context?.resources?.getDimensionPixelSize(R.dimen.dp_8)?.let { layoutParams?.goneTopMargin = it }
    }

    /**
     * Only the share-user row opens a page; other jump rows get just the base handling.
     */
    override fun onJumpItemClick(item: SettingItemEntity) {
        super.onJumpItemClick(item)
        if (item.settingType == SettingItemEntity.SettingType.TYPE_OPTION_SHARE_USER_MANAGER) {
            // 跳转到分享列表页
            if (PluginAppObj.hostSmartHome()){
                // In a smart home host, the page is opened through the current plugin mode, using
                // the cached device's accessId and hwDeviceId.
                DeviceInfoCache.apply {
                    StrategyContext.getAbstractPluginMode().openHostViewPage(deviceInfoEntity.accessId
                        , deviceInfoEntity.hwDeviceId, 10009,"",null)
                }
            }else{
                // Otherwise the host service opens its device share page for the cached device id.
                // The result callbacks do nothing, and if there is no host service nothing is
                // opened.
                PluginServiceMgr.getHostService()?.openHostPage(
                    PageParam("page_device_share", DeviceInfoCache.deviceId), object : IResultCallback {
                        override fun onSuccess(code: Int, responseInfo: String?) {

                        }

                        override fun onFailed(code: Int, errorMsg: String?) {

                        }
                    })
            }
        }
    }

    /**
     * Maps the tapped row to its PermissionFunc and sets that bit in permissionBits from the
     * item's switch status, then writes the resulting whole mask. isEnabled is true only when
     * DeviceModelTools.getSettingEnableValue returns 1 for that status.
     */
    override fun onSwitchClick(item: SettingItemEntity) {
        super.onSwitchClick(item)
        RaltaraLogUtils.i(TAG, "onSwitchClick: $item, permissionBits: $permissionBits")
        val enableValue = DeviceModelTools.getSettingEnableValue(item.switchStatus)
        val isEnabled = enableValue == 1
        val newBit = when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_TALK -> {
                permissionBits?.setPermission(PermissionFunc.TALK, isEnabled) ?: 0

            }

            SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_MONITOR_PTZ -> {
                permissionBits?.setPermission(PermissionFunc.PTZ, isEnabled) ?: 0

            }

            SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_PLAYBACK_PLAYBACK -> {
                permissionBits?.setPermission(PermissionFunc.PLAYBACK, isEnabled) ?: 0
            }

            SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_WATCH -> {
                permissionBits?.setPermission(PermissionFunc.WATCH, isEnabled) ?: 0
            }

            SettingItemEntity.SettingType.TYPE_SHARE_DEVICE_CONTROL_CONFIG -> {
                permissionBits?.setPermission(PermissionFunc.CONFIG, isEnabled) ?: 0
            }

            else -> 0
        }
        writeDevicePermission(newBit)

    }

    // 权限
    fun updateAdvancedPermission(isOnline: Boolean) {
        // Called from initData and, through DeviceShareCmd, on each app link state change. When
        // online, each call creates and observes a new StateLiveData with this fragment as
        // lifecycle owner, then hands it to DeviceReadModel.loadDevicePermissions. The value's
        // setVal goes to initSettingStatus, and an error disables all rows.
        if (isOnline) {
            StateLiveData<ProWritable.WriteIntValue>().apply {
                observe(this@DeviceShareFragment, object : StateObserver<ProWritable.WriteIntValue>() {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        setSwitchDisable()
                    }

                    override fun onDataChange(data: ProWritable.WriteIntValue) {
                        super.onDataChange(data)
                        val enableValue = data.setVal

                        initSettingStatus(enableValue)
                    }


                })
                DeviceReadModel.INSTANCE.loadDevicePermissions(this)
            }
        } else {
            //离线时使用本地模型数据
            val modelInfo = DeviceManager.modelInfo
            // Without a model there is no mask to show, so every row is marked failed.
            if (modelInfo != null) {

                // The update is posted to the list view's message queue instead of running inline,
                // so it runs after the work already queued there.
                viewBinding.rvSetting.post {
                    initSettingStatus(modelInfo.getWritable().permission.setVal)
                }

            } else {
                setSwitchDisable()
            }
        }
    }

    /**
     * Names DeviceShareCmd, whose constructor takes a DeviceShareFragment, as this page's command
     * class.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return DeviceShareCmd::class.java as? Class<T>
    }
}
