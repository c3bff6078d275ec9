/*
 * Shows the options of one survey question in a RecyclerView and keeps their selected flags in
 * step with taps. The question's type string decides the behaviour: "option" makes selection
 * exclusive, "multioption" toggles each row, and any other type only draws names. Options whose
 * feedback_flag is "true" make the owning NpsAnswerFragment show or hide its input field, and each
 * handled tap ends with choiceChange. The row layout comes from setItemView, not from the question
 * type, so callers must set both consistently.
 */
package com.peldelia.iotplugin.ui.nps

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.QuestionInfoEntity
import com.peldelia.iotplugin.entity.QuestionOptionsEntity
import com.peldelia.iotplugin.tools.BasicTools

class RvNpAdapter(var context:Context?,var cFragment: NpsAnswerFragment):RecyclerView.Adapter<QuestionViewHolder>() {

    val list:MutableList<QuestionOptionsEntity> = ArrayList()
     private var infoEntity : QuestionInfoEntity? = null
    /**
     * Returned for every position, so all rows share one layout. The default 0 selects the
     * single-choice layout.
     */
    private var mItemView = 0

    companion object{
        const val OPTION = 1 // 单选题
        const val MULTIPLE_OPTION = 2 // 多选题
    }

    fun setItemView(mItemView: Int) {
        this.mItemView = mItemView
    }

    fun updateArrays(list:List<QuestionOptionsEntity>,entity:QuestionInfoEntity?) {
        infoEntity = entity
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val entity = list[position]

        // A non-empty remark is appended directly, with no separator.
        var name = BasicTools.replaceNullAndString(entity.name)
        if (!TextUtils.isEmpty(entity.remark)) {
            name += entity.remark
        }
        holder.idTitleTv.text = name

        val type = infoEntity?.type
        if (type == "option") {
            holder.idRadioBtn?.isChecked = entity.isSelect
        } else if (type == "multioption") {

            if (entity.isSelect) {
                holder.idSelectIv?.setImageResource(ResourceIds.drawable.ic_checkbox_checked)
            } else {
                holder.idSelectIv?.setImageResource(ResourceIds.drawable.ic_checkbox_unchecked)
            }
            // Each bind re-applies the input field state: a selected feedback row shows it and an
            // unselected one hides it. With several feedback rows, the last one bound decides.
            if (entity.isSelect && "true" == entity.feedback_flag) {
                cFragment.showInputEdit()
            } else if (!entity.isSelect && "true" == entity.feedback_flag) {
                cFragment.hideInputEdit()
            }
        }
        holder.idRootLayout.setOnClickListener {
            val type = infoEntity?.type
            if (type == "option") {
                cFragment.hideInputEdit()
                // Every option is cleared before the tapped one is selected, so tapping an already
                // selected row keeps it selected. The full refresh then redraws all radio buttons.
                for (i in list.indices) {
                    list[i].isSelect = false
                }
                entity.isSelect = true
                notifyDataSetChanged()
                if (entity.isSelect && "true" == entity.feedback_flag) {
                    cFragment.showInputEdit()
                }
                cFragment.choiceChange()
            } else if (type == "multioption") {
                entity.isSelect = !entity.isSelect
                // Only this row is rebound, using the position captured when it was bound.
                notifyItemChanged(position)
                if (entity.isSelect && "true" == entity.feedback_flag) {
                    cFragment.showInputEdit()
                } else if (!entity.isSelect && "true" == entity.feedback_flag) {
                    cFragment.hideInputEdit()
                }
                cFragment.choiceChange()
            }
        }
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return mItemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val itemView:View

        // Any view type other than MULTIPLE_OPTION inflates the single-choice layout.
        if (viewType == MULTIPLE_OPTION) {
            //多选
            itemView = LayoutInflater.from(context).inflate(ResourceIds.layout.xt_plugin_item_nps_multiple_satisfaction,parent,false)
        } else {
            //单选
            itemView = LayoutInflater.from(context).inflate(ResourceIds.layout.xt_plugin_item_nps_option_satisfaction,parent,false)
        }
        return QuestionViewHolder(itemView,viewType)
    }
}
