/*
 * Offers hour and minute picker wheels with confirm and cancel buttons, and reports the chosen
 * pair as integers. The five-argument constructor does all the setup: it inflates the layout,
 * looks up the views, wires clicks and wheel callbacks, then loads the label lists and applies the
 * starting indices. selectedHour and selectedMinute are shared by the wheel callbacks, the index
 * setters and the confirm handler, which reads them at tap time.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.ui.widget.PickView

class SelectTimeDialog: BaseDialog {
    constructor(context: Context) : super(context)

    /**
     * The property initializers below run before this body, so the lists already exist here. The
     * one-argument constructor leaves the lateinit views unset, and setTitle and the selection
     * setters then throw.
     */
    constructor(
        context: Context,
        hours: List<String>,
        minutes: List<String>,
        hoursIndex: Int,
        minIndex: Int
    ) : this(context) {
        // 使用布局文件加载Dialog的界面
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(ResourceIds.layout.xt_plugin_dialog_select_time, null)
        setContentView(view)

        hourPickView = findViewById(ResourceIds.id.pickview_start)
        minutePickView = findViewById(ResourceIds.id.pickview_end)
        hourPickView.clearPadding()
        minutePickView.clearPadding()
        tvTitle = findViewById(ResourceIds.id.tv_title)
        // 设置按钮点击事件
        val btnConfirm = findViewById<TextView>(ResourceIds.id.tv_confirm)
        // Confirm reports the current values but leaves the dialog open; only cancel dismisses it.
        btnConfirm.setOnClickListener {
            listener?.onConfirm(selectedHour,selectedMinute)
        }

        val btnCancel = findViewById<TextView>(ResourceIds.id.tv_cancel)
        btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }

        // Wheel labels are parsed with toInt, so "07" yields 7 and a non-numeric label throws
        // NumberFormatException.
        hourPickView.setOnSelectListener { _, s ->
            RaltaraLogUtils.i(TAG,"hourPickView selected : ${s.toInt()}")
            selectedHour = s.toInt()
        }
        minutePickView.setOnSelectListener{ _, s ->
            RaltaraLogUtils.i(TAG,"minutePickView selected : ${s.toInt()}")
            selectedMinute = s.toInt()
        }

        hoursList.addAll(hours)
        hourPickView.setData(hoursList)
        setSelectedHour(hoursIndex)

        minutesList.addAll(minutes)
        minutePickView.setData(minutesList)
        setSelectedMinute(minIndex)
    }

    private val TAG = "SelectTimeDialog"
    private lateinit var tvTitle: TextView
    private val hoursList: ArrayList<String> = ArrayList()
    private lateinit var hourPickView: PickView
    private val minutesList: ArrayList<String> = ArrayList()
    private lateinit var minutePickView: PickView
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0
    /**
     * 设置两个按钮的点击事件
     */
    private var listener: OnButtonClickListener? = null

    fun setButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    fun setSelectedHour(index: Int) {
        RaltaraLogUtils.i(TAG, "set selected hour : $index")
        // Out-of-range indices are ignored. Otherwise the index itself becomes the stored hour,
        // and the wheel is moved to its two-digit label: index 7 selects "07", index 15 selects
        // "15".
        if (index >= 0 && index < hoursList.size) {
            selectedHour = index
            hourPickView.setSelected(index.toString())
            if (index < 10) {
                hourPickView.setSelected("0$index")
            }else {
                hourPickView.setSelected("$index")
            }
        }
    }

    fun setSelectedMinute(index: Int) {
        RaltaraLogUtils.i(TAG, "set selected minute : $index")
        if (index >= 0 && index < minutesList.size) {
            // Follows the same rule as hours: index 5 stores 5 and selects "05", while an index
            // equal to or above the list size changes nothing.
            selectedMinute = index
            if (index < 10) {
                minutePickView.setSelected("0$index")
            }else {
                minutePickView.setSelected("$index")
            }
        }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    interface OnButtonClickListener {
        fun onCancel()
        fun onConfirm(hour: Int, minute: Int)
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }
}
