/*
 * Holds the views of one option row. The type passed in decides which extra view is looked up, so
 * exactly one of the two nullable fields gets set.
 */
package com.peldelia.iotplugin.ui.nps

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.peldelia.iotplugin.R as ResourceIds
class QuestionViewHolder(itemView: View,type: Int) : RecyclerView.ViewHolder(itemView) {
    //题目问题标题
    var idTitleTv: AppCompatTextView = itemView.findViewById(ResourceIds.id.id_title_tv)
    //item点击
    var idRootLayout: LinearLayout = itemView.findViewById(ResourceIds.id.id_item_root_layout)
    //多选类型标记
    var idSelectIv:AppCompatImageView? = null
    //选择按钮
    var idRadioBtn:RadioButton? = null

    init {
        // Any other type, including OPTION, is treated as single choice and gets the radio button.
        // The other field stays null, so callers must use safe calls.
        if (type == RvNpAdapter.MULTIPLE_OPTION) {
            idSelectIv = itemView.findViewById(ResourceIds.id.id_select_iv)
        } else {
            idRadioBtn = itemView.findViewById(ResourceIds.id.id_radio_btn)
        }
    }
}
