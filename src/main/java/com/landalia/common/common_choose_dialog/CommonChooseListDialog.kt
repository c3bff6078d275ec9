/*
 * Shows a titled dialog whose list rows come from its Builder, with a close button that dismisses
 * it. build hands the builder to the private constructor, whose init block inflates the layout and
 * applies the builder's settings. setSelected moves the flag from the previously selected row to
 * the new one, and item clicks reach only a listener that the caller attaches.
 */
package com.landalia.common.common_choose_dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalia.common.entity.BaseCommonBuilder
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogCommonChooseListBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter

class CommonChooseListDialog private constructor(context: Context, style: Int, builder: Builder) :
    Dialog(context, style) {

    private val mViewBinding: DialogCommonChooseListBinding =
        DataBindingUtil.inflate(layoutInflater, R_2.layout.dialog_common_choose_list, null, false)
    private var adapter: ChooseListAdapter? = null
    private var selectIndex = -1
    /**
     * Property initializers above run before this block, in declaration order. If the block moved
     * above them, they would reset the adapter and selection that initView sets.
     */
    init {
        setContentView(mViewBinding.root)
        initView(builder)
    }

    private fun initView(builder: Builder) {
        builder.title?.let {
            mViewBinding.tvTitle.text = it
        }
        builder.getTitleRightImg()?.let {
            mViewBinding.ivClose.setImageResource(it)
        }
        builder.gravity?.let {
            window?.setGravity(it)
        }
        builder.width?.let { width->
            window?.attributes?.apply {
                this.width = width
            }
        }
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // toMutableList copies the list but not its items, so selected flags set later also change
        // the ChooseData objects held by the builder.
        adapter = ChooseListAdapter(builder.getListData().toMutableList())
        mViewBinding.rvData.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvData.adapter = adapter
        // The initial index goes through the same range check, so the default of -1 leaves every
        // row's flag as given.
        setSelected(builder.getSelectIndex())

    }

    fun setDataList(dataList: List<ChooseData>){
        adapter?.setNewData(dataList.toMutableList())
    }

    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener) {
        adapter?.setOnItemClickListener(onItemClickListener)
    }

    fun setSelected(position: Int){
        val adapter = adapter?:return
        val data = adapter.data
        // Example: with five rows and selectIndex 2, setSelected(0) clears row 2, flags row 0 and
        // rebinds both, while setSelected(7) changes nothing.
        if (position < 0 || position >= data.size) {
            return
        }
        val listDataSize = data.size
        if (selectIndex in 0 until listDataSize){
            data[selectIndex].selected = false
            adapter.notifyItemChanged(selectIndex)
        }
        data[position].selected = true
        adapter.notifyItemChanged(position)
        selectIndex = position
    }

    fun setShowAnim(@StyleRes animRes: Int) {
        window?.setWindowAnimations(animRes)
    }

    open class Builder(context: Context) : BaseCommonBuilder(context) {
        private val dataList = mutableListOf<ChooseData>()
        private var selectIndex = -1
        @DrawableRes private var titleRightImg: Int? = null

        fun getListData() = dataList
        fun getSelectIndex() = selectIndex
        fun getTitleRightImg() = titleRightImg

        /**
         * Replaces rather than appends, so calling it twice keeps only the last list.
         */
        fun listData(dataList: List<ChooseData>): Builder {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            return this
        }

        fun selectIndex(selectIndex: Int): Builder {
            this.selectIndex = selectIndex
            return this
        }
        
        fun titleRightImg(@DrawableRes titleRightImg: Int): Builder {
            this.titleRightImg = titleRightImg
            return this
        }

        override fun build(): CommonChooseListDialog {
            return CommonChooseListDialog(context, theme, this)
        }
    }
}
