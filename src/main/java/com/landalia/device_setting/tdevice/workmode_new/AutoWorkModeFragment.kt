/*
 * Shows a device's automatic work-mode screen. The contact from the arguments is handed to
 * WorkMode2VM in initData, and the view model's LiveData then fill the mode list, the rule panel
 * with its battery thresholds, the auto switch and the loading dialog. Taps on modes, on the
 * switch and on the record interval either call the view model's change methods directly or first
 * open a confirmation or picker dialog. Push work-mode events and returns from the PIR screens
 * call refreshDatas to reload the list. Each dialog is held in a nullable field that is cleared on
 * dismiss, and onDestroyView dismisses all of them.
 */
package com.landalia.device_setting.tdevice.workmode_new

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.alarmmode.AlarmModeFragment
import com.landalia.device_setting.tdevice.pir.PirSensitivityFragment
import com.landalia.dialogx.CommonDialogX
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.prowritable.SupportWorkModeType
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import com.landalia.wheel_pick_dialog.PickDialog
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.databinding.FragmentWorkMode2Binding
import analytics.WorkModeOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is also a push work-mode listener; initData ties its registration and removal to
 * the fragment lifecycle.
 */
class AutoWorkModeFragment : ABaseMVVMDBFragment<FragmentWorkMode2Binding, WorkMode2VM>(),
    IPushApi.OnWorkModeChangedListener {

    /**
     * The device whose settings are shown. It stays null unless onParseParams finds a Contact
     * under put_contact, and in that case the actions below that need it skip or log.
     */
    private var contact: Contact? = null
    private var loading: LoadingDialog? = null
    private var confirmCloseAutoWorkModeDialog: CommonDialogX? = null
    /**
     * A single adapter instance serves the whole lifetime; its items come only from the modes
     * LiveData.
     */
    private val workModeAdapter = WorkModeAdapter()
    private var intervalDialog: PickDialog? = null
    /**
     * Labels for the record-interval picker, one per whole second from 1 to 10, so index 0 reads 1
     * followed by the seconds string. showIntervalDialog maps a picked index back to seconds by
     * adding 1.
     */
    private var intervalList: MutableList<String> = mutableListOf()
    private var highPowerConsumptionDialog: CommonDialogX? = null
    /**
     * Run from the changeMode completion callbacks. It is set on the instance, not stored in the
     * arguments, so a fragment the system recreates from its arguments keeps this empty default.
     */
    private var onUpdateBlock: () -> Unit = {}

    companion object {
        private const val TAG = "AutoWorkModeFragment"
        @JvmStatic
        fun newInstance(contact: Contact, onUpdateBlock: () -> Unit): AutoWorkModeFragment {
            val bundle = Bundle()
            bundle.putSerializable("put_contact", contact)
            return AutoWorkModeFragment().also { it.onUpdateBlock = onUpdateBlock }
                .apply { arguments = bundle }
        }
    }

    init {
        // The labels are built from the app-level string so that they match the ones composed in
        // showIntervalDialog when the current interval is looked up.
        for (i in 1..10) {
            intervalList.add("$i${AppEnv.APP.getString(R.string.second)}")
        }
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        arguments?.let {
            val temp =
                it.getSerializable("put_contact")
            // A value of any other type is ignored and leaves contact null.
            if (temp is Contact) {
                contact = temp
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.prinodex.impl_main.R.layout.fragment_work_mode2
    }

    override fun initData() {
        super.initData()
        // The contact, which may be null, reaches the view model before the first refresh.
        mFgViewModel.setContact(contact)
        workModeAdapter.setOnClickRecordInterval {
            // When no interval is stored for this device it falls back to 2 seconds, so the picker
            // preselects the second entry.
            val sentryModeInterval = DeviceInfoUtils.getInstance()
                .getSentryModeInterval(contact?.contactId) ?: 2
            showIntervalDialog(sentryModeInterval)
        }
        mFgViewModel.refreshDatas()
        // An observer added after creation still receives onCreate as the lifecycle catches it up
        // to the current state, so the push listener is registered here and removed again on
        // destroy.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                    ?.addWorkModeChangedListener(this@AutoWorkModeFragment)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
                    ?.removeWorkModeChangedListener(this@AutoWorkModeFragment)
            }
        })
        // Without a contact id only the device read below is skipped; the click handlers, the
        // refresh and the lifecycle observer above are already in place.
        val deviceId = contact?.contactId ?: return
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
            ?.readDeviceInfo(deviceId, object : OnReadDeviceListener {
                override fun getMessageFailed(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getMessageFailed errorCode:$errorCode, errorMsg:$errorMsg"
                    )
                }

                override fun getMessageSuccess() {
                    RaltaraLogUtils.i(TAG, "getMessageSuccess")
                    // Only after a successful read is the monitor component told that this
                    // device's work mode changed; a failure is just logged.
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.onWorkModeChanged(deviceId)
                }

            })
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onRightClick(view: View?) {
            }

            // Pops the back stack when the activity's manager holds more than one fragment.
            // Otherwise, or when the activity or its fragment count is unavailable, it finishes
            // the activity.
            override fun onLeftClick(view: View?) {
                val size = activity?.supportFragmentManager?.fragments?.size
                size?.let {
                    if (it > 1) {
                        activity?.supportFragmentManager?.popBackStack()
                    } else {
                        activity?.finish()
                    }
                } ?: activity?.finish()
            }
        })
        mViewBinding.rvWorkMode2.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = workModeAdapter
            DynamicSkinHelper.bind(it)
        }
        // Turning the switch off only opens a confirmation dialog, while turning it on changes the
        // type at once with an empty callback.
        mViewBinding.svSwitch.setOnStateChangedListener(object :
            SwitchButton.OnStateChangedListener {
            override fun toggleToOff(view: SwitchButton?) {
                showConfirmCloseAutoWorkModeDialog()
            }

            override fun toggleToOn(view: SwitchButton?) {
                mFgViewModel.changeWorkModeType(true) {
                }
            }
        })

        workModeAdapter.setOnItemClick { beanItem ->
            fun changeMode() {
                lifecycleScope.launch(Dispatchers.Main) {
                    mFgViewModel.changeMode(beanItem) {
                        onUpdateBlock()
                    }
                }
            }
            val currentWorkModeType = mFgViewModel.currentWorkModeType.value
            // Leaving manual mode for not-dormant or sentry mode first shows a power-use warning,
            // and that path skips the charger prompt. Not-dormant chosen from any other type asks
            // for a charger first, and every other choice changes at once.
            if (currentWorkModeType == SupportWorkModeType.MANUAL && (beanItem is WorkModeOption.NotDormantMode || beanItem is WorkModeOption.SentryMode)) {
                val haveSDcard =
                    contact?.contactId?.let { DeviceInfoUtils.getInstance().isHaveSDcard(it) }
                        ?: false
                showHighPowerConsumptionDialog(haveSDcard, beanItem)
            } else if (beanItem is WorkModeOption.NotDormantMode) {
                showInsertChargerDialog(::changeMode)
            } else {
                changeMode()
            }
        }

        workModeAdapter.setOnClickPirSensitive {
            contact?.let {
                // Opens PirSensitivityFragment or AlarmModeFragment, the latter with argument 1,
                // depending on the view model; either one refreshes the data when it calls back.
                val fragment = if (mFgViewModel.supportNewPIRMode()) {
                    PirSensitivityFragment.newInstance(it) {
                        mFgViewModel.refreshDatas()
                    }
                } else {
                    AlarmModeFragment.newInstance(it, 1) {
                        mFgViewModel.refreshDatas()
                    }
                }
                startFragmentAndAddStack(fragment)
            } ?: run {
                RaltaraLogUtils.e(TAG, "setOnClickPirSensitive contact == null")
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast; the caller's T must be WorkMode2VM.
        return WorkMode2VM::class.java as Class<T>
    }

    override fun initLiveData(
        viewModel: WorkMode2VM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.modes.observe(this) {
            workModeAdapter.updateData(it, true)
        }

        viewModel.supportSentryMode.observe(this) {
            mViewBinding.lRule.llConditionSupportSentry.visibility = if (it) View.VISIBLE else View.GONE
            mViewBinding.lRule.vLineConditionSupportSentry.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.supportSaveMode.observe(this) {
            mViewBinding.lRule.llConditionSupportSave.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.supportNotDormantMode.observe(this) {
            mViewBinding.lRule.llConditionSupportNotDormant.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.supportWorkModeType.observe(this) {
            // The auto/manual switch row appears only when the device supports both types.
            mViewBinding.llWorkmodeTypeChange.visibility = if (SupportWorkModeType.AUTO_AND_MANUAL == it) View.VISIBLE else View.GONE
        }

        viewModel.currentWorkModeType.observe(this) {
            // The rule panel is visible only in AUTO, and the switch mirrors the same test, so any
            // reload of the type also resets the switch.
            mViewBinding.lRule.root.visibility = if (SupportWorkModeType.AUTO == it) View.VISIBLE else View.GONE
            mViewBinding.svSwitch.isOpened = SupportWorkModeType.AUTO == it
        }

        viewModel.condition.observe(this) {
            // Each destructured value is a threshold percentage plus a checked flag. For example,
            // a standbyState of (20, true) sets the condition string followed by >20% and checks
            // the box.
            var (standbyConditionValue, standbyState) = it.standbyState
            val condition = getString(R.string.AA2347)
            mViewBinding.lRule.tvSavingCondition.text = "${condition}>${standbyConditionValue}%"
            mViewBinding.lRule.cbSavepowerCondition.isChecked = standbyState

            var (savingConditionValue, savingState) = it.savingState
            mViewBinding.lRule.tvSentinelCondition.text = "${condition}>${savingConditionValue}%"
            mViewBinding.lRule.cbSentinelCondition.isChecked = savingState

            var (sentinelConditionValue, sentinelSaveState, sentinelStandbyState) = it.sentinelState
            mViewBinding.lRule.tvBuxiumianCondition2.text = "${condition}>${sentinelConditionValue}%"
            // This box is checked only when both sentinel flags are true.
            mViewBinding.lRule.cbBuxiumianCondition.isChecked = sentinelSaveState && sentinelStandbyState

            var (standbyDisplayValue, standbyDisplay) = it.standbyDisplay
            // The standby row uses a less-than-or-equal sign where the other rows use
            // greater-than.
            mViewBinding.lRule.tvStandbyCondition.text = "${condition}\u2264${standbyDisplayValue}%"
            mViewBinding.lRule.cbStandbyCondition.isChecked = standbyDisplay

        }
        viewModel.loadDialogState.observe(this) {
            // state 2 means the loading dialog is shown, anything else hides it
            if (it == 2) showLoading()
            else dismissLoading()
        }
    }

    private fun dismissConfirmCloseAutoWorkModeDialog() {
        confirmCloseAutoWorkModeDialog?.dismiss()
        confirmCloseAutoWorkModeDialog = null
    }

    private fun dismissHighPowerConsumptionDialog() {
        highPowerConsumptionDialog?.dismiss()
        highPowerConsumptionDialog = null
    }


    private fun dismissIntervalDialog() {
        intervalDialog?.dismiss()
        intervalDialog = null
    }

    private fun dismissLoading() {
        // The field is cleared only when the dialog was showing.
        loading?.run {
            if (isShowing) {
                dismiss()
                loading = null
            }
        }
    }

    private fun showConfirmCloseAutoWorkModeDialog() {
        val context = context ?: return
        // In this dialog the left button confirms closing auto mode and the right button keeps it.
        confirmCloseAutoWorkModeDialog = CommonDialogX(context) {
            title = getString(R.string.prinodex_txt_confirm_close_auto_workmode_title)
            msg = getString(R.string.prinodex_txt_confirm_close_auto_workmode_tips)
            leftBtnTxt = getString(R.string.prinodex_txt_confirm_close)
            rightBtnTxt = getString(R.string.think_again)
            leftBtnTxtColor = R.color.black_40
        }.apply {
            setOnDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    dismissConfirmCloseAutoWorkModeDialog()
                    // Keeping auto mode reloads the current type, which sets the switch back on
                    // after the user's toggle turned it off.
                    contact?.let { mFgViewModel.loadCurrentWorkModeType(it.contactId) }
                }

                override fun onLeftBtnClick() {
                    dismissConfirmCloseAutoWorkModeDialog()
                    // Closing auto mode passes false with an empty callback.
                    mFgViewModel.changeWorkModeType(false) {
                    }
                }

            })
        }
        confirmCloseAutoWorkModeDialog?.show()
    }

    private fun showHighPowerConsumptionDialog(haveSDcard: Boolean, bean: WorkModeOption) {
        val context = context ?: return
        highPowerConsumptionDialog = CommonDialogX(context) {
            // With an SD card the dialog shows only the title string as its message and no title;
            // without one it shows both the title and the tips.
            if (haveSDcard) {
                msg = getString(R.string.prinodex_txt_high_power_consumption_title)
                isNoTitle = true
                rightBtnTxt = getString(R.string.confirm)
                leftBtnTxt = getString(R.string.think_again)
                leftBtnTxtColor = R.color.black_40
            } else {
                title = getString(R.string.prinodex_txt_high_power_consumption_title)
                msg = getString(R.string.prinodex_txt_high_power_consumption_tips)
                rightBtnTxt = getString(R.string.confirm)
                leftBtnTxt = getString(R.string.think_again)
                leftBtnTxtColor = R.color.black_40
            }
        }
        highPowerConsumptionDialog?.setOnDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                dismissHighPowerConsumptionDialog()
            }

            override fun onRightBtnClick() {
                dismissHighPowerConsumptionDialog()
                // The launch runs on lifecycleScope, so it is cancelled if the fragment's
                // lifecycle is destroyed first.
                lifecycleScope.launch {
                    mFgViewModel.changeMode(bean) {
                        onUpdateBlock()
                    }
                }
            }

        })
        highPowerConsumptionDialog?.show()
    }

    private fun showInsertChargerDialog(onDismiss: () -> Unit) {
        val activity = activity ?: return
        // The passed block runs only from the confirm listener, after the dialog is dismissed; no
        // other dismissal path calls it.
        val dialog = ConfirmWithTitleDialog.Builder(activity).noTitle(true)
            .msg(getString(R.string.AA2588)).build()
        with(dialog) {
            addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    dialog.dismiss()
                    onDismiss()
                }

            })
            show()
        }
    }

    private fun showIntervalDialog(interval: Int) {
        // Any picker already open is replaced rather than stacked.
        dismissIntervalDialog()
        intervalDialog = PickDialog(
            activity
        ).apply {
            setTitle(R.string.auto_mode2_record_interval)
        }
        intervalDialog?.showSubTitle(true)
        intervalDialog?.setSubTitle(R.string.sub_titile_auto_workmode2_dialog)
        intervalDialog?.setSelectItemTxtColor(R.color.black_90)
        intervalDialog?.setItemTxtColor(R.color.black_40)
        intervalDialog?.setItemTxtSize(
            DensityUtil.sp2px(
                AppEnv.APP,
                20f
            )
        )
        intervalDialog?.setSaveImg(R.drawable.icon_common_confirm_black)
        intervalDialog?.setCancelImg(com.landalia.res_shared.R.drawable.icon_common_cancel_black)
        intervalDialog?.setData(intervalList)

        // Preselects the label matching the given seconds, so an interval of 2 gives index 1. A
        // value outside 1 to 10 is not found, indexOf returns -1 and index 0 is selected.
        val indexOf = intervalList.indexOf("$interval${getString(R.string.second)}")
        if (indexOf >= 0 && indexOf < intervalList.size) {
            intervalDialog?.setSelected(indexOf)
        } else {
            intervalDialog?.setSelected(0)
        }

        intervalDialog?.setPickDataListener { data, selectIndex ->
            RaltaraLogUtils.i(TAG, "showIntervalDialog selectIndex:$selectIndex, data:$data")
            // Picker index 0 to 9 becomes 1 to 10 seconds. On failure a toast is shown, and the
            // data is refreshed either way.
            mFgViewModel.changeInterval(selectIndex + 1) {
                if (!it) GwToast.showShort(R.string.operator_error)
                mFgViewModel.refreshDatas()
            }
        }
        intervalDialog?.show()
    }

    private fun showLoading() {
        val context = context
        if (context == null) {
            RaltaraLogUtils.e(TAG, "showLoading context==null")
            return
        }
        // Dismisses any showing loader first so that two are not stacked.
        dismissLoading()
        loading = LoadingDialog(context)
        loading?.show()
    }
    /**
     * Prefers IotBaseActivity's own method. Otherwise it adds the fragment to fragment_layout with
     * a back-stack entry, and the commit is allowed even after the state has been saved.
     */
    private fun startFragmentAndAddStack(fragment: Fragment) {
        val activity = activity ?: return
        if(activity is IotBaseActivity<*>) {
            activity.startFragmentAndAddStack(fragment, com.prinodex.impl_main.R.id.fragment_layout)
        } else {
            activity.supportFragmentManager.beginTransaction().add(com.prinodex.impl_main.R.id.fragment_layout, fragment)
                .addToBackStack(null).show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * The deviceId is not compared, so an event for any device reloads this screen.
     */
    override fun onWorkModeChanged(deviceId: String) {
        mFgViewModel.refreshDatas()
    }

    /**
     * Every dialog is dismissed and the view model's onDestroy is called before the view is torn
     * down.
     */
    override fun onDestroyView() {
        dismissLoading()
        mFgViewModel.onDestroy()
        dismissIntervalDialog()
        dismissConfirmCloseAutoWorkModeDialog()
        dismissHighPowerConsumptionDialog()
        super.onDestroyView()
    }
}
