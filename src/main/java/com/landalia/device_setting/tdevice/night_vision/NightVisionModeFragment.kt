/*
 * Shows a device's night-vision modes as a checkable list under a preview image, and changes the
 * mode through the view model. Tapping an unchecked normal entry shows a loading dialog and sends
 * the change. On success it moves the check mark, swaps the preview and notifies the optional
 * listener. The entry of type 11 instead opens a bottom dialog of condition modes, and the choice
 * is sent only on confirm. The device id comes from the arguments bundle and is passed to every
 * view model call, and both dialogs are kept in fields so they can be closed when the view is torn
 * down.
 */
package com.landalia.device_setting.tdevice.night_vision

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.entity.NightVisionModeBean
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.loading.LoadingDialog
import com.landalia.recycle_dialog.RecycleTitleAndCancelDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentNightVisionBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class NightVisionModeFragment : ABaseMVVMDBFragment<FragmentNightVisionBinding, NightVisionViewModel>() {

    private val nightVisionModeAdapter = NightVisionModeAdapter()
    private var deviceId: String? = null
    private var loading: LoadingDialog? = null
    private var nightConditionDialog: RecycleTitleAndCancelDialog? = null

    /**
     * When set, the left title button pops the back stack instead of finishing the activity, and
     * each successful change from the main list is reported to it.
     */
    private var mOnNightViewChangedListener: OnNightViewChangedListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_night_vision

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                if (mOnNightViewChangedListener != null) {
                    activity?.supportFragmentManager?.popBackStack()
                } else {
                    activity?.finish()
                }
            }

            override fun onRightClick(v: View?) {
            }
        })

        mViewBinding.rvNightMode.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = nightVisionModeAdapter
            addItemDecoration(GwRvItemDecoration.Builder()
                    .withColor(AppEnv.APP.resources.getColor(R_2.color.black_5))
                    .withHeight(DensityUtil.dip2px(context, 0.5f)).build())
            DynamicSkinHelper.bind(this)
        }
        // Preview and list are filled once from the view model's current state, using whatever
        // deviceId onParseParams stored; it stays null if no arguments were given.
        mViewBinding.ivNightMode.setImageResource(getDefaultNightModeImg(mFgViewModel.getCurrentNightVisionMode(deviceId)))
        nightVisionModeAdapter.updateData(mFgViewModel.getListView(context, deviceId))
        // openedItem is the entry the adapter passes as currently checked and may be null; it is
        // unchecked only after the change succeeds.
        nightVisionModeAdapter.setItemClick { openedItem, item ->
            // 11 is the night-condition entry
            if (item.type == 11) {
                RaltaraLogUtils.i(TAG, "nightVisionModeAdapter setItemClick TYPE_CONDITION")
                showConditionDialog()
            } else {
                // Tapping the mode that is already checked does nothing, so no request is sent.
                if (!item.checked) {
                    showLoading()
                    // The callback gets true on success; on failure only the loading dialog closes
                    // and the list keeps its old check.
                    mFgViewModel.modifyNightVisionMode(deviceId, item.type) {
                        dismissLoading()
                        if (it) {
                            mViewBinding.ivNightMode.setImageResource(getDefaultNightModeImg(item.type))
                            openedItem?.checked = false
                            item.checked = true
                            // A full refresh is used because two rows, the old and the new checked
                            // one, changed.
                            nightVisionModeAdapter.notifyDataSetChanged()
                            mOnNightViewChangedListener?.onNightViewChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onParseParams(params: Bundle?) {
        super.onParseParams(params)
        params?.let {
            deviceId = it.getString(KEY_DEVICE_ID)
        }
    }

    /**
     * Both dialogs are closed before the view goes away so they don't outlive the fragment's
     * window.
     */
    override fun onDestroyView() {
        dismissLoading()
        dismissConditionDialog()
        super.onDestroyView()
    }

    private fun dismissLoading() {
        if (loading != null) {
            if (loading!!.isShowing) {
                loading!!.dismiss()
                loading = null
            }
        }
    }

    /**
     * Maps mode types 1 to 4 to their preview drawables; any other type, such as 11, falls back to
     * the first image.
     */
    private fun getDefaultNightModeImg(type: Int) = when (type) {
        1 -> R_2.drawable.night_mode_bg_1
        2 -> R_2.drawable.night_mode_bg_2
        3 -> R_2.drawable.night_mode_bg_3
        4 -> R_2.drawable.night_mode_bg_4
        else -> R_2.drawable.night_mode_bg_1
    }

    /**
     * With no dialog open this only clears the field, so onDestroyView and the confirm handler may
     * both call it.
     */
    private fun dismissConditionDialog() {
        nightConditionDialog?.apply {
            dismiss()
        }
        nightConditionDialog = null
    }


    /**
     * A previous dialog that is still showing is closed before a new one replaces the field;
     * without a context, for example after detaching, nothing is shown and an error is logged.
     */
    private fun showLoading() {
        context?.let {
            if (loading != null) {
                if (loading!!.isShowing) {
                    loading!!.dismiss()
                    loading = null
                }
            }
            loading = LoadingDialog(it).also { dlg ->
                dlg.show()
            }
        } ?: run {
            RaltaraLogUtils.e(TAG, "showLoading context==null")
        }


    }

    override fun <T : ViewModel> loadViewModel(): Class<T> = NightVisionViewModel::class.java as Class<T>

    /**
     * A new dialog is built on each call after closing any earlier one. The pending choice lives
     * in the local selectedBean, so each opening starts with none even if rows come back checked
     * from initConditionModeList.
     */
    private fun showConditionDialog() {
        context?.let {
            dismissConditionDialog()
            nightConditionDialog = RecycleTitleAndCancelDialog.Builder(it)
                    .cancelColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
                    .width(DensityUtil.getScreenWidth(AppEnv.APP))
                    .cancelBg(R_2.drawable.shape_radius_22_2976ff)
                    .gravity(Gravity.BOTTOM)
                    .theme(R_2.style.shape_top_14_dialog)
                    .build()
            nightConditionDialog?.setCancelText(getString(R_2.string.confirm))
            nightConditionDialog?.setTitleText(getString(R_2.string.night_vision_condition))
            nightConditionDialog?.setLeftDrawable(null)
            val adapter = ConditionAdapter(mFgViewModel.initConditionModeList(deviceId))
            nightConditionDialog?.setAdapter(adapter)
            var selectedBean: NightVisionModeBean? = null
            // Single selection: the first checked row is unchecked and redrawn, then the tapped
            // row i is checked, e.g. with row 0 checked a tap on row 2 refreshes rows 0 and 2.
            adapter.setOnItemClickListener { _, _, i ->
                val opendBeanIndex = adapter.data.indexOfFirst { it.checked }
                if (opendBeanIndex != -1) {
                    adapter.data[opendBeanIndex].checked = false
                    adapter.notifyItemChanged(opendBeanIndex)
                }

                selectedBean = adapter.data[i].also { it.checked = true }
                adapter.notifyItemChanged(i)

            }

            // Confirming without tapping any row leaves selectedBean null, so the dialog only
            // closes and no request is sent.
            nightConditionDialog?.setOnBottomListener { _ ->
                nightConditionDialog?.dismiss()
                selectedBean?.let {
                    showLoading()
                    dismissConditionDialog()
                    mFgViewModel.modifyNightVisionMode(deviceId, it.type) {
                        dismissLoading()
                        if (it) {
                            // Only the type-11 row is refreshed, with its condition text re-read
                            // from the view model after the change; check marks in the mode list
                            // stay as they were, and the listener is not called on this path.
                            val index = nightVisionModeAdapter.data.indexOfFirst { item ->
                                item.type == 11
                            }
                            if (index != -1) {
                                nightVisionModeAdapter.data[index].nightCondition = mFgViewModel.getNightCondition(deviceId)
                                nightVisionModeAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }

            nightConditionDialog?.setOnCloseClickListener { dismissConditionDialog() }
            nightConditionDialog?.show()
        }

    }


    /**
     * Draws condition options with the mode list's row layout: the right part, the icon and the
     * divider have their visibility set per row, and the content's start margin is zeroed.
     */
    inner class ConditionAdapter(private val conditionItems: List<NightVisionModeBean>)
        : BaseQuickAdapter<NightVisionModeBean, BaseViewHolder>(R.layout.item_night_vision_mode, conditionItems) {

        override fun convert(helper: BaseViewHolder, item: NightVisionModeBean?) {
            helper.apply {
                setText(R.id.tv_mode_name, item?.name)
                setText(R.id.tv_mode_desc, item?.remark)
                setChecked(R.id.cb_checked, item?.checked ?: false)
                setGone(R.id.ll_right, false)
                // The divider flag depends on whether this row is the last one, that is, whether
                // layoutPosition equals itemCount - 1.
                setGone(R.id.view_divider, layoutPosition != (itemCount - 1))
                setGone(R.id.iv_mode_icon, false)
                getView<LinearLayoutCompat>(R.id.ll_content).layoutParams.apply {
                    (this as ViewGroup.MarginLayoutParams).marginStart = 0
                }
            }

        }

    }


    /**
     * Lets a host react after a mode chosen in the main list has been applied.
     */
    interface OnNightViewChangedListener {
        fun onNightViewChanged()
    }

    fun setOnNightViewChangedListener(onNightViewChangedListener: OnNightViewChangedListener?) {
        mOnNightViewChangedListener = onNightViewChangedListener
    }

    companion object {
        private const val TAG = "ScreenFlipFragment"
        private const val KEY_DEVICE_ID = "deviceId"

        /**
         * The listener is set on the instance and not stored in the bundle, so a fragment the
         * system recreates has it null and its back button finishes the activity.
         */
        @JvmStatic
        fun newInstance(deviceId: String, onNightViewChangedListener: OnNightViewChangedListener?) =
                NightVisionModeFragment().also {
                    val bundle = Bundle()
                    bundle.putString(KEY_DEVICE_ID, deviceId)
                    it.arguments = bundle
                    it.setOnNightViewChangedListener(onNightViewChangedListener)
                }
    }
}
