/*
 * Shows the interval list from RecordIntervalVM and checks whether the checked interval differs
 * from the stored one. That check turns the title's right icon on or off, and it makes back
 * navigation ask before leaving. The contact comes from the "put_contact" argument and is passed
 * to the view model before loadData runs. Saving is done by RecordIntervalTitleClickListener,
 * which calls showLoading, dismissLoading, selectTimeChange and finishBlock on this fragment.
 */
package com.landalia.device_setting.tdevice.record_interval

import analytics.RecordInterval
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalia.base_appenv.AppEnv
import com.landalia.common.CommonDialog
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.loading.LoadingDialog
import com.landalia.p2p.utils.LogUtils
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentRecordIntervalBinding

/**
 * 录像间隔（哨兵模式间隔）
 *
 */
class RecordIntervalFragment : ABaseMVVMDBFragment<FragmentRecordIntervalBinding, RecordIntervalVM>() {
    companion object {
        private const val TAG = "RecordIntervalFragment"
    }

    /**
     * Stays null when the argument is absent or is not a Contact, and RecordIntervalVM.loadData
     * then logs and returns without checking any row.
     */
    private var contact: Contact? = null

    // 是否选择了时间
    var selectTimeChange = false
    /**
     * The fragment keeps at most one loading dialog, and showLoading replaces it on each call.
     */
    private var loading: LoadingDialog? = null
    private val intervalAdapter = RecordIntervalAdapter()

    // 自定义控件监听关闭
    var finishBlock: () -> Unit = {}
    /**
     * Built the first time back is pressed with unsaved changes, then reused.
     */
    private var notSaveDialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_record_interval
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return RecordIntervalVM::class.java as Class<T>
    }

    override fun onParseParams(data: Bundle?) {
        super.onParseParams(data)
        (data?.getSerializable("put_contact") as? Contact)?.let {
            contact = it
        }
    }

    override fun initData() {
        super.initData()
        // The contact must be assigned before loadData, because loadData reads it to find the
        // stored interval.
        mFgViewModel.contact = contact
        mFgViewModel.loadData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(RecordIntervalTitleClickListener(fragment = this))
        // The save icon starts off and is shown only when the checked interval differs from
        // oldInterval.
        mViewBinding.tvTitle.selectRightIv(false)

        mViewBinding.rvIntervals.layoutManager =
            LinearLayoutManager(
                mViewBinding.rvIntervals.context,
                LinearLayoutManager.VERTICAL, false
            )
        mViewBinding.rvIntervals.adapter = intervalAdapter
        mViewBinding.rvIntervals.addItemDecoration(
            GwRvItemDecoration.Builder()
                // 设置颜色
                .withColor(color = AppEnv.APP.resources.getColor(SharedR.color.black_5))
                .build()
        )
        DynamicSkinHelper.bind(mViewBinding.rvIntervals)

        // Works out the checked interval: a custom row uses its parsed text, and any other row
        // uses its fixed seconds. If the custom text is not a number, the state is left as it was.
        // If oldInterval is null, change is always false. For example, with oldInterval 3,
        // checking 5 gives true and checking 3 gives false.
        val functon: (List<RecordInterval>) -> Unit = {
            it.firstOrNull { i -> i.isChecked }?.let {
                // 自定义
                val interval = if (it.isCustom) {
                    it.inputContent.toIntOrNull()
                } else {
                    it.second
                }
                if (interval != null) {
                    val oldInterval = mFgViewModel.oldInterval
                    val change = oldInterval != null && (interval != oldInterval)
                    mViewBinding.tvTitle.selectRightIv(change)
                    selectTimeChange = change
                }
            }
        }
        // Each list emission redraws the adapter first, then recomputes the change flag.
        val function: (List<RecordInterval>) -> Unit = {
            intervalAdapter.updateData(it, true)
            functon(it)
        }
        mFgViewModel.invervals.observe(this, function)
        // A row click goes to changeChecked, which reassigns the LiveData, so this observer runs
        // again.
        intervalAdapter.setItemClick(mFgViewModel::changeChecked)
        // Typing in the custom row does not emit new LiveData, so the change flag is recomputed
        // here from the current list.
        intervalAdapter.onInputChange {
            val invervals = mFgViewModel.invervals.value ?: return@onInputChange
            functon(invervals)
        }
    }

    /**
     * Pops the back stack when the activity holds more than one fragment. Otherwise, or when the
     * fragment manager cannot be reached, it finishes the activity.
     */
    private fun back() {
        val size = activity?.supportFragmentManager?.fragments?.size
        if (size != null) {
            if (size > 1) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                activity?.finish()
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Returning true sends the system back press to onBackPressed below.
     */
    override fun interceptBack(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // An unsaved selection asks for confirmation instead of leaving.
        if (selectTimeChange) {
            showNotSaveDialog()
        } else {
            back()
        }
    }

    /**
     * Closes any visible loading dialog before the view is torn down.
     */
    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }

    /**
     * The reference is cleared only when the dialog is showing. A dialog that is already hidden
     * stays referenced until showLoading replaces it.
     */
    fun dismissLoading() {
        loading?.let {
            if (it.isShowing) {
                it.dismiss()
                loading = null
            }
        }
    }

    /**
     * Does nothing while detached from a context. Otherwise it closes any visible dialog and shows
     * a new one.
     */
    fun showLoading() {
        val context = context
        if (context == null) {
            LogUtils.e(TAG, "showLoading context==null")
            return
        }
        loading?.let {
            if (it.isShowing) {
                it.dismiss()
                loading = null
            }
        }
        loading = LoadingDialog(context)
        loading?.show()
    }

    private fun showNotSaveDialog() {
        if (notSaveDialog == null) {
            notSaveDialog = CommonDialog.Builder(activity)
                .isNoTitle(true)
                .msg(getString(SharedR.string.AA2624))
                .rightBtn(getString(SharedR.string.confirm))
                .leftBtn(getString(SharedR.string.cancel_txt))
                .build()
        }
        // The listener is set again on every call. The right button leaves through back() and
        // drops the selection, while the left button only closes the dialog.
        notSaveDialog?.let {
            it.setLeftBtnColor(resources.getColor(SharedR.color.black_40))
            it.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onRightBtnClick() {
                    back()
                }

                override fun onLeftBtnClick() {
                }
            })
            if (!it.isShowing) {
                it.show()
            }
        }
    }
}
