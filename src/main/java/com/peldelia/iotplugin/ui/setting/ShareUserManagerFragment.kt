/*
 * Builds a device-sharing settings list: one entry opens the host's share-user page, and when the
 * device has the writable-permission ability, a fixed base-permission switch and an
 * advanced-permission switch follow. initData builds the list, then sets the advanced switch from
 * a live device read when the SDK is online, or from cached model info otherwise. Toggling the
 * advanced switch writes the chosen value to the device. updateAdvancedPermission lets outside
 * callers enable or disable that switch after setup.
 */
package com.peldelia.iotplugin.ui.setting

import androidx.constraintlayout.widget.ConstraintLayout
import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.entity.PageParam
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
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.SwitchView

class ShareUserManagerFragment :
    BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {


    /**
     * Appends rows in display order: share entry first, then the permission header and both
     * switches only if the ability check passes. Later code reaches the advanced row through safe
     * calls on adapter.getItem, so a list without it is tolerated there.
     */
    private fun initList() {
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_SHARE_USER_MANAGER,
                2, getString(R.string.device_share), false
            )
        )
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_WRITABLE_PERMISSION)) {
            list.add(
                SettingItemEntity(
                    0,
                    getString(R.string.visitors_permissions),
                    false
                )
            )
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_SHARE_BASE_PERMISSIONS,
                    3,
                    getString(R.string.base_permission_title),
                    getString(R.string.base_permission_hint),
                    true
                ).apply {
                    // The base-permission row is shown ON but disabled; onItemDisableClick below
                    // answers taps on this type with the base-permission tip.
                    switchStatus = SwitchView.SwitchViewStatus.SWITCH_ON
                    enabled = false
                    isDisabledChangeAlpha = false
                })

            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS,
                    3,
                    getString(R.string.advanced_permission_title),
                    getString(R.string.advanced_permission_hint),
                    false
                ))


        }
    }

    /**
     * Writes setVal to the device. The success and error callbacks make the same switchItemStatus
     * call on the advanced row, so the adapter is notified whether or not the write succeeds.
     */
    private fun writeDevicePermission(setVal: Int) {
        DeviceWriteModel.INSTANCE.writeDevicePermissions(
            setVal,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)
                }

                override fun onSuccess() {
                    adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)
                }

            }
        )

    }

    override fun initData() {
        initList()
        if (DeviceTools.getSdkIsOnline()) {
            // A fresh LiveData is observed with this fragment as lifecycle owner before the load
            // is started, so the read result reaches onDataChange or onError.
            val proWritableLiveData = StateLiveData<ProWritable.WriteIntValue>()
            proWritableLiveData.observe(this, object : StateObserver<ProWritable.WriteIntValue>() {
                override fun onDataChange(data: ProWritable.WriteIntValue) {
                    super.onDataChange(data)
                    // Any positive setVal counts as enabled: 1 gives getSwitchStatus(true), while
                    // 0 or a negative value gives getSwitchStatus(false).
                    val switchType = DeviceModelTools.getSwitchStatus(data.setVal > 0)
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS,
                        switchType
                    )
                }

                // On a failed read the row is disabled and shows the load-failure state, so later
                // taps go to onItemDisableClick and show the offline tip instead of writing.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)?.enabled =
                        false
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS,
                        SwitchView.SwitchViewStatus.SWITCH_LOAD_FAILURE
                    )
                }
            })
            DeviceReadModel.INSTANCE.loadDevicePermissions(proWritableLiveData)
        } else {
            // Offline, the advanced row is always disabled; its status comes only from cached
            // model info, or falls back to OFF when there is none.
            adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)?.enabled =
                false
            val modelInfo = DeviceManager.getModelInfo()
            if (modelInfo != null) {
                // Posting queues the update on the RecyclerView's message queue, so it runs after
                // work already pending there rather than right away.
                viewBinding.rvSetting.post {
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS,
                        DeviceModelTools.getSwitchStatus(modelInfo.writable.permission.setVal)
                    )
                }
            } else {
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS,
                    SwitchView.SwitchViewStatus.SWITCH_OFF
                )
            }

        }
        (viewBinding.rvSetting.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // goneTopMargin only takes effect when the view the list is constrained to is GONE.
            // The !! assumes the fragment has a context at this point.
            goneTopMargin =
                context?.resources?.getDimensionPixelSize(R.dimen.dp_8)!!
        }
    }

    /**
     * Returns ShareUseManagerCmd's class for whatever T is requested.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return ShareUseManagerCmd::class.java as Class<T>
    }

    override fun onItemDisableClick(
        group: SettingItemEntity?,
        item: SettingItemEntity
    ) {
        super.onItemDisableClick(group, item)
        // Picks the toast by row type; other disabled rows only get the base-class handling.
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS -> {
                ToastTools.showToastLong(R.string.tip_device_offline)
            }

            SettingItemEntity.SettingType.TYPE_SHARE_BASE_PERMISSIONS -> {
                ToastTools.showToastLong(R.string.tip_base_permission)
            }

            else -> {}
        }
    }


    override fun onJumpItemClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_OPTION_SHARE_USER_MANAGER -> {
                //分享用户管理
                if (PluginAppObj.hostSmartHome()) {
                    StrategyContext.getAbstractPluginMode().openHostViewPage(
                        DeviceInfoCache.getDeviceInfoEntity().accessId,
                        DeviceInfoCache.getDeviceInfoEntity().hwDeviceId,
                        10009, "", null
                    )
                } else {
                    PluginServiceMgr.getHostService()?.openHostPage(
                        PageParam(
                            "page_device_share",
                            DeviceInfoCache.getDeviceId()
                        ), object : IResultCallback {
                            override fun onFailed(code: Int, errorMsg: String?) {
                            }

                            override fun onSuccess(code: Int, responseInfo: String?) {
                            }
                        }
                    )
                }

            }

            else -> {}
        }
    }

    override fun onSwitchClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS -> {
                // The row's current switchStatus is turned into the integer that
                // writeDevicePermission sends to the device.
                val settingEnableValue =
                    DeviceModelTools.getSettingEnableValue(item.switchStatus)
                writeDevicePermission(settingEnableValue)
            }

            else -> {}
        }
    }

    /**
     * Sets the advanced row's enabled flag (no effect if the row is absent) and asks the adapter
     * to redraw that type.
     */
    fun updateAdvancedPermission(enable: Boolean) {
        adapter.getItem(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)?.enabled =
            enable
        adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_SHARE_ADVANCED_PERMISSIONS)
    }
}
