/*
 * Shows a device's work modes as a list with battery and charging tip icons, and lets the user
 * switch between modes. The device id comes from the fragment arguments through onParseParams, and
 * every list refresh, tip check and mode change depends on it. Tapping an item either switches to
 * low power at once or first shows a charger confirmation dialog before switching to not-dormant.
 * changeMode shows a loading dialog, asks the view model to change the mode, and on success
 * refreshes the list and notifies the optional listener and the monitor component. The fragment
 * registers for device info events in initData and unregisters in onDestroyView.
 */
package com.landalia.device_setting.tdevice.workmode

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.loading.LoadingDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentWorkModeBinding

class WorkModeFragment :
    ABaseMVVMDBFragment<FragmentWorkModeBinding, WorkModeVM>(),
    ISaasEventApi.OnDeviceInfoChangedListener {
    companion object {
        private const val TAG = "WorkModeFragment"
        private const val KEY_DEVICE_ID = "deviceId"

        @JvmStatic
        fun newInstance(deviceId: String, listener: OnWorkModeChangedListener?): WorkModeFragment{
            val args = Bundle()
            args.putString(KEY_DEVICE_ID, deviceId)
            val fragment = WorkModeFragment()
            fragment.arguments = args
            fragment.setOnWorkModeChangedListener(listener)
            return fragment
        }
    }

    /**
     * Created on the first showLoading call and reused after that.
     */
    private var loading: LoadingDialog? = null

    /**
     * Built on first use and reused; its confirm callback performs the not-dormant switch.
     */
    private var chargerDialog: ConfirmWithTitleDialog? = null

    /**
     * Stays null when the arguments lack the id; the list then stays empty, changeMode returns
     * early and both tips show the error icon.
     */
    private var deviceId: String? = null

    private var adapter: WorkModeAdapter? = null

    private var onWorkModeChangedListener: OnWorkModeChangedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_mode
    }

    override fun initData() {
        super.initData()
        setRecyclerData()
        // Paired with the removal in onDestroyView; onDeviceBatteryChanged filters these events by
        // device id.
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.addOnDeviceInfoChangedListener(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Adds 12 dp spacing between items, converted to pixels.
        mViewBinding.rvRecycler.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 12))
                .build()
        )
        mViewBinding.rvRecycler.layoutManager = LinearLayoutManager(activity)

        // Starts empty; setRecyclerData later replaces its data with the view model's items.
        adapter = WorkModeAdapter(mutableListOf())
        mViewBinding.rvRecycler.adapter = adapter
        DynamicSkinHelper.bind(mViewBinding.rvRecycler)

        adapter?.setOnItemClickListener { adapter1, _, position ->
            val  item = adapter1.getItem(position) as WorkModeItem
            RaltaraLogUtils.i(TAG, "click item:$item")
            // Any other type is ignored.
            when (item.type) {
                // Low power needs no confirmation.
                WorkModeItem.TYPE_POWER_SAVING -> {
                    changeMode(WorkMode.MODE_LOW_POWER.mode)
                }
                // Not-dormant first needs the user to confirm the charger notice; the switch runs
                // in the dialog's confirm callback.
                WorkModeItem.TYPE_NOT_SLEEP -> {
                    showInsertChargerDialog()
                }
            }
        }


        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                // Pop back when other fragments remain, otherwise close the activity
                if (!(activity?.supportFragmentManager?.fragments?.run {
                        if (size > 1) {
                            activity?.supportFragmentManager?.popBackStack()
                        } else {
                            activity?.finish()
                        }
                    } == null)) {
                } else {
                    activity?.finish() ?: Unit
                }
            }

            override fun onRightClick(view: View) {}
        })

        setSupportTipUI()
    }

    private fun showInsertChargerDialog() {
        if (chargerDialog == null) {
            activity?.let {
                chargerDialog = ConfirmWithTitleDialog.Builder(it)
                    .noTitle(true)
                    .msg(getString(R_2.string.AA2588))
                    .build();
                chargerDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                    override fun onConfirm() {
                        chargerDialog?.dismiss()
                        changeMode(WorkMode.MODE_NOT_DORMANT.mode)
                    }

                })
            }
        }
        // Dismissing first means a repeated tap re-shows the dialog instead of calling show on one
        // already visible.
        if (chargerDialog?.isShowing == true) {
            chargerDialog?.dismiss()
        }
        chargerDialog?.show()
    }

    private fun setSupportTipUI() {
        // Without a device id, both tips fall to the error icon.
        val batteryInt = if (deviceId != null && mFgViewModel.isBatteryOk(deviceId!!)) {
            R_2.drawable.ic_dev_setting_confirm
        } else {
            R_2.drawable.ic_dev_setting_error
        }

        val chargeInt = if (deviceId != null && mFgViewModel.isCharging(deviceId!!)) {
            R_2.drawable.ic_dev_setting_confirm

        } else {
            R_2.drawable.ic_dev_setting_error
        }

        setSupportDrawable(batteryInt, mViewBinding.tvBatteryTip)
        setSupportDrawable(chargeInt, mViewBinding.tvChargeTip)
    }

    private fun setSupportDrawable(resId: Int, view: TextView) {
        ContextCompat.getDrawable(AppEnv.APP, resId)?.run {
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
            // intrinsic size is applied first.
            this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            view.setCompoundDrawables(null, null, this, null)
        }
    }

    private fun changeMode(type: Int) {
        // Without a device id, no loading dialog is shown and no request is sent.
        val deviceId = this.deviceId ?: return
        showLoading()
        // The callback gets whether the change succeeded. The loading dialog closes in either
        // case, but the list, listener and monitor component are updated only on success.
        mFgViewModel.changeWorkMode(deviceId, type) {
            if (it) {
                setRecyclerData()
                onWorkModeChangedListener?.onWorkModeChanged()
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onWorkModeChanged(deviceId)
            }
            dismissLoading()
        }
    }

    private fun setRecyclerData() {
        if (deviceId == null) return
        // Rebuilds the whole item list, so selection state follows the view model after each mode
        // change or battery event.
        val items = mFgViewModel.initModeItem(deviceId!!, AppEnv.APP)
        adapter?.setNewData(items)
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        deviceId = arguments?.getString(KEY_DEVICE_ID)
        // With no id there is nothing to configure, so the fragment pops itself off the back
        // stack.
        if (deviceId == null) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun showLoading() {
        if (loading == null) {
            loading = LoadingDialog(activity).apply { visibleLoadTxt(false) }
        }
        // Same dismiss-then-show pattern as the charger dialog, so back-to-back mode changes reuse
        // one dialog.
        if (loading?.isShowing == true) {
            loading?.dismiss()
        }
        // Passes a 10000 ms timeout, so the dialog does not rely only on the callback to close.
        loading?.showWithTimeout(10000L, null)
    }

    private fun dismissLoading() {
        loading?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.removeOnDeviceInfoChangedListener(this)
    }

    fun interface OnWorkModeChangedListener {
        fun onWorkModeChanged()

    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Returns WorkModeVM's class for any requested T; the cast is unchecked.
        return WorkModeVM::class.java as Class<T>
    }

    override fun onDeviceExpelChanged(deviceId: String) {

    }

    override fun onDeviceBatteryChanged(deviceId: String) {
        // Events for other devices are ignored; a match rebuilds both the mode list and the
        // battery and charge tip icons.
        if (deviceId == this@WorkModeFragment.deviceId) {
            setRecyclerData()
            setSupportTipUI()
        }
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super.onFormatSDResult(deviceId, result)
    }

    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {

    }

    override fun onDeviceLaserChanged(deviceId: String) {

    }

    override fun onPtzInfoChanged(deviceId: String) {
        super.onPtzInfoChanged(deviceId)
    }

    /**
     * Replaces any listener given to newInstance; passing null clears it.
     */
    fun setOnWorkModeChangedListener(onWorkModeChangedListener: OnWorkModeChangedListener?) {
        this.onWorkModeChangedListener = onWorkModeChangedListener
    }
}
