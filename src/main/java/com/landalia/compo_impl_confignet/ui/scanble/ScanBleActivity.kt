/*
 * Runs one BLE scan session for network config. onParseParams reads the ConfigNetEntity and the
 * flag that asks to show devices found earlier. initData first shows the devices held by
 * OtherBleDevKit and clears that store, then starts ScanBleVM.scanDevice, replacing the list with
 * each result it reports. Each way off the page stops the scan and tells the view model which way
 * the user went. The ways off are the system back, the title's back button and picking a device.
 * onResume reports each entry, and onDestroy stops the scan again and hides the issue window.
 */
package com.landalia.compo_impl_confignet.ui.scanble

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.compo_impl_config_net.databinding.ActivityScanBleBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.scan.BleDeviceAdapter
import com.landalia.compo_impl_confignet.utils.OtherBleDevKit
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity

/**
 * Lists the devices found over BLE in scan rounds of ScanBleVM; picking one connects to it on the
 * BLE connect page. Opened with the devices a failed connect already found, it shows those first.
 * "Not my device" opens the config help window.
 */
class ScanBleActivity : ABaseMVVMDBActivity<ActivityScanBleBinding, ScanBleVM>() {

    private var configNetEntity: ConfigNetEntity? = null

    private var showFoundDevices = false

    private val deviceList = arrayListOf<ScanBleEntity>()

    private lateinit var adapter: BleDeviceAdapter

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_config_net.R.layout.activity_scan_ble
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // A missing extra gives null, and initData then finishes the page.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        showFoundDevices = intent.getBooleanExtra(KEY_SHOW_FOUND_DEVICES, false)
        RaltaraLogUtils.i(TAG, "configNetEntity:$configNetEntity, showFoundDevices:$showFoundDevices")
    }

    override fun initView() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        val that = this
        mViewBinding.ctTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                // The title's back button does the same as onBackPressed: it stops scanning, posts
                // true on "key_scan_qr_code_scan_ble", reports the back step and closes the page.
                mViewModel.stopScan(that)
                LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
                mViewModel.onPageBack()
                that.finish()
            }

            override fun onRightClick(v: View) {
                // do nothing
            }
        })
        // showDevices changes this same deviceList in place and then notifies the adapter.
        adapter = BleDeviceAdapter(deviceList, false)
        mViewBinding.rvDevice.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvDevice.adapter = adapter
        // A tap at a position no longer in the list, for example after a new result shrank it, is
        // ignored, and so is any tap while the entity is null.
        adapter.setOnItemClickListener { _, _, position ->
            val item = deviceList.getOrNull(position) ?: return@setOnItemClickListener
            val entity = configNetEntity ?: return@setOnItemClickListener
            RaltaraLogUtils.i(TAG, "choose device:$item")
            mViewModel.stopScan(that)
            mViewModel.onPageNext()
            // The device passed on is null when the entry has no scan result; ConnectBleActivity
            // receives it as it is.
            ConnectBleActivity.startActivity(that, item.scanResult?.device, entity)
            finish()
        }
        mViewBinding.tvNotMyDevice.setOnClickListener {
            mViewModel.showErrorIssueIfContains(that, configNetEntity?.mDeviceId)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (configNetEntity == null) {
            finish()
            return
        }
        if (showFoundDevices) {
            // toList copies the devices before the kit's list is cleared, so the shown list keeps
            // them.
            showDevices(OtherBleDevKit.getGwDeviceList().toList())
            OtherBleDevKit.clearGwDeviceList()
        }
        // runOnUiThread lets the callback be delivered on any thread while the list and the
        // animation change on the main thread.
        mViewModel.scanDevice(this, null) { isFinish, list ->
            runOnUiThread {
                // An empty result is skipped while the scan is still running, so devices already
                // shown are kept; an empty final result does clear the list. For example, [] with
                // isFinish false leaves the list unchanged, while [] with isFinish true empties
                // it.
                if (list.isNotEmpty() || isFinish) {
                    showDevices(list.toList())
                }
                mViewBinding.animationScan.visibility = if (isFinish) View.GONE else View.VISIBLE
            }
        }
    }

    private fun showDevices(list: List<ScanBleEntity>) {
        deviceList.clear()
        deviceList.addAll(list)
        // Each result replaces the whole list, so the whole list is refreshed.
        adapter.notifyDataSetChanged()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ScanBleVM::class.java as Class<T>
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the page, not only on the first start.
        mViewModel.onPageEnter()
    }

    override fun onBackPressed() {
        // super finishes the page first; stopping the scan and the back notifications still run
        // after it.
        super.onBackPressed()
        mViewModel.stopScan(this)
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
        mViewModel.onPageBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping again here also covers a page that is destroyed without going through any of
        // the back or pick paths.
        mViewModel.stopScan(this)
        mViewModel.hideErrorIssueIfContains()
    }

    companion object {
        private const val TAG = "ScanBleActivity"
        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"
        private const val KEY_SHOW_FOUND_DEVICES = "showFoundDevices"

        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, configNetEntity: ConfigNetEntity, showFoundDevices: Boolean = false) {
            val intent = Intent(context, ScanBleActivity::class.java)
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            intent.putExtra(KEY_SHOW_FOUND_DEVICES, showFoundDevices)
            context.startActivity(intent)
        }
    }
}
