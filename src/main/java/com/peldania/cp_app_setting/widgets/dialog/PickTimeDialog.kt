/*
 * Presents hour and minute wheels in a dialog and reports the chosen time as text. The wheels'
 * selection listeners and setSelectHour/setSelectMin keep selectHour and selectMin current. The
 * confirm icon joins these two values with a colon and passes the result to onPickTimeListener,
 * while the close icon only calls onClose. Builder gathers the theme, title, gravity and icons and
 * passes itself to the constructor, which applies them once in init. setData must run before
 * setSelectHour or setSelectMin, and neither icon dismisses the dialog here.
 */
package com.peldania.cp_app_setting.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingDialogPickTimeBinding
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil

/**
 * Description :自定义时分选择器
 */
class PickTimeDialog(
    context: Context,
    themeResId: Int,
    builder: Builder?
) : Dialog(context, themeResId) {

    private val binding: SettingDialogPickTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.setting_dialog_pick_time,null,false)

    interface OnPickTimeListener {
        fun onConfirm(time: String)
        fun onClose()
    }

    companion object{
        private const val TAG = "PickTimeDialog"
    }
    /**
     * With no listener set, both icons do nothing.
     */
    var onPickTimeListener: OnPickTimeListener? = null
    /**
     * Both values start at "00", so confirming without touching a wheel or a setter reports
     * "00:00".
     */
    private var selectHour = "00"
    private var selectMin = "00"

    init {
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            onPickTimeListener?.onClose()
        }
        binding.ivConfirm.setOnClickListener {
            // For example, hour "08" and minute "30" give "08:30"; the values are joined as given,
            // with no padding.
            onPickTimeListener?.onConfirm(selectHour + ":" + selectMin)
        }
        initPickView()
        // A null builder keeps the layout's title and icons and the window's default gravity. A
        // null titleRes keeps only the title.
        builder?.let {
            it.titleRes?.let { setTitleResId(it) }
            setCloseRes(it.closeResId)
            setConfirmRes(it.confirmRes)
            setGravity(it.gravity)
        }
        window?.attributes?.apply {
            width = DensityUtil.getScreenWidth(context)
        }
    }

    /**
     * Both wheels get the same styling: five visible rows, cyclic scrolling, and 23sp text
     * converted to pixels.
     */
    private fun initPickView() {
        binding.pickHour.setSelectedItemTextColor(context.resources.getColor(com.peldania.resource.R.color.black_90))
        binding.pickHour.setItemTextColor(context.resources.getColor(com.peldania.resource.R.color.black_60))
        binding.pickHour.visibleItemCount = 5
        binding.pickHour.isCyclic = true
        binding.pickHour.setItemTextSize(DensityUtil.sp2px(context, 23f))
        binding.pickHour.setSameWidth(false)
        binding.pickHour.isCurved = true
        binding.pickHour.setAtmospheric(true)

        binding.pickMin.setSelectedItemTextColor(context.resources.getColor(com.peldania.resource.R.color.black_90))
        binding.pickMin.setItemTextColor(context.resources.getColor(com.peldania.resource.R.color.black_60))
        binding.pickMin.visibleItemCount = 5
        binding.pickMin.isCyclic = true
        binding.pickMin.setItemTextSize(DensityUtil.sp2px(context, 23f))
        binding.pickMin.setSameWidth(false)
        binding.pickMin.isCurved = true
        binding.pickMin.setAtmospheric(true)
        // Each selection overwrites the stored value with the item's text, so the confirmed time
        // follows the wheels.
        binding.pickHour.setOnItemSelectedListener { _, item, _ ->
            selectHour = item.toString()
        }
        binding.pickMin.setOnItemSelectedListener{_,item,_ ->
            selectMin = item.toString()
        }
    }

    /**
     * The stored hour changes even when the wheel cannot show it, so confirm still reports the
     * given value. With no data, the wheel is left alone and an error is logged. A value absent
     * from the data gives -1 from indexOf, which is passed to the wheel as is.
     */
    fun setSelectHour(hour:String){
        selectHour = hour
        if (binding.pickHour.data?.isNotEmpty() == true){
            val position = binding.pickHour.data.indexOf(hour)
            binding.pickHour.setSelectedItemPosition(position,false)
            binding.pickHour.setMaximumWidthTextPosition(position)
        }else{
            RaltaraLogUtils.e(TAG,"please set hourData first")
        }
    }

    fun setSelectMin(min:String){
        selectMin = min
        if (binding.pickMin.data?.isNotEmpty() == true){
            val position = binding.pickMin.data.indexOf(min)
            binding.pickMin.setSelectedItemPosition(position,false)
            binding.pickMin.setMaximumWidthTextPosition(position)
        }else{
            RaltaraLogUtils.e(TAG,"please set minData first")
        }
    }

    fun setAnimation(@StyleRes animRes:Int){
        window?.setWindowAnimations(animRes) //设置动画
    }

    /**
     * Must run before setSelectHour and setSelectMin so they can look up positions.
     */
    fun setData(hour:List<String>,min:List<String>){
        binding.pickHour.setData(hour)
        binding.pickMin.setData(min)
    }

    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun setTitleResId(@StringRes res:Int){
        binding.tvTitleWithClose.setText(res)
    }

    fun setTitleTxt(title:CharSequence){
        binding.tvTitleWithClose.text = title
    }

    fun setCloseRes(@DrawableRes res: Int) {
        binding.ivClose.setImageResource(res)
    }

    fun setConfirmRes(@DrawableRes res: Int) {
        binding.ivConfirm.setImageResource(res)
    }

    /**
     * Each setter returns the builder for chaining; any field left untouched keeps its default
     * below, such as bottom gravity.
     */
    class Builder(val context: Context) {

        var theme = R.style.setting_date_time_pick_dialog

        @StringRes
        var titleRes :Int? = null

        var gravity = Gravity.BOTTOM

        @DrawableRes
        var closeResId: Int = com.peldania.lib_widget.R.drawable.peldania_widget_icon_close

        @DrawableRes
        var confirmRes: Int = R.drawable.peldania_icon_common_confirm_black

        fun theme(theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun titleRes(@StringRes titleResId: Int): Builder{
            this.titleRes = titleResId
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun closeRes(@DrawableRes closeResId: Int): Builder {
            this.closeResId = closeResId
            return this
        }

        fun confirmRes(@DrawableRes confirmRes: Int): Builder {
            this.confirmRes = confirmRes
            return this
        }

        /**
         * The theme goes to the Dialog constructor; the other fields are applied in init.
         */
        fun build(): PickTimeDialog {
            return PickTimeDialog(context, theme, this)
        }
    }
}
