/*
 * Popup offering delete and select actions for one alarm record. The binding is inflated first,
 * then init installs it as content and wires both buttons. Each click closes the popup and then
 * hands the record to the listener.
 */
package analytics

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.WindowKeyboardSelectBinding

/**
 * 报警记录操作弹出框（删除/选择）
 */
class KeyboardSelectPopup(context: Context, var alarmRecord: AlarmRecord?) : PopupWindow(context) {
    interface OnWindowClickListener {
        /**
         * 删除报警事件
         */
        fun onDelete(alarmRecord: AlarmRecord?)

        /**
         * 选择事件
         */
        fun onSelect(alarmRecord: AlarmRecord?)
    }

    var listener: OnWindowClickListener? = null

    /**
     * Must stay above init, because initializers run in order and init reads binding.root.
     */
    val binding: WindowKeyboardSelectBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.window_keyboard_select, null, false
    )

    init {
        contentView = binding.root
        // Setting a background drawable along with isOutsideTouchable lets a touch outside the
        // window dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        bindClickListeners()
    }

    /**
     * 点击事件
     */
    fun setOnWindowClickListener(listener: OnWindowClickListener) {
        this.listener = listener
    }

    fun bindClickListeners() {
        //删除按钮
        binding.tvDelete.setOnClickListener {
            dismiss()
            // Gets alarmRecord as it is at click time. With no listener set, a click only closes
            // the popup.
            listener?.onDelete(alarmRecord)
        }
        //选择按钮
        binding.tvSelect.setOnClickListener {
            dismiss()
            listener?.onSelect(alarmRecord)
        }
    }

}
