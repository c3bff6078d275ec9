/*
 * Shows a full-width dialog listing strings, marks one row as chosen and reports taps to a
 * listener. The constructor inflates the layout and builds the adapter. setData must be called
 * before setSelectedIndex, because the adapter ignores any index outside its current data. A tap
 * first moves the mark and then passes the position and its string to the listener. The cancel
 * button only dismisses.
 */
package com.landalia.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.databinding.DialogListStringBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

/**
 * 字符串列表选择对话框
 */
class CommonStringListDialog(context: Context?, theme: Int) :
    BaseDialog(context, theme) {
    constructor(context: Context?) : this(context, R_2.style.dialog)

    companion object {
        private const val TAG = "CommonStringListDialog"
    }

    /**
     * Declared above init, so its null initializer runs before initView; tapping with no listener
     * set still moves the mark.
     */
    private var mItemClickListener: OnItemClickListener? = null
    private lateinit var mAdapter: StringListAdapter

    init {
        initView()
    }

    private fun initView() {
        val binding =
            DataBindingUtil.inflate<DialogListStringBinding>(
                LayoutInflater.from(context),
                com.fenrano.gw_dialog_business.R_2.layout.dialog_list_string,
                null,
                false
            )
        setContentView(binding.root)

        // 设置Dialog宽度
        val lpDialog = window?.attributes
        // Stretches the dialog to the full screen width; the attributes are written back so the
        // window applies the new width.
        lpDialog?.width = DensityUtil.getScreenWidth(context)
        window?.attributes = lpDialog

        // 初始化Adapter
        mAdapter = StringListAdapter(null)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelectedIndex(position)
            mItemClickListener?.onItemClick(position, mAdapter.data[position])
        }

        // 设置RecyclerView
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        binding.rvDevice.adapter = mAdapter

        // 取消按钮点击事件
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    /**
     * 设置列表数据
     */
    fun setData(data: List<String>) {
        // Replaces all rows but keeps the chosen index as is, so an earlier mark stays on whatever
        // row now has that position.
        mAdapter.replaceData(data)
    }

    /**
     * 设置项点击监听器
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    /**
     * 设置选中项位置
     */
    fun setSelectedIndex(index: Int) {
        RaltaraLogUtils.i(TAG, "setSelectedIndex index:$index")
        mAdapter.setSelectedIndex(index)
    }

    /**
     * 列表项点击监听器接口
     */
    interface OnItemClickListener {
        fun onItemClick(index: Int, value: String)
    }

    /**
     * 字符串列表适配器
     */
    inner class StringListAdapter(data: List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(
            com.fenrano.gw_dialog_business.R_2.layout.item_list_string, data
        ) {
        private var mSelectedIndex: Int = -1

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedIndex(index: Int) {
            // For example, with three rows, index 1 is stored and every row is rebound, while 3 or
            // -1 is ignored and the old mark stays.
            if (index in 0..<data.size) {
                mSelectedIndex = index
                notifyDataSetChanged()
            }
        }

        /**
         * The check icon's visibility follows whether this row's adapter position, less any header
         * rows, equals the chosen index.
         */
        override fun convert(
            helper: BaseViewHolder,
            item: String?
        ) {
            // 设置标题
            helper.setText(com.fenrano.gw_dialog_business.R_2.id.tv_title,item)
            // 显示或隐藏选中图标
            helper.setGone(com.fenrano.gw_dialog_business.R_2.id.iv_choose,mSelectedIndex == helper.layoutPosition - headerLayoutCount)
            // 设置文字颜色为黑色
            helper.setTextColor(
                com.fenrano.gw_dialog_business.R_2.id.tv_title, ContextCompat.getColor(
                    mContext,
                    R_2.color.black2
                )
            )
        }
    }
}
