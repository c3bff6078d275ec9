/*
 * Shows a full-width dialog that lists strings, each with a checkbox, and allows a single
 * selection. The constructor inflates the layout and creates the inner adapter, so the public
 * setters work right after construction. Tapping a row stores its position in the adapter, rebinds
 * all rows so only that row's checkbox is ticked, and then passes the index and text to the
 * listener. The cancel view dismisses the dialog.
 */
package com.peldania.cp_app_setting.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingDialogListStringBinding
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog
import com.peldania.resource.R.color
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil

class CommonStringListDialog : BaseDialog {

    constructor(context: Context) : this(
        context,
        R.style.setting_dialog
    )

    constructor(context: Context, theme: Int) : super(context, theme) {
        // This must run in the constructor because `mAdapter` is `lateinit`. Calling `setData` or
        // `setSelectedIndex` before it is assigned would throw.
        initView()
    }

    private lateinit var mAdapter: StringListAdapter
    private var mItemClickListener: OnQuestionItemClickListener? = null

    private fun initView() {
        val binding: SettingDialogListStringBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.setting_dialog_list_string,
                null,
                false
            )
        setContentView(binding.root)
        // Stretch the dialog to the full screen width
        window?.attributes?.width = (DensityUtil.getScreenWidth(context))
        // Assigning the attributes back to the window is what applies the new width. Changing the
        // fetched object alone does not.
        window?.attributes = window?.attributes
        mAdapter = StringListAdapter(null)
        // Selection is updated before the listener runs, so the listener sees the tapped row
        // already ticked. Taps are simply ignored when no listener is set.
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            mAdapter.setSelectedIndex(position)
            if (mItemClickListener != null) {
                mItemClickListener!!.onItemClick(position, mAdapter.data[position])
            }
        }
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        binding.rvDevice.adapter = mAdapter
        binding.tvCancel.setOnClickListener { v: View? ->
            dismiss()
        }
    }

    fun setData(data: List<String>) {
        mAdapter.setList(data)
    }

    fun setItemClickListener(itemClickListener: OnQuestionItemClickListener) {
        mItemClickListener = itemClickListener
    }

    fun setSelectedIndex(index: Int) {
        RaltaraLogUtils.i(
            TAG,
            "setSelectedIndex index:$index"
        )
        mAdapter.setSelectedIndex(index)
    }

    inner class StringListAdapter constructor(data: List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.setting_dialog_item_list_string, data as MutableList<String>?
        ) {
        /**
         * A value of -1 means nothing is selected, so no checkbox is ticked until a valid index
         * arrives.
         */
        private var mSelectedIndex = -1

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedIndex(index: Int) {
            // Out-of-range values keep the previous selection. With three items, -1 or 3 changes
            // nothing, and any index is ignored before `setData` fills the list.
            if (index >= 0 && index < data.size) {
                mSelectedIndex = index
                // A full rebind is needed so the previously ticked row is cleared as well.
                notifyDataSetChanged()
            }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_title, item)
            val cbChoose = holder.getView<CheckBox>(R.id.cb_choose)
            // A row is ticked when its item's position equals the selected index. With ["x","y"]
            // and index 1, only "y" is ticked.
            cbChoose.isChecked = mSelectedIndex == data.indexOf(item)
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, color.color_000000_90))
        }

    }

    interface OnQuestionItemClickListener {
        fun onItemClick(index: Int, value: String)
    }

    companion object {
        private const val TAG = "CommonStringListDialog"
    }
}
