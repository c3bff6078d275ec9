/*
 * initData builds the rows with initList, fills them from DeviceManager.modelInfo through
 * refreshFromModel and, while the SDK is online, asks the server for the earthquake config. Rows
 * are found by their setting type. The public refresh methods, setDeviceOffLine and
 * getFourCardTitle change rows' content or enabled flag in the shared list and redraw them through
 * the adapter. onJumpItemClick maps the tapped row's type to its page, and getCmdObjClazz names
 * SettingFragmentCmd as the command class bound to this page.
 */
package com.peldelia.iotplugin.ui.setting

import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.EarthQuakeData
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.alarmled.AlarmLedFragment
import com.peldelia.iotplugin.ui.setting.audio.AudioFragment
import com.peldelia.iotplugin.ui.setting.audio.VoiceRemindFragment
import com.peldelia.iotplugin.ui.setting.autocruise.AutoCruiseFragment
import com.peldelia.iotplugin.ui.setting.autowhitelight.AutoLightFragment
import com.peldelia.iotplugin.ui.setting.earthquake.EarthQuakeFragment
import com.peldelia.iotplugin.ui.setting.gesture.GestureFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingFragment
import com.peldelia.iotplugin.ui.setting.linkagetrace.LinkageTraceFragment
import com.peldelia.iotplugin.ui.setting.shutdown.ShutDownFragment
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * 设备设置首页：the device's name, then one row per setting page. The rows show the current state the device model holds
 * (on/off, volume, earthquake warning), and the commands of the pages behind them refresh these
 * rows through SettingFragmentCmd when the state changes there.
 */
class SettingFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    companion object {
        private const val TAG = "SettingFragment"
    }

    /**
     * Created on first use and scoped to this fragment by ViewModelProvider(this), so
     * getFourCardTitle and refreshEarthQuakeInfo share one SettingModel.
     */
    private val settingModel by lazy {
        ViewModelProvider(this)[SettingModel::class.java]
    }

    override fun initData() {
        // The rows must exist before refreshFromModel writes into them; passing false keeps
        // initList from calling refreshFromModel itself, so it runs once here rather than twice.
        initList(false)
        refreshFromModel()
        // The earthquake row needs the server's config, which only an online device can use.
        if (DeviceTools.sdkIsOnline) {
            refreshEarthQuakeInfo()
        }
    }

    /**
     * The cast is unchecked: T is whatever the caller names, and the class returned is always
     * SettingFragmentCmd.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return SettingFragmentCmd::class.java as Class<T>
    }

    /**
     * Builds the rows. With isRefresh the rows are rebuilt in place (the adapter holds this same
     * list), e.g. after the device's abilities changed; refreshAdapter then shows them.
     */
    fun initList(isRefresh: Boolean) {
        RaltaraLogUtils.i(TAG, "initList isRefresh $isRefresh")
        // Clearing first keeps a rebuild from appending a second copy of every row: a non-4G
        // device ends up with 18 entries and a 4G device with 19.
        list.clear()
        list.add(SettingItemEntity(1, "", false))
        // The device's name heads the list, as the owner or a shared user sees it.
        val deviceName = DeviceInfoCache.getDeviceInfoEntity().deviceName
        list.add(
            if (DeviceInfoCache.isOwner()) {
                OwnerDeviceNameEntity(false, SettingItemEntity.SettingType.TYPE_BASIC_DEVICE_NAME, deviceName, false)
            } else {
                PermissionDeviceNameEntity(SettingItemEntity.SettingType.TYPE_BASIC_DEVICE_NAME, deviceName, false)
            }
        )
        list.add(SettingItemEntity(1, "", false))
        // On a 4G device the cloud row gets false as its last argument and the 4G row follows it;
        // otherwise it gets true and there is no 4G row.
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_CLOUD_SERVICE, 2,
                getString(ResourceIds.string.cloud_service), !BasicCls.is4GDevice()
            )
        )
        if (BasicCls.is4GDevice()) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_FOUR_G_SERVICE, 2,
                    getString(ResourceIds.string.four_g), false
                )
            )
        }
        list.add(SettingItemEntity(1, "", false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING, 2,
                getString(ResourceIds.string.housekeeping_record), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_SOUND_REMIND, 2,
                getString(ResourceIds.string.voice_remind), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE, 2,
                getString(ResourceIds.string.setting_linkage_trace), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_AUTO_CRUISE, 2,
                getString(ResourceIds.string.setting_auto_cruise), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_GESTURE, 2,
                getString(ResourceIds.string.gesture_setting), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_AUTO_WHITE_LIGHT, 2,
                getString(ResourceIds.string.white_light_setting), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_WARNING_LED, 2,
                getString(ResourceIds.string.alarm_white_light), false
            )
        )
        list.add(SettingItemEntity(1, "", false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_DEVICE_SOUND, 2,
                getString(ResourceIds.string.setting_device_volume), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_STORAGE, 2,
                getString(ResourceIds.string.storage_management), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_DVR, 2,
                getString(ResourceIds.string.setting_dvr), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_TURN_ON, 2,
                getString(ResourceIds.string.device_timed_shut_down), true
            )
        )
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.EARLY_WARNING, 2,
                getString(ResourceIds.string.setting_earthquake_warning), false
            )
        )
        if (isRefresh) {
            // A rebuild creates new entries with empty content, so the model's states are written
            // back in. The first call skips this because initData calls refreshFromModel right
            // after.
            refreshFromModel()
        }
    }

    /**
     * Fills the rows' states from the cached device model; missing values leave a row's text empty.
     */
    private fun refreshFromModel() {
        val writable = DeviceManager.modelInfo?.writable
        // Volume comes from the same audioParam as the voice reminder switch. The DVR, gesture,
        // cruise, white light, cloud and earthquake rows are not filled here and wait for their
        // own refresh calls.
        writable?.guardParm?.param?.enable?.let { refreshHousekeepingStatus(it) }
        writable?.audioParam?.param?.soundTipEn?.let { refreshVoiceStatus(it) }
        writable?.linkageTrace?.param?.enable?.let { refreshLinkedageTrace(it) }
        writable?.audioParam?.param?.volume?.let { setDeviceVolume(it) }
    }

    /**
     * Only 1 reads as opened; 0 and any other value, e.g. 2, read as closed.
     */
    private fun statusText(enabled: Int): String =
        getString(if (enabled == 1) ResourceIds.string.opened else ResourceIds.string.closed)

    fun refreshCloudStorageStatus() {
        RaltaraLogUtils.i(TAG, "refreshCloudStorageStatus")
        // No content is set here; the row is only redrawn, so it shows whatever its item already
        // holds.
        adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_CLOUD_SERVICE)
    }

    fun refreshLinkedageTrace(enabled: Int) {
        // Like the other Int refreshers below, finds the row by setting type and replaces its
        // content with statusText's word.
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE, statusText(enabled))
    }

    fun refreshDvrStatus(enabled: Int) {
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_DVR, statusText(enabled))
    }

    fun refreshGestureStatus(enabled: Int) {
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_GESTURE, statusText(enabled))
    }

    fun refreshAutoCruise(enabled: Int) {
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_AUTO_CRUISE, statusText(enabled))
    }

    fun refreshHousekeepingStatus(enabled: Int) {
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING, statusText(enabled))
    }

    fun refreshVoiceStatus(enabled: Int) {
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_OPTION_SOUND_REMIND, statusText(enabled))
    }

    /**
     * The 4G row shows the SIM card's operator; with isRefresh the card info is asked again.
     */
    fun getFourCardTitle(isRefresh: Boolean) {
        // Non-4G devices have no 4G row, so nothing is requested or redrawn for them.
        if (!BasicCls.is4GDevice()) return
        RaltaraLogUtils.i(TAG, "getFourCardTitle isRefresh $isRefresh")
        if (isRefresh) {
            // Both ICCIDs from the device cache are sent. The redraw below runs right after the
            // request is made, and also when isRefresh is false.
            settingModel.getSimCardInfo(this, DeviceInfoCache.getDeviceIccId(), DeviceInfoCache.getDeviceIccId2())
        }
        adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_FOUR_G_SERVICE)
    }

    /**
     * Unlike the Int refreshers, this takes the switch state: only SWITCH_ON reads as opened, and
     * any other status reads as closed.
     */
    fun onAutoWhiteLight(status: SwitchView.SwitchViewStatus) {
        adapter.setItemContent(
            SettingItemEntity.SettingType.TYPE_AUTO_WHITE_LIGHT,
            getString(if (status == SwitchView.SwitchViewStatus.SWITCH_ON) ResourceIds.string.opened else ResourceIds.string.closed)
        )
    }

    fun setDeviceVolume(progress: Int) {
        // The progress is shown as a percent; for example, 45 becomes "45%".
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_OPTION_DEVICE_SOUND, "$progress%")
    }

    /**
     * Offline devices cannot take settings: every row but the cloud service is disabled.
     */
    fun setDeviceOffLine() {
        RaltaraLogUtils.i(TAG, "setDeviceOffLine")
        // Rows stay disabled until initList builds new entries, since nothing here turns them back
        // on.
        for (item in list) {
            // Entries without a setting type are skipped and keep their flag.
            val type = item.settingType ?: continue
            if (type == SettingItemEntity.SettingType.TYPE_CLOUD_SERVICE) continue
            item.enabled = false
        }
        // One full redraw after the loop, since many rows may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows whether the earthquake warning is on, from the server's config, and keeps that config for the
     * earthquake page.
     */
    fun refreshEarthQuakeInfo() {
        // The answer arrives through the observer. A null body changes nothing, so the row and the
        // cached config keep their earlier values.
        settingModel.earthquakeConfig(this, object : HttpResultObserver<EarthQuakeData?>() {
            override fun onSuccessEntity(data: EarthQuakeData?) {
                super.onSuccessEntity(data)
                data?.let {
                    // Stored in DeviceInfoCache.earthQuakeData, where it outlives this page and is
                    // there for the earthquake page opened from this row.
                    DeviceInfoCache.earthQuakeData = it
                    adapter.setItemContent(SettingItemEntity.SettingType.EARLY_WARNING, statusText(it.enable))
                }
            }
        })
    }

    override fun onJumpItemClick(item: SettingItemEntity) {
        super.onJumpItemClick(item)
        // Each row type opens its own page, titled with the same string resource the row shows.
        // The cloud service opens an activity instead of a fragment. Types without a branch, such
        // as the device name, 4G and DVR rows, are only logged here.
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_CLOUD_SERVICE -> CloudServiceSetActivity.startActivity(context)
            SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING ->
                startFragment(HousekeepingFragment(), ResourceIds.string.housekeeping_record)
            SettingItemEntity.SettingType.TYPE_OPTION_SOUND_REMIND ->
                startFragment(VoiceRemindFragment(), ResourceIds.string.voice_remind)
            SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE ->
                startFragment(LinkageTraceFragment(), ResourceIds.string.setting_linkage_trace)
            SettingItemEntity.SettingType.TYPE_AUTO_CRUISE ->
                startFragment(AutoCruiseFragment(), ResourceIds.string.setting_auto_cruise)
            SettingItemEntity.SettingType.TYPE_GESTURE ->
                startFragment(GestureFragment(), ResourceIds.string.gesture_setting)
            SettingItemEntity.SettingType.TYPE_AUTO_WHITE_LIGHT ->
                startFragment(AutoLightFragment(), ResourceIds.string.white_light_setting)
            SettingItemEntity.SettingType.TYPE_OPTION_WARNING_LED ->
                startFragment(AlarmLedFragment(), ResourceIds.string.alarm_white_light)
            SettingItemEntity.SettingType.TYPE_OPTION_DEVICE_SOUND ->
                startFragment(AudioFragment(), ResourceIds.string.setting_device_volume)
            SettingItemEntity.SettingType.TYPE_OPTION_STORAGE ->
                startFragment(StorageFragment(), ResourceIds.string.storage_management)
            SettingItemEntity.SettingType.TYPE_OPTION_TURN_ON ->
                startFragment(ShutDownFragment(), ResourceIds.string.device_timed_shut_down)
            SettingItemEntity.SettingType.EARLY_WARNING ->
                startFragment(EarthQuakeFragment(), ResourceIds.string.setting_earthquake_warning)
            else -> RaltaraLogUtils.i(TAG, "onJumpItemClick ${item.settingType}")
        }
    }
}
