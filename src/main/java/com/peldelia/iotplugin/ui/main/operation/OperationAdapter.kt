/*
 * Binds each OperationEntity to a round button cell in a quick-adapter list. The cell shows either
 * a countdown text or an icon, plus a title. Its opacity, enabled state and background are chosen
 * from the entity's forbiddenStatus. The companion ids name the rows, so getOperationItem and
 * notifyItemOperationId can find or refresh an entry by operationId instead of by list position.
 */
package com.peldelia.iotplugin.ui.main.operation

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.entity.OperationEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.widget.newwidget.GlideImageView

class OperationAdapter(var operationFragment: OperationFragment) :
    BaseQuickAdapter<OperationEntity, BaseViewHolder>(R.layout.xt_plugin_item_operation_view) {

    companion object {
        const val TAG = "OperationAdapter"
        const val ADDRESS_ID = 0    //地址信息
        const val CHECK_ID = 1  //看一看
        const val SAME_SCREEN_ID = 2    //一屏同看
        const val ON_OFF_ID = 3 //开关
        const val ALBUM_ID = 4  //相册
        const val WHITE_LIGHT = 5 //一键白光
        const val EXPEL = 6
        const val AFTER_SALE = 7    //售后
        const val AI_BOX = 8 //AI盒子
    }

    /**
     * Scans the list from the start and returns the first entity with a matching operationId, or
     * null when none matches; if two entries share an id, the later ones are never returned.
     */
    fun getOperationItem(operationId: Int): OperationEntity? {
        data.forEach {
            if (it.operationId == operationId) {
                return it
            }
        }
        return null
    }

    /**
     * Refreshes every row whose operationId matches and counts positions by hand. For example, ids
     * [0, 3, 3] with operationId 3 notify positions 1 and 2. Nothing is refreshed when no row
     * matches.
     */
    fun notifyItemOperationId(operationId: Int) {
        var iteratorIndex = 0
        data.iterator().forEach {
            if (it.operationId == operationId) {
                notifyItemChanged(iteratorIndex)
            }
            iteratorIndex++
        }
    }

    override fun convert(holder: BaseViewHolder, item: OperationEntity) {
        val rootLayout = holder.getView<ViewGroup>(R.id.id_root_layout)
        val btnLayout = holder.getView<FrameLayout>(R.id.id_btn_layout)
        val operationNameTv = holder.getView<AppCompatTextView>(R.id.id_operation_name_tv)
        val operationIv = holder.getView<GlideImageView>(R.id.id_operation_iv)
        val timeTv = holder.getView<AppCompatTextView>(R.id.id_time_tv)
        // A non-zero time switches the cell to countdown mode: the icon is hidden and the seconds
        // are shown as text. For example, time 5 shows "5" followed by the second string resource.
        if (item.time != 0) {
            //倒计时
            operationIv.visibility = View.GONE
            timeTv.visibility = View.VISIBLE
            val timeStr = item.time.toString() + context.getString(R.string.second)
            timeTv.text = timeStr
        } else {
            operationIv.visibility = View.VISIBLE
            timeTv.visibility = View.GONE
            operationIv.setImageDrawable(ContextCompat.getDrawable(context, item.operationRes))
        }
        operationNameTv.text = item.operationTitle
        // The title colour is reset on every bind because view holders are reused and the activate
        // branch below changes it.
        operationNameTv.setTextColor(context.resources.getColor(R.color.c_99000000))
        when (item.forbiddenStatus) {
            IotErrorCode.BTN_FORBIDDEN_CLOSE -> {
                rootLayout.alpha = 1.0f
                rootLayout.isEnabled = true
                btnLayout.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
            }
            IotErrorCode.BTN_FORBIDDEN_OPEN -> {
                // Forbidden-open dims the cell to 30% opacity and disables it, but keeps the
                // default background.
                rootLayout.alpha = 0.3f
                rootLayout.isEnabled = false
                btnLayout.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
            }
            IotErrorCode.BTN_FORBIDDEN_ACTIVATE -> {
                rootLayout.alpha = 1.0f
                rootLayout.isEnabled = true
                // Activate highlights the cell with a filled background, a white icon tint and a
                // blue title.
                btnLayout.setBackgroundResource(R.drawable.shape_ff0a59f7_oval_bg)
                BasicTools.appImageIconColor(operationIv, Color.WHITE)
                operationNameTv.setTextColor(context.resources.getColor(R.color.c_0A59F7))
            }
            else -> {
                // Any other status is drawn the same way as forbidden-close.
                rootLayout.alpha = 1.0f
                rootLayout.isEnabled = true
                btnLayout.setBackgroundResource(R.drawable.selector_0d000000_0a59f7_oval_bg)
            }
        }
    }
}
