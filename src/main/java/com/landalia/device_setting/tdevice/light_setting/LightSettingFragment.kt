/*
 * Shows the light settings of one device as a list of SettingItem rows that LightSettingVM builds
 * from the device id. The id travels from newInstance through the arguments Bundle and is read in
 * onParseParams; initData then builds the adapter and wires its callbacks. Switch toggles go to
 * the view model, and the row is refreshed with a payload once the result arrives. Question icons
 * open a bottom dialog chosen by the device's indicator light mode. Tapping the white light plan
 * row pushes a plan fragment onto R.id.fragment_layout.
 */
package com.landalia.device_setting.tdevice.light_setting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordarel.SettingItem
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.lightPlan.AutoWhiteLightPlanFragment
import com.landalia.device_setting.tdevice.lightPlan.WhiteLightPlanFragment
import com.landalia.device_setting.tdevice.moresetting.QuestionAdapter
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.view.GwToast
import com.landalia.recycle_dialog.RecyclerConfirmCancelCloseDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ProWritable
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentLightSettingBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class LightSettingFragment: ABaseMVVMDBFragment<FragmentLightSettingBinding, LightSettingVM>() {
    private var adapter: LightSettingAdapter? = null

    /**
     * Stays null until onParseParams runs, and also when the arguments have no KEY_DEVICE_ID
     * entry.
     */
    private var deviceId: String? = null

    companion object LightSettingFactory {
        private val TAG = "LightSettingFragment"
        private val KEY_DEVICE_ID = "key_device_id"
        /**
         * Payload tag for notifyItemChanged: only this value makes convertPayloads refresh the
         * switch state instead of running the full bind.
         */
        private val NOTIFY_PAY_LOAD = "notify_pay_load"

        @JvmStatic
        fun newInstance(deviceId: String): LightSettingFragment {
            return newInstance4(deviceId)
        }

        @JvmStatic
        fun newInstance4(deviceId: String): LightSettingFragment {
            val instance = LightSettingFragment()
            instance.arguments = Bundle().apply {
                putString(KEY_DEVICE_ID, deviceId)
            }
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_light_setting
    }

    override fun initData() {
        super.initData()
        // With a null deviceId nothing below runs: the list stays without an adapter and no
        // listener is attached.
        deviceId?.let {
            val lightData = mFgViewModel.initLightSettingList(it)
            adapter = LightSettingAdapter(lightData)
            mViewBinding.recycleView.layoutManager = LinearLayoutManager(context)
            DynamicSkinHelper.bind(mViewBinding.recycleView)
            // Although this view is inflated from a foot-view layout, it is added as a header, a
            // 12dp F5F5F5 spacer above the first row. This header shifts every adapter position
            // one past its data index.
            val footView = LayoutInflater.from(activity).inflate(
                R_2.layout.layout_common_rv_foot_view,
                mViewBinding.recycleView,
                false
            )
            val llFootView = footView.findViewById<View>(R_2.id.ll_foot_view)
            llFootView.setBackgroundColor(resources.getColor(R_2.color.color_F5F5F5))
            val llParams = llFootView.layoutParams
            llParams.height = DensityUtil.dip2px(AppEnv.APP, 12f)
            llFootView.layoutParams = llParams
            adapter?.addHeaderView(footView)

            mViewBinding.recycleView.adapter = adapter
            adapter?.setOnQuestionClickListener { item ->
                val indicatorLightLong =
                DeviceInfoUtils.getInstance().getIndicatorLightLong(deviceId)
                if (ProWritable.LightMode.NORMAL.mode == indicatorLightLong) {
                    showLightLongQuestionDialog()
                } else {
                    showQuestionDialog(indicatorLightLong)
                }
            }
            adapter?.setSwitchListener { isOn, item ->
                if (item.type == LightSettingVM.LightSettingType.INDICATOR_LIGHT.type) {
                    deviceId?.let { devId ->
                        baseShowLoading()
                        mFgViewModel.setIndicatorLight(devId, isOn) { isSuccess ->
                            baseDismissLoading()
                            GwToast.showShort(if (isSuccess) R_2.string.set_wifi_success else R_2.string.set_wifi_pwd_fail)
                            // The row is looked up again by type instead of reusing the captured
                            // item, so the index matches the current data. For example, a row at
                            // data index 2 is refreshed at adapter position 3.
                            val position = adapter?.data?.indexOfFirst { item ->
                                item.type == LightSettingVM.LightSettingType.INDICATOR_LIGHT.type
                            } ?: -1
                            RaltaraLogUtils.i(TAG, "setIndicatorLight success: $isOn, index: $position")
                            if (position >= 0) {
                                // On failure the switch goes back to its previous state
                                adapter?.data?.get(position)?.switchType =
                                    if (isSuccess) isOn else !isOn
                                // +1 because of the header view
                                adapter?.notifyItemChanged(position + 1, NOTIFY_PAY_LOAD)
                            }
                        }
                    }
                }
            }
            adapter?.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position]
                if (item is SettingItem) {
                    if (item.type == LightSettingVM.LightSettingType.WHITE_LIGHT_PLAN.type) {
                        deviceId?.let { devId ->
                            val apiDevList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                            val contact = apiDevList?.obtainDevInfoWithDevId(devId)
                            val target = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                            val isAPMode = target?.isApMode() ?: false
                            // The auto plan screen needs a non-null contact that supports auto
                            // white light. In every other case WhiteLightPlanFragment is opened
                            // with the same contact and flag.
                            if (contact != null && DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(contact.contactId)) {
                                startFragmentAndAddStack(AutoWhiteLightPlanFragment.newInstance(contact, isAPMode))
                            } else {
                                startFragmentAndAddStack(WhiteLightPlanFragment.newInstance(contact, isAPMode))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.commonTitleView.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                // Back pops the activity's back stack, the same stack that
                // startFragmentAndAddStack pushes onto.
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onRightClick(v: View?) {

            }
        })
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the base class receives LightSettingVM whatever T the caller asks for.
        return LightSettingVM::class.java as Class<T>
    }

    override fun onParseParams(params: Bundle?) {
        super.onParseParams(params)
        deviceId = params?.getString(KEY_DEVICE_ID)
    }

    /**
     * Used when the indicator light mode is NORMAL. It builds a full-width, bottom-aligned dialog
     * listing the light-long question items, with 0.5dp black_5 dividers between rows.
     */
    private fun showLightLongQuestionDialog() {
        activity?.let { ctx ->
            val dialog = RecyclerConfirmCancelCloseDialog(ctx, R_2.style.shape_14_dialog, null)
            dialog.setTitleTxt(getString(R_2.string.AA2594))
            dialog.visibleTitle(3)
            dialog.setWidth(DensityUtil.getScreenWidth(AppEnv.APP))
            dialog.setGravity(Gravity.BOTTOM)
            // The dialog's list comes from the view model and is built with the activity as
            // context.
            dialog.setAdapter(QuestionAdapter(mFgViewModel.initLightLongQuestionItem(ctx)))
            dialog.setConfirmResId(R_2.drawable.close_dialog)
            dialog.addOnConfirmListener {
                dialog.dismiss()
                dialog.cancel()
            }
            dialog.addOnConfirmListener {
                dialog.dismiss()
                dialog.cancel()
            }
            dialog.addItemDecoration(GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.getResources().getColor(R_2.color.black_5))
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 0.5f)).build())
            dialog.show()
        }
    }

    /**
     * The type is the indicator light mode. SAVE_POWER_NEW shows the newer question set, and any
     * other mode apart from NORMAL shows the default set.
     */
    private fun showQuestionDialog(type: Int) {
        activity?.let { ctx ->
            val dialog = RecyclerConfirmCancelCloseDialog(ctx, R_2.style.shape_14_dialog, null)
            dialog.setTitleRes(R_2.string.AA2594)
            dialog.visibleTitle(3)
            dialog.setWidth(DensityUtil.getScreenWidth(AppEnv.APP))
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setConfirmResId(R_2.drawable.close_dialog)
            if (ProWritable.LightMode.SAVE_POWER_NEW.mode == type) {
                dialog.setAdapter(QuestionAdapter(mFgViewModel.initNewQuestionItem(ctx)))
            } else {
                dialog.setAdapter(QuestionAdapter(mFgViewModel.initQuestionItem(ctx)))
            }
            // Both close and confirm simply dismiss and cancel the dialog, so neither one changes
            // a setting.
            dialog.addOnCloseListener {
                dialog.dismiss()
                dialog.cancel()
            }
            dialog.addOnConfirmListener {
                dialog.dismiss()
                dialog.cancel()
            }
            dialog.addItemDecoration(GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.getResources().getColor(R_2.color.black_5))
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 0.5f)).build())
            dialog.show()
        }
    }

    /**
     * An IotBaseActivity handles the push itself. Any other activity gets a plain add to
     * R.id.fragment_layout with a back stack entry. commitAllowingStateLoss avoids an exception
     * after the state is saved, but the transaction may then be lost.
     */
    private fun startFragmentAndAddStack(fragment: Fragment) {
        activity?.let {
            if (it is IotBaseActivity<*>) {
                it.startFragmentAndAddStack(fragment, R.id.fragment_layout)
            } else {
                it.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.fragment_layout, fragment)?.addToBackStack(null)?.show(fragment)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * An inner class so that convertPayloads can compare against the fragment's NOTIFY_PAY_LOAD.
     * The listeners it raises are set by initData; while unset, taps and toggles are ignored.
     */
    inner class LightSettingAdapter : BaseQuickAdapter<SettingItem, BaseViewHolder> {
        private var onQuestionClickListener: ((SettingItem) -> Unit)? = null
        private var switchListener: ((Boolean, SettingItem) -> Unit)? = null
        constructor(data: List<SettingItem>): super(R.layout.item_setting, data)

        fun setOnQuestionClickListener(listener: (SettingItem) -> Unit) {
            onQuestionClickListener = listener
        }
        fun setSwitchListener(listener: (Boolean, SettingItem) -> Unit) {
            switchListener = listener
        }

        /**
         * Runs a full bind, which sets the visibility, texts and switch state and attaches fresh
         * click and state listeners to the recycled views.
         */
        override fun convert(helper: BaseViewHolder, b: SettingItem) {
            // Judging by this branch, passing true to setGone keeps a view shown and false hides
            // it; the calls below follow the same rule.
            if (TextUtils.isEmpty(b.explanation)) {
                helper.setGone(R.id.tv_explanation, false)
            } else {
                helper.setGone(R.id.tv_explanation, true)
                helper.setText(R.id.tv_explanation, b.explanation)
            }
            (helper.getView<ImageView>(R.id.iv_question))?.setOnClickListener {
                onQuestionClickListener?.invoke(b)
            }
            helper.setText(R.id.tv_name, b.name)
            // needSwitch decides whether a row shows a switch or a navigation arrow, never both.
            helper.setGone(R.id.sv_switch, b.needSwitch)
            helper.setGone(R.id.iv_arrow, !b.needSwitch)
            // The question icon appears only for items whose selected flag is true.
            helper.setGone(R.id.iv_question, b.selected)
            helper.setGone(R.id.tv_right_name, b.rightName != null)
            helper.getView<SwitchButton>(R.id.sv_switch)?.apply {
                // The switch state is set before the listener below is attached, so this
                // assignment reaches only the listener left from an earlier bind of this holder.
                isOpened = b.switchType
                ((helper.getView<LinearLayout>(R.id.item_setting))?.showDividers = if (b.clickable) 4 else 0)
                setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
                    override fun toggleToOff(button: SwitchButton?) {
                        switchListener?.invoke(false, b)
                    }

                    override fun toggleToOn(button: SwitchButton?) {
                        switchListener?.invoke(true, b)
                    }
                })
            }
        }

        /**
         * Partial rebind used after an indicator light write. It changes only the switch state and
         * leaves the texts and listeners as they are.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: SettingItem,
            payloads: List<Any>
        ) {
            // Only the first payload is checked. Any other payload leaves the row unchanged, since
            // this method does not fall back to convert.
            if (payloads.isNotEmpty() && payloads[0] == NOTIFY_PAY_LOAD) {
                helper.getView<SwitchButton>(R.id.sv_switch)?.apply {
                    isOpened = item.switchType
                }
            }
        }

    }
}
