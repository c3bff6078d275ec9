/*
 * A dialog for picking a time, with cyclic hour and minute wheels, a title, and close and confirm
 * image buttons. The constructor inflates the binding, wires both buttons to an optional
 * OnPickTimeListener and styles both wheels. It then applies the Builder's title, icons and
 * gravity, and sets the window width to the screen width. The chosen values are kept as strings in
 * selectHour and selectMin, which start at "00" and are joined as hour:minute on confirm. Wheel
 * items must be supplied through setData first; without them, setSelectHour and setSelectMin only
 * update the stored strings.
 */
package com.landalia.pick_time_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogPickTimeBinding

/**
 * 时间选择Dialog
 */
class PickTimeDialog : Dialog{
    private val binding:DialogPickTimeBinding
    /**
     * Holds the text of the last selected hour item, or the value given to setSelectHour. This is
     * what confirm reports.
     */
    private var selectHour = "00"
    private var selectMin = "00"
    /**
     * Neither button dismisses the dialog here; each only calls this listener, and does nothing
     * while it is null.
     */
    var onPickTimeListener: OnPickTimeListener? = null
    interface OnPickTimeListener {
        /**
         * 关闭
         */
        fun onClose()

        /**
         * @param time 完整时间
         * @param hour 小时
         * @param min 分钟
         */
        fun onConfirm(time: String,hour:String,min: String)
    }
    /**
     * With a null builder, the layout's own title and icons stay and no gravity is set; only the
     * window width is still changed.
     */
    constructor(context: Context, theme: Int,builder: Builder?) : super(context, theme){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.dialog_pick_time,null,false)
        setContentView(binding.root)
        binding.apply {
            ivClose.setOnClickListener {
                onPickTimeListener?.onClose()
            }
            ivConfirm.setOnClickListener {
                // Example: selectHour "08" and selectMin "30" give onConfirm("08:30", "08", "30").
                onPickTimeListener?.onConfirm("$selectHour:$selectMin",selectHour,selectMin)
            }

        }
        initPickView()
        // Applied after the wheels are styled; the title changes only when the builder has a
        // titleRes, whose default is null.
        builder?.let {
            it.titleRes?.let { titleRes->
                setTitleResId(titleRes)
            }
            setCloseRes(it.closeResId)
            setConfirmRes(it.confirmRes)
            setGravity(it.gravity)
        }
        val layoutParams = window?.attributes
        layoutParams?.let {
            // The width is the screen width in pixels; height and other attributes are left as the
            // theme sets them.
            it.width = DensityUtil.getScreenWidth(context)
        }
    }
    private fun initPickView(){
        binding.apply {
            // Both wheels get the same styling: black selected text, five visible items, cyclic
            // scrolling, 24sp text converted to pixels, and curved, atmospheric drawing.
            binding.pickHour.setSelectedItemTextColor(context.resources.getColor(com.landalia.res_shared.R_2.color.black))
            binding.pickHour.setItemTextColor(context.resources.getColor(com.landalia.res_shared.R_2.color.share_link_bg))
            binding.pickHour.setVisibleItemCount(5)
            binding.pickHour.setCyclic(true)
            binding.pickHour.setItemTextSize(DensityUtil.sp2px(context,24f))
            binding.pickHour.setSameWidth(false)
            binding.pickHour.setCurved(true)
            binding.pickHour.setAtmospheric(true)

            binding.pickMin.setSelectedItemTextColor(context.resources.getColor(com.landalia.res_shared.R_2.color.black))
            binding.pickMin.setItemTextColor(context.resources.getColor(com.landalia.res_shared.R_2.color.share_link_bg))
            binding.pickMin.setVisibleItemCount(5)
            binding.pickMin.setCyclic(true)
            binding.pickMin.setItemTextSize(DensityUtil.sp2px(context,24f))
            binding.pickMin.setSameWidth(false)
            binding.pickMin.setCurved(true)
            binding.pickMin.setAtmospheric(true)

            // Each selection stores the item's toString(), so the confirmed values match the item
            // text shown in the wheel.
            binding.pickHour.setOnItemSelectedListener { picker, data, position ->
                selectHour = data.toString()
            }
            binding.pickMin.setOnItemSelectedListener { picker, data, position ->
                selectMin = data.toString()
            }
        }
    }

    /**
     * 设置关闭布局
     */
    fun setCloseRes(@DrawableRes resId:Int){
        binding.apply {
            ivClose.setImageResource(resId)
        }
    }

    /**
     * 设置确认布局
     */
    fun setConfirmRes(@DrawableRes resId:Int){
        binding.apply {
            ivConfirm.setImageResource(resId)
        }
    }
    fun setTitleResId(@StringRes resId:Int){
        binding.apply {
            tvTitleWithClose.setText(resId)
        }
    }

    fun setTitleTxt(title:CharSequence){
        binding.apply {
            tvTitleWithClose.text = title
        }
    }
    /**
     * 设置弹窗入场动画
     */
    fun setAnimation(@StyleRes animRes:Int){
        window?.setWindowAnimations(animRes)
    }

    /**
     * 设置选取数据
     */
    fun setData(hour: MutableList<String>,min: MutableList<String>){
        binding.apply {
            // Sets both wheels' items. It must run before setSelectHour or setSelectMin, or those
            // calls return early with only an error log.
            binding.pickHour.setData(hour)
            binding.pickMin.setData(min)
        }
    }

    /**
     * 设置大小时候，同时配合Theme
     */
    fun setGravity(gravity: Int){
        window?.setGravity(gravity)
    }

    /**
     * 默认选取小时
     */
    fun setSelectHour(hour:String){
        // Stored before the data check, so confirm reports this hour even when the wheel has no
        // items to show it.
        selectHour = hour
        if(binding.pickHour.data == null || binding.pickHour.data.isEmpty()){
            RaltaraLogUtils.e("PickTimeDialog","please set hourData first")
            return
        }
        // The index is the first item equal to hour; with items "00" to "23", "08" gives index 8.
        val index = binding.pickHour.data.indexOf(hour)
        binding.pickHour.setSelectedItemPosition(index,false)
        binding.pickHour.setMaximumWidthTextPosition(index)
    }
    /**
     * 默认选取分钟
     */
    fun setSelectMin(min:String){
        // Same order as setSelectHour: the string is stored first, then the wheel moves only if it
        // has items.
        selectMin = min
        if(binding.pickMin.data == null || binding.pickMin.data.isEmpty()){
            RaltaraLogUtils.e("PickTimeDialog","please set minData first")
            return
        }
        val index = binding.pickMin.data.indexOf(min)
        binding.pickMin.setSelectedItemPosition(index,false)
        binding.pickMin.setMaximumWidthTextPosition(index)
    }
    
    /**
     * Fluent settings for icons, title, theme and gravity. build() passes theme to Dialog as the
     * window theme; the constructor reads the other fields from the builder.
     */
    class Builder(val context: Context){
        @DrawableRes
        var closeResId:Int = com.landalia.res_shared.R_2.drawable.icon_common_cancel_black
        @DrawableRes
        var confirmRes:Int = com.landalia.res_shared.R_2.drawable.icon_common_confirm_black
        @StringRes
        var titleRes:Int? = null
        var theme:Int = com.landalia.res_shared.R_2.style.shape_top_14_dialog
        /**
         * Bottom by default; setGravity applies this value to the dialog window.
         */
        var gravity:Int = Gravity.BOTTOM
        fun gravity(gravity: Int):Builder{
            this.gravity = gravity
            return this
        }
        fun theme(theme:Int):Builder{
            this.theme = theme
            return this
        }

        /**
         * 关闭布局，需要整张图片，不是背景色
         */
        fun closeRes(@DrawableRes resId:Int):Builder{
            this.closeResId = resId
            return this
        }
        /**
         * 确认布局，需要整张图片，不是背景色
         */
        fun confirmRes(@DrawableRes resId:Int):Builder{
            this.confirmRes = resId
            return this
        }

        fun titleRes(@StringRes titleResId:Int):Builder{
            this.titleRes = titleResId
            return this
        }
        fun build():PickTimeDialog{
            // Each call creates a new dialog from the builder's current values.
            return PickTimeDialog(context,theme,this)
        }
    }

    companion object{
        private const val TAG = "PickTimeDialog"
    }
}
