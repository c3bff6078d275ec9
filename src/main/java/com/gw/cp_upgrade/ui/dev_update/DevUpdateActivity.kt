/*
 * Shows the devices that have firmware updates and starts their upgrades through DevUpdateVM.
 * initData asks the view model for the update list. initView wires the RecyclerView adapter and
 * the two buttons. initLiveData then observes the update list, per-device progress and the global
 * upgrading flag to refresh the rows, toasts and notice bar. The adapter is built in initView and
 * kept in mAdapter, and the progress observer edits its rows in place. A row tap and the batch
 * button both end in DevUpdateVM.startUpgrade for each chosen device ID.
 */
package com.gw.cp_upgrade.ui.dev_update

import android.app.Application
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.cp_upgrade.R.layout
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.cp_upgrade.databinding.UpgradeActivityDevUpdateBinding
import com.gw.cp_upgrade.entrties.DevVersionInfoEntity
import com.gw.cp_upgrade.ui.dev_update.adapter.DevVersionAdapter
import com.gw.cp_upgrade.ui.dev_update.vm.DevUpdateVM
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.lib_base_architecture.theme.ThemeColorUtils
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.resource.R.color
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class DevUpdateActivity : Hilt_DevUpdateActivity<UpgradeActivityDevUpdateBinding, DevUpdateVM>() {

    companion object {
        private const val TAG = "DevUpdateActivity"
    }

    @Inject
    lateinit var igwIotOpt : IGWIotOpt

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var upgradeApi: IUpgradeMgrApi
    /**
     * Kept so the progress observer can reach the adapter's rows; it is null until initView
     * assigns it, hence the ?. calls on it.
     */
    private var mAdapter: DevVersionAdapter? = null

    override val layoutId: Int
        get() = layout.upgrade_activity_dev_update

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The result arrives through getDevUpdateLiveData, observed in initLiveData, which fills
        // the adapter and toggles the empty view.
        mViewModel.getDevUpdate()
    }

    override fun initView() {
        mViewBinding.rvDevs.layoutManager = LinearLayoutManager(this)
        val adapter = DevVersionAdapter(app)
        mViewBinding.rvDevs.adapter = adapter
        // The adapter reports the device ID, the row's state code and its error code. After the
        // device and offline checks, only states 1 and 4 lead to an action; any other state is
        // ignored.
        adapter.setOnItemClick { deviceId: String, state: Int, errCode: Int ->
            RaltaraLogUtils.i(TAG, "deviceId: $deviceId, state: $state, errCode: $errCode")
            // Rows whose device the view model no longer knows are ignored instead of failing.
            val devInfo = mViewModel.getDeviceInfo(deviceId) ?: let{
                RaltaraLogUtils.i(TAG, "setOnItemClick.devInfo == null")
                return@setOnItemClick
            }
            if(devInfo.isOffline()){
                toast.show(string.AA0656)
                return@setOnItemClick
            }
            val productId = devInfo.productId?: ""
            // Non-Jalvovel devices open the device info page instead of being upgraded here. A null
            // productId is checked as an empty string.
            if (!familyModeApi.isJalvovelDevice(productId)) {
                // Runs in lifecycleScope, so the work is tied to the activity's lifecycle.
                lifecycleScope.launch {
                    igwIotOpt.openDeviceInfoPage(deviceId)
                }
                return@setOnItemClick
            }
            when(state){
                1 -> {
                    // 升级按钮点击事件
                    mViewModel.startUpgrade(deviceId)
                }
                4 -> {
                    // 重试按钮点击事件
                    val errStr = mViewModel.getErrorString(errCode)
                    val devName = mViewModel.getDevNameByID(deviceId)
                    showCommDialog {
                        // getErrorString's result is used as a format pattern, with the device
                        // name as its only argument.
                        content = TextContent(String.format(errStr, devName))
                        actions = listOf(
                            CommDialogAction(getString(string.AA0059)),
                            CommDialogAction(getString(string.AA0352), {
                                mViewModel.startUpgrade(deviceId)
                            }),
                        )
                    }
                }
            }
        }
        mAdapter = adapter
        mViewBinding.btnCheckUpdate.setOnClickListener {
            mViewModel.getDevUpdate()
        }
        mViewBinding.btnDevsUpdate.setOnClickListener {
            // Runs in a coroutine because it may suspend on the low-battery dialog before any
            // upgrade starts.
            lifecycleScope.launch {
                // Uses the list the LiveData currently holds, so the batch acts on what the screen
                // last showed; nothing happens when it is null or empty.
                val devUpdateList = mViewModel.getDevUpdateLiveData().value
                if (devUpdateList.isNullOrEmpty()) {
                    return@launch
                }
                val iotDecUpdateDevList = mutableListOf<DevVersionInfoEntity>()

                // Only non-Jalvovel devices get the battery check; a missing device ID or product ID
                // is looked up as an empty string.
                devUpdateList.forEach { updateDevice ->
                    val deviceId = updateDevice.devUpgradeState?.deviceId ?: ""
                    // Device info is read from familyModeApi here, not from the view model as in
                    // the row click handler.
                    val deviceInfo = familyModeApi.deviceInfo(deviceId)
                    val productId = deviceInfo?.productId ?: ""
                    if (!familyModeApi.isJalvovelDevice(productId)) {
                        iotDecUpdateDevList.add(updateDevice)
                    }
                }
                val lowerList = mutableListOf<DevVersionInfoEntity>()
                iotDecUpdateDevList.forEach { iotDecUpdate ->
                    val deviceId = iotDecUpdate.devUpgradeState?.deviceId ?: ""
                    // A device with no power info is never added to lowerList, so the loop below
                    // still upgrades it.
                    val powerInfo = igwIotOpt.devicePowerInfo(deviceId) ?: let {
                        RaltaraLogUtils.e(TAG, "mViewBinding.btnDevsUpdate.setOnClickListener powerInfo == null ${deviceId}")
                        return@forEach
                    }
                    // A device counts as low only if it reports battery support and a level under
                    // 25.0. For example, level 24.9 with supportBattery true is skipped, while
                    // 24.9 with supportBattery false is upgraded.
                    if(powerInfo.supportBattery && powerInfo.batteryLevel < 25.0){
                        lowerList.add(iotDecUpdate)
                    }
                }
                if(lowerList.isNotEmpty()){
                    // The one-slot channel lets the coroutine wait for the dialog: receive
                    // suspends until the dialog's action sends Unit, so no upgrade starts before
                    // that action is chosen.
                    val channel = Channel<Unit>(1)
                    showCommDialog {
                        content = TextContent(igwIotOpt.getLowerTipString())
                        actions = listOf(
                            CommDialogAction(getString(string.AA0058), {
                                channel.trySendBlocking(Unit)
                            }),
                        )
                    }
                    channel.receive()
                }
                // Low-battery devices found above are skipped. Every other entry is upgraded,
                // including Jalvovel devices, which were never battery-checked.
                devUpdateList.forEach { updateDevice ->
                    if (lowerList.contains(updateDevice)) {
                        return@forEach
                    }
                    // Entries without upgrade state are skipped, and so are empty IDs, so the
                    // empty-string fallback used above never reaches startUpgrade.
                    val deviceId = updateDevice.devUpgradeState?.deviceId ?: return@forEach
                    if(deviceId.isNotEmpty()){
                        mViewModel.startUpgrade(deviceId)
                    }
                }
            }
        }
        // Both buttons are tinted after their listeners are set; the disabled color shows while
        // the list observer keeps btnDevsUpdate disabled.
        mViewBinding.btnDevsUpdate.setDevUpdateBtn()
        mViewBinding.btnCheckUpdate.setDevUpdateBtn()
    }

    /**
     * isAllUpdate is true when the list is null or empty, and then the empty view is shown.
     */
    private fun updateListView(isAllUpdate : Boolean){
        if(isAllUpdate){
            mViewBinding.llEmpty.visibility = View.VISIBLE
        }else{
            mViewBinding.llEmpty.visibility = View.GONE
        }
    }
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast: DevUpdateVM is returned whatever T the caller asks for.
        return DevUpdateVM::class.java as Class<T>
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initLiveData(viewModel: DevUpdateVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Each new list replaces the adapter data and toggles the empty view. The batch button is
        // enabled only when the list has at least one entry.
        viewModel.getDevUpdateLiveData().observe(this) { devList ->
            RaltaraLogUtils.i(TAG, "devUpdateLiveData $devList")
            updateListView(devList.isNullOrEmpty())
            mAdapter?.updateData(devList ?: listOf())
            mViewBinding.btnDevsUpdate.isEnabled = !devList.isNullOrEmpty()
        }
        viewModel.getUpdateProgress().observe(this) {
            RaltaraLogUtils.i(TAG, "updateProgress : $it")
            // Each progress event posts 1 to loadDialogState before the payload is parsed.
            mViewModel.loadDialogState.postValue(1)
            val deviceId = it[0] as String
            // The payload is read as device ID at index 0 and progress at index 1. A progress that
            // is not an Int is caught and becomes null, which takes the -1 branch below.
            val progress = try {
                it[1] as Int
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "e: ${e.message}")
                null
            }
            progress?.let { perNum ->
                mAdapter?.getData()?.forEachIndexed { index, state ->
                    if(!state.devUpgradeState?.deviceId.equals(deviceId)){
                        return@forEachIndexed
                    }
                    state.devUpgradeState?.apply {
                        // Values 0..101 count as progress, and 100 also shows a success toast with
                        // the device name. Any other value, such as -2, is treated as an error
                        // code: "(-2)" is appended to getErrorString(-2), and the result is
                        // formatted with the device name.
                        if (perNum in 0..101) {
                            if(perNum == 100) {
                                toast.show("${state.devName} " + getString(string.AA0538))
                            }
                        } else {
                            val errStr = mViewModel.getErrorString(perNum)
                            val s = String.format("$errStr($perNum)", state.devName)
                            toast.show(s)
                        }
                        // The value is written into the row's state object in place and only that
                        // row is redrawn; every row with a matching ID is updated.
                        this.updateProgress = perNum
                        mAdapter!!.notifyItemChanged(index)
                    }
                }
            } ?: run {
                // 进度无法解析时按失败(-1)处理
                mAdapter?.getData()?.forEachIndexed { index, state ->
                    if(!state.devUpgradeState?.deviceId.equals(deviceId)){
                        return@forEachIndexed
                    }
                    state.devUpgradeState?.apply {
                        val errStr = mViewModel.getErrorString(-1)
                        val errInfo = "$errStr(-1)"
                        val s = String.format(errInfo, state.devName)
                        toast.show(s)
                        this.updateProgress = -1
                        mAdapter!!.notifyItemChanged(index)
                    }
                }
            }
        }
        // The notice bar follows the upgrade manager's global upgrading flag, separate from the
        // per-device rows.
        upgradeApi.isUpgradingState().observe(this){
            if(it){
                mViewBinding.llUpgradeNotice.visibility = View.VISIBLE
            }else{
                mViewBinding.llUpgradeNotice.visibility = View.GONE
            }
        }
    }

    private fun AppCompatButton.setDevUpdateBtn(){
        val bgColors = intArrayOf(
            ThemeColorUtils.getAppSecondThemeColor(this@DevUpdateActivity),
            ThemeColorUtils.getAppThemeColor(this@DevUpdateActivity),
            this@DevUpdateActivity.resources.getColor(color.color_e3e5ea)
        )
        // ColorStateList uses the first state set that matches, so pressed must come before
        // enabled or an enabled, pressed button would never get the pressed color. Each entry
        // pairs with the color at the same index in bgColors.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled), // 正常
            intArrayOf(-android.R.attr.state_enabled), // 禁用
        )
        backgroundTintList = ColorStateList(states, bgColors)
    }
}
