/*
 * Shows a device's smart-guard settings as a list and handles the cloud video-upload switch in it.
 * initData reads the contact and openFrame from the arguments that newInstance writes, then
 * subscribes to the view model's cloudEvent. onViewCreated builds the confirmation dialog before
 * the list, because switching off needs the dialog. Switching on calls setVideoUpload at once,
 * while switching off calls it only from the dialog's right button. Every result comes back
 * through cloudEvent, which updates the row, posts EventBus refresh events, notifies the listener
 * and the monitor API, and rebuilds the list. Taps on rows without a switch open other screens,
 * chosen by item type.
 */
package com.landalia.device_setting.tdevice.moresetting

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.connect_nvr_new.ConnectNVRNewFragment
import com.landalia.device_setting.tdevice.turnon_off.DevOffFragment
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as SharedR
import com.landalia.t_saas.event.RefreshAlertEvent
import com.landalia.t_saas.event.RefreshPushEvent
import com.prinodex.api_main.IMainApi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutRecyclerBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

import app.nordarel.SettingItem
import app.nordarel.SettingItemUtils

class MoreSettingFragment :
    MvvmBaseFragment<LayoutRecyclerBinding, MoreSettingViewModel>() {
    private var contact: Contact? = null
    private var deviceId: String? = null
    private var adapter: MoreSettingAdapter? = null
    /**
     * Read from the arguments and passed on unchanged to openCloud after a successful result.
     */
    private var openFrame: Boolean = false
    private var commonDialog: CommonDialog? = null
    private var uploadVideoPos = 0
    /**
     * The row last toggled; the result observer writes the confirmed switch state into it.
     */
    private var uploadVideoItem: SettingItem? = null
    private var onMoreSettingChangedListener: OnMoreSettingChangedListener? = null

    fun setOnMoreSettingChangedListener(onMoreSettingChangedListener: OnMoreSettingChangedListener?) {
        this.onMoreSettingChangedListener = onMoreSettingChangedListener
    }

    override fun getViewModelClass(): Class<MoreSettingViewModel> =
        MoreSettingViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler
    }

    /**
     * The argument keys must match those written in newInstance. Without a contact, deviceId stays
     * null and later toggles send no request.
     */
    override fun initData() {
        arguments?.apply {
            contact = this.getSerializable("put_contact") as Contact?
            openFrame = this.getBoolean("key_open_frame", false)
        }
        deviceId = contact?.contactId
        initLiveData()
    }

    override fun initLiveData() {
        // The observer is tied to the fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        viewModel.cloudEvent.observe(this) {
            dismissLoadingDialog()
            // These casts depend on sendCloudEvent storing an Int and a Boolean under these keys.
            val errorCode = it[MoreSettingViewModel.KEY_CLOUD_ERROR_CODE] as Int
            val isOpen = it[MoreSettingViewModel.KEY_CLOUD_IS_OPEN] as Boolean
            RaltaraLogUtils.d(TAG, "cloud isOpen:$isOpen")
            if (errorCode == MoreSettingViewModel.OPEN_CLOUD_SUCCESS) {
                // isOpen is the state reported by the result callback, not taken from the row.
                uploadVideoItem?.switchType = isOpen
                EventBus.getDefault().post(RefreshPushEvent(contact?.contactId))
                contact?.contactId?.let { contactId ->
                    EventBus.getDefault().post(RefreshAlertEvent(isOpen, contactId))
                }
                onMoreSettingChangedListener?.onCloudEvent(isOpen)
                contact?.apply {
                    // The negated power-saving support flag becomes the last argument to
                    // openCloud.
                    val support =
                        DeviceInfoUtils.getInstance().supportSavePower(this@MoreSettingFragment.deviceId)
                    GwCompoMediator.getInstance().getCompoApi(
                        IMonitorCompoApi::class.java
                    )?.openCloud(contactId, isOpen, this@MoreSettingFragment.openFrame, !support)
                }
                // Tells the host activity's caller that a setting changed.
                activity?.setResult(Activity.RESULT_OK)
            } else {
                // On failure the row is set to the opposite of the reported state and the error
                // code is shown as a toast.
                uploadVideoItem?.switchType = !isOpen
                HttpErrorToastUtils.showErrorToast(errorCode.toString())
            }
            // The list is rebuilt after success and after failure, so every switch is redrawn from
            // the data that getSmartGuardItems returns.
            adapter?.setNewData(
                SettingItemUtils.getSmartGuardItems(
                    activity,
                    deviceId,
                    this::switchCallBack
                )
            )
        }
    }

    /**
     * Implemented by the host and called only after a successful cloud result.
     */
    interface OnMoreSettingChangedListener {
        fun onCloudEvent(isOpen: Boolean)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initCommonDialog()

        viewDataBinding.title.apply {
            tvSetting.text = getString(SharedR.string.AA2175)
            backBtn.setOnClickListener {
                // Back pops this fragment if the back stack has entries; otherwise it finishes the
                // activity.
                val hostActivity = activity ?: return@setOnClickListener
                if (hostActivity.supportFragmentManager.backStackEntryCount > 0) {
                    pop()
                } else {
                    hostActivity.finish()
                }
            }
        }
        // The cast assumes the RecyclerView sits in a ConstraintLayout, and it throws otherwise;
        // the list gets a 10dp top margin.
        val layoutParams =
            viewDataBinding.rvRecycler.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0,
            DensityUtil.dip2px(AppEnv.APP, 10),
            0,
            0
        )
        viewDataBinding.rvRecycler.layoutParams = layoutParams

        initRecycler()
    }

    private fun initCommonDialog() {
        // The dialog is only built while an activity is attached; if it is null, switching off
        // shows nothing.
        activity?.let { act ->
            commonDialog = CommonDialog.Builder(act).build()
        }
        commonDialog?.setCommonDialogClickListener(object :
            CommonDialog.OnCommonDialogClickListener {
            // Cancel rebuilds the list, so a switch the user turned off returns to its stored
            // state.
            override fun onLeftBtnClick() {
                adapter?.setNewData(
                    SettingItemUtils.getSmartGuardItems(
                        activity,
                        contact?.contactId,
                        this@MoreSettingFragment::switchCallBack
                    )
                )
            }

            // Confirm sends the request to disable upload, and its result comes back through
            // cloudEvent.
            override fun onRightBtnClick() {
                deviceId?.let {
                    showLoadingDialog()
                    viewModel.setVideoUpload(it, false)
                }
            }
        })
    }

    private fun initRecycler() {
        // switchCallBack lets SettingItemUtils hand back a replacement list, which then replaces
        // the adapter's data.
        val list = SettingItemUtils.getSmartGuardItems(
            AppEnv.APP,
            deviceId,
            this@MoreSettingFragment::switchCallBack
        )
        viewDataBinding.rvRecycler.layoutManager = LinearLayoutManager(AppEnv.APP)
        DynamicSkinHelper.bind(viewDataBinding.rvRecycler)
        adapter = MoreSettingAdapter(list)
        viewDataBinding.rvRecycler.adapter = adapter
        // The adapter calls this only for rows of type 1.
        adapter?.setSwitchListener(object : MoreSettingAdapter.SwitchListener {
            override fun openCloudGuard(isOpen: Boolean, position: Int) {
                // Returns false within three seconds of the last result, so quick repeated toggles
                // are refused.
                if (!viewModel.canSwitchCloud()) {
                    GwToast.showShort(SharedR.string.frequently_try_again)
                    // A throttled toggle only rebuilds the list, so the switch returns to its
                    // stored state.
                    adapter?.setNewData(
                        SettingItemUtils.getSmartGuardItems(
                            activity,
                            deviceId,
                            this@MoreSettingFragment::switchCallBack
                        )
                    )
                    return
                }
                // Both are recorded before the request so the result observer knows which row to
                // update.
                uploadVideoItem = adapter?.getItem(position)
                uploadVideoPos = position
                if (isOpen) {
                    deviceId?.let {
                        showLoadingDialog()
                        viewModel.setVideoUpload(it, true)
                    }

                } else {
                    // The dialog is set up again on each switch-off, with no title and a red
                    // confirm button.
                    commonDialog?.apply {
                        setTitle("")
                        setNoTitle(true)
                        setMsg(this@MoreSettingFragment.getString(SharedR.string.prinodex_msg_close_cloud_smart_guard_dialog))
                        setLeftBtn(this@MoreSettingFragment.getString(SharedR.string.cancel_txt))
                        setRightBtn(this@MoreSettingFragment.getString(SharedR.string.close))
                        setRightBtnColor(this@MoreSettingFragment.resources.getColor(SharedR.color.color_dialog_point_red))
                    }
                    commonDialog?.show()
                }
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val settingItem = adapter.getItem(position) as SettingItem
            // Row types: 3 opens the FAQ web page, 4 the power-off screen, 0 the NVR connection
            // screen and 5 the PIN code screen. Any other type does nothing.
            when (settingItem.type) {
                3 -> {// Alexa FAQ page
                    GwCompoMediator.getInstance()
                        .getCompoApi(IDebugApi::class.java)?.webServerUrl?.alexaFAQUrl?.let { url ->
                            GwCompoMediator.getInstance()
                                .getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                                    AppEnv.APP,
                                    url
                                )
                        }
                }
                4 -> {
                    // Without a contact, an empty id is passed.
                    startFragmentAndAddStack(
                        DevOffFragment.newInstance(contact?.contactId ?: ""),
                        R.id.fragment_layout
                    )
                }
                0 -> {
                    startFragmentAndAddStack(
                        ConnectNVRNewFragment.newInstance(contact),
                        R.id.fragment_layout
                    )
                }
                5 -> {
                    // Needs a device id; with none, the tap is ignored.
                    deviceId?.let {
                        GwCompoMediator.getInstance().getCompoApi(IMainApi::class.java)
                            ?.openPinCodeSettingActivity(view.context, it)
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole adapter list with the one SettingItemUtils supplies.
     */
    private fun switchCallBack(setList: MutableList<SettingItem>) {
        adapter?.setNewData(setList)
    }

    /**
     * Binds SettingItem rows and forwards switch toggles to SwitchListener. It stores the row's
     * default dividers and top margin the first time a row is bound, so reused views changed for
     * types 2 and 4 can be put back.
     */
    class MoreSettingAdapter(data: List<SettingItem>?) :
        BaseQuickAdapter<SettingItem, BaseViewHolder>(R.layout.item_setting, data) {

        private var switchListener: SwitchListener? = null
        /**
         * Null until the first row is bound; after that it holds the layout's default divider
         * mode.
         */
        private var defaultDividers: Int? = null
        private var defaultTopMargin: Int? = null

        fun setSwitchListener(switchListener: SwitchListener?) {
            this.switchListener = switchListener
        }

        /**
         * Only type 1 toggles reach the listener; toggles on other rows change only the button.
         */
        private fun clickTrack(isOpen: Boolean, position: Int, type: Int) {
            if (switchListener != null) {
                if (type == 1) {
                    switchListener?.openCloudGuard(isOpen, position)
                }
            }
        }

        interface SwitchListener {
            fun openCloudGuard(isOpen: Boolean, position: Int)
        }

        /**
         * In this adapter, setGone's flag is true for visible and false for gone, as the
         * explanation branch shows.
         */
        override fun convert(helper: BaseViewHolder, settingitem: SettingItem) {
            helper.setText(R.id.tv_name, settingitem.name)
            val isEmpty = TextUtils.isEmpty(settingitem.explanation)
            if (isEmpty) {
                helper.setGone(R.id.tv_explanation, false)
            } else {
                helper.setGone(R.id.tv_explanation, true)
                helper.setText(R.id.tv_explanation, settingitem.explanation)
            }
            helper.setText(R.id.tv_right_name, settingitem.rightName)
            val button = helper.getView<SwitchButton>(R.id.sv_switch)
            helper.setGone(R.id.sv_switch, settingitem.needSwitch)
            helper.setGone(R.id.iv_arrow, !settingitem.needSwitch)
            // The question icon shows only for selected items.
            helper.setGone(R.id.iv_question, settingitem.selected)
            helper.setGone(R.id.tv_right_name, settingitem.rightName != null)
            button.setOpened(settingitem.switchType)
            button.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                override fun toggleToOn(view: SwitchButton) {
                    // layoutPosition is read when the toggle happens, not at bind time, so it
                    // gives the row's current place.
                    clickTrack(true, helper.layoutPosition, settingitem.type)
                }

                override fun toggleToOff(view: SwitchButton) {
                    clickTrack(false, helper.layoutPosition, settingitem.type)
                }
            })
            val rowView = helper.getView<LinearLayout>(R.id.item_setting)
            // The defaults are read once, from a row whose dividers and margin have not been
            // changed yet.
            if (defaultDividers == null) {
                defaultDividers = rowView.showDividers
                defaultTopMargin = (rowView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }
            // Type 2 rows hide their dividers. Every other type restores the default, because a
            // reused view may still carry a type 2 setting.
            if (settingitem.type == 2) {
                val item = helper.getView<LinearLayout>(R.id.item_setting)
                item.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            } else {
                rowView.showDividers = defaultDividers ?: rowView.showDividers
            }
            // Type 4 rows get a 12dp top margin; other types go back to the stored default for the
            // same reuse reason.
            if (settingitem.type == 4) {
                val item = helper.getView<LinearLayout>(R.id.item_setting)
                val layoutParams = item.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DensityUtil.dip2px(item.context, 12)
                item.layoutParams = layoutParams
            } else {
                val layoutParams = rowView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = defaultTopMargin ?: layoutParams.topMargin
                rowView.layoutParams = layoutParams
            }
        }
    }

    companion object {
        private const val TAG = "MoreSettingFragment"

        /**
         * The listener is kept only in a field, not in the arguments bundle.
         */
        fun newInstance(
            contact: Contact?,
            openFrame: Boolean,
            listener: OnMoreSettingChangedListener?
        ): MoreSettingFragment {
            val bundle = Bundle()
            bundle.putSerializable("put_contact", contact)
            bundle.putBoolean("key_open_frame", openFrame)
            val moreSettingFragment = MoreSettingFragment()
            moreSettingFragment.setOnMoreSettingChangedListener(listener)
            moreSettingFragment.arguments = bundle
            return moreSettingFragment
        }
    }

}
