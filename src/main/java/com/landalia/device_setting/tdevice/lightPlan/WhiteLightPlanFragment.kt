/*
 * Hosts the white-light plan screen. It reads a Contact and an AP flag from the arguments that
 * newInstance writes, builds the list from viewModel.getItems(deviceId), and registers itself as
 * the switch, click, long-click and dialog listener. Switch toggles show a loading dialog and call
 * view-model write methods. writeEndEvent hides that dialog, reloads the list and shows a toast
 * for error codes, and "modify_plan_success" bus events also reload the list. Taps open
 * AddLightPlanFragment to add the first hidden plan or edit the tapped one, and long presses stage
 * a plan type for the delete confirmation. Every list and write call is skipped while contact or
 * its contactId is null.
 */
package com.landalia.device_setting.tdevice.lightPlan

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.contact.Contact
import com.landalia.device_setting.tdevice.lightPlan.addplan.AddLightPlanFragment
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutRecyclerBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import app.nordarel.ListItem
import app.nordarel.SettingItem
import event.EventItem

class WhiteLightPlanFragment : MvvmBaseFragment<LayoutRecyclerBinding, WhiteLightPlanViewModel>(),
    WhiteLightPlanAdapter.SwitchChangeListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener, CommonDialog.OnCommonDialogClickListener {

    private var adapter: WhiteLightPlanAdapter? = null
    private var contact: Contact? = null
    private var deviceId: String? = null
    private var isApSetting: Boolean = false
    private var commonDialog: CommonDialog? = null
    /**
     * Plan type chosen by the last long press; -1 means nothing has been chosen.
     */
    private var deleteType = -1

    companion object {
        private const val TAG = "WhiteLightPlanFragment"
        /**
         * The keys written here must match the ones initData reads.
         */
        fun newInstance(contact: Contact?, isApSetting: Boolean): WhiteLightPlanFragment {
            val fragment = WhiteLightPlanFragment()
            val args = Bundle()
            args.putSerializable("put_contact", contact)
            args.putBoolean("iot_ap_connect", isApSetting)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler
    }


    override fun getViewModelClass(): Class<WhiteLightPlanViewModel> {
        return WhiteLightPlanViewModel::class.java
    }


    override fun initData() {
        // Throws if no arguments bundle was set, so the fragment must be made with newInstance; a
        // missing key reads as false.
        isApSetting = arguments?.getBoolean("iot_ap_connect")!!
        contact = arguments?.getSerializable("put_contact") as Contact?
        deviceId = contact?.contactId
        initLiveData()
        initView()
    }

    override fun initLiveData() {
        viewModel.writeEndEvent.observe(this, {
            dismissLoadingDialog()
            notifyData()
            // Any result other than the parsed "0" is treated as an error code and shown as a
            // toast. The list is reloaded either way.
            if ("0".strToInt() != it) {
                HttpErrorToastUtils.showErrorToast("$it")
            }
        })

        LiveEventBus.get<Any>("modify_plan_success").observe(this) {
            notifyData()
        }
    }

    private fun initView() {
        context?.let {
            // If context is null, no dialog is built and long presses show nothing.
            commonDialog = CommonDialog.Builder(it).isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.is_del_whitelight_timesetting)).build()
            commonDialog?.setCommonDialogClickListener(this)
        }
        viewDataBinding.title.backBtn.setOnClickListener { pop() }
        viewDataBinding.title.tvSetting.text =
            getString(com.landalia.res_shared.R.string.white_light_setting)
        initRecycler()
    }

    private fun initRecycler() {
        // Without a device id, no layout manager or adapter is attached, so the list stays empty
        // and notifyData has no adapter to update.
        deviceId?.let {
            val itemList = viewModel.getItems(it) as MutableList<EventItem>
            viewDataBinding.rvRecycler.layoutManager =
                LinearLayoutManager(AppEnv.APP)
            DynamicSkinHelper.bind(viewDataBinding.rvRecycler)
            val paramsR =
                viewDataBinding.rvRecycler.layoutParams as ConstraintLayout.LayoutParams
            paramsR.setMargins(0, DensityUtil.dip2px(AppEnv.APP, 12), 0, 0)
            viewDataBinding.rvRecycler.layoutParams = paramsR
            adapter = WhiteLightPlanAdapter(itemList)
            viewDataBinding.rvRecycler.adapter = adapter
            adapter?.setSwitchChangeListener(this)
            adapter?.setOnItemClickListener(this)
            adapter?.setOnItemLongClickListener(this)
        }
    }

    private fun notifyData() {
        deviceId?.let {
            val items = viewModel.getItems(it) as MutableList<EventItem>
            // Replaces the whole adapter list with a fresh copy from the view model, which also
            // re-runs the visibility logic in convert.
            adapter?.replaceData(items)
        }
    }

    override fun onSwitchChange(isOpen: Boolean, item: SettingItem, position: Int) {
        RaltaraLogUtils.d(
            TAG,
            "onSwitchChange , isOpen" + isOpen + ",item:" + item + ",position:" + position
        )
        val type = item.type
        // type 0 switches all plans at once, 1..6 a single plan
        if (type == 0) {
            deviceId?.let {
                showLoadingDialog()
                viewModel.openAllPlan(it, isOpen, isApSetting)
            }
        } else if (type <= 6) {
            deviceId?.let {
                showLoadingDialog()
                viewModel.enableSwitchPlan(it, type, if (isOpen) 1 else 0, isApSetting)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val needAdd = getNeedAddPlan()
        val item = adapter?.getItem(position)
        // Tapping the header adds the first hidden plan as a new, open plan; -1 means no plan is
        // hidden, so there is nothing to add.
        if (item is ListItem) {
            if (needAdd == -1) {
                return
            }
            go2AddFragment(needAdd, true, false)
        } else if (item is SettingItem) {
            // The master row (type 0) does not open the editor. isOpen is true only when the
            // explanation text exactly matches the localized white_light_open string.
            if (item.type > 0) {
                RaltaraLogUtils.d(
                    TAG,
                    "item.explanation:" + item.explanation
                )
                go2AddFragment(
                    item.type,
                    getString(com.landalia.res_shared.R.string.white_light_open) == item.explanation,
                    true
                )
            }
        }
    }

    private fun go2AddFragment(type: Int, isOpen: Boolean, isUpdate: Boolean) {
        contact?.let {
            startFragmentAndAddStack(
                AddLightPlanFragment.newInstance(
                    it,
                    type,
                    isOpen,
                    isUpdate,
                    isApSetting
                ), R.id.fragment_layout
            )
        }
    }

    /**
     * Returns the type of the first SettingItem, in adapter order, whose isVisible is false. It
     * returns -1 when there is none or the adapter is null.
     */
    private fun getNeedAddPlan(): Int {
        var needAdd: Int = -1
        adapter?.data?.forEach {
            if (it is SettingItem) {
                if (!it.isVisible) {
                    needAdd = it.type
                    // forEach is inline, so this return leaves getNeedAddPlan itself at the first
                    // match.
                    return needAdd
                }
            }
        }
        return needAdd
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item is SettingItem) {
            val type = item.type
            if (type > 0) {
                deleteType = type
                commonDialog?.show()
            }
        }
        // Returning true consumes the long press, even for rows that stage no delete.
        return true
    }

    override fun onLeftBtnClick() {
    }

    /**
     * Sends -1 as the enable value for the staged type. Unlike switch toggles, this write shows no
     * loading dialog first.
     */
    override fun onRightBtnClick() {
        deviceId?.let {
            if (deleteType != -1)
                viewModel.enableSwitchPlan(it, deleteType, -1, isApSetting)
        }
    }
}
