/*
 * A title bar for a monitor screen that inflates a data-bound layout into itself, routes four
 * clicks to replaceable callbacks, and offers setters for the texts, colors, icons and visibility
 * of its child views. Callbacks live in fields and are read only when a click happens, so they can
 * be set at any time, and a null field makes that click do nothing. Color resource ids are
 * resolved through the AppEnv.APP resources, while setRootBgColor takes a ready color int.
 * showMonitorView and showEventView switch the center area between a bottom info row and an event
 * title.
 */
package com.landalia.impl_monitor.ui.widget.monitor_title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.LayoutMonitorTitleBinding
import com.landalia.t_saas.bean.readonly.BatteryShowType
import com.landalia.widget_battery.BatteryStateView
import com.landalia.widget_common.ktx.setSingleClickListener

class GwMonitorTitle @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {
    /**
     * Assigned in initView, which runs from init, so every public method can use it once
     * construction finishes.
     */
    private lateinit var viewBinding: LayoutMonitorTitleBinding

    /**
     * Null means the matching click is ignored.
     */
    private var mOnBackListener: (() -> Unit)? = null
    private var mOnSettingListener: (() -> Unit)? = null
    private var mOnTitleClickListener: (() -> Unit)? = null
    private var mOnWorkModeClickListener: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the layout's root is added as a child of this ConstraintLayout,
        // and viewBinding.root is that child, not this view.
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_monitor_title,
            this,
            true
        )
        viewBinding.apply {
            ivBack.setOnClickListener {
                mOnBackListener?.invoke()
            }
            ivSetting.setOnClickListener {
                mOnSettingListener?.invoke()
            }
            // The title area uses setSingleClickListener, while the other three views use plain
            // setOnClickListener.
            titleCenter.clTitle.setSingleClickListener {
                mOnTitleClickListener?.invoke()
            }
            titleCenter.ivWorkMode.setOnClickListener {
                mOnWorkModeClickListener?.invoke()
            }
            // The icon list scrolls horizontally in normal order and shows whatever adapter
            // setTitleAndDrawableEnd supplies.
            titleCenter.rvDeviceIcon.layoutManager =
                LinearLayoutManager(titleCenter.rvDeviceIcon.context, LinearLayoutManager.HORIZONTAL, false)
        }

    }

    fun setOnBackListener(listener: (() -> Unit)?) {
        mOnBackListener = listener
    }

    fun setOnSettingListener(listener: (() -> Unit)?) {
        mOnSettingListener = listener
    }

    fun setOnTitleClickListener(listener: (() -> Unit)?) {
        mOnTitleClickListener = listener
    }

    /**
     * 工作模式
     */
    fun setOnWorkModeClickListener(listener: () -> Unit) {
        // Unlike the other listener setters, this one takes a non-null function, so it cannot
        // clear the callback.
        mOnWorkModeClickListener = listener
    }

    /**
     * 设置标题颜色
     */
    fun setTitleColor(@ColorRes colorRes: Int) {
        // The color is resolved from the application resources, not from this view's context.
        viewBinding.titleCenter.tvDeviceName.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
    }

    /**
     * 设置设备名
     */
    fun setDeviceName(deviceName: String) {
        viewBinding.titleCenter.tvDeviceName.text = deviceName
    }

    fun setTitleAndDrawableEnd(title: CharSequence, adapter: RecyclerView.Adapter<*>?) {
        viewBinding.titleCenter.apply {
            tvDeviceName.text = title
            // Passing null removes the adapter, so no device icons are shown.
            rvDeviceIcon.adapter = adapter
        }
    }

    fun setDownImage(@DrawableRes resId: Int) {
        viewBinding.titleCenter.ivDown.setImageResource(resId)
    }

    fun showDownImage(visible: Boolean) {
        // GONE also frees the space the arrow took up.
        viewBinding.titleCenter.ivDown.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置返回图片
     */
    fun setBackImage(@DrawableRes resId: Int) {
        viewBinding.ivBack.setImageResource(resId)
    }

    /**
     * 设置设置图片
     */
    fun setSettingImage(@DrawableRes resId: Int) {
        viewBinding.ivSetting.setImageResource(resId)
    }

    /**
     * 设置电池颜色
     */
    fun setBatteryColor(@ColorRes colorRes: Int) {
        viewBinding.titleCenter.tvBattery.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
    }

    /**
     * 设置观看数左侧图标
     */
    fun setWatchImg(@DrawableRes imgRes: Int) {
        // If the drawable cannot be loaded, nothing changes and the previous icon stays.
        val drawable = ContextCompat.getDrawable(context, imgRes)
        drawable?.apply {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum width and height.
            setBounds(
                0,
                0,
                minimumWidth,
                minimumHeight
            )
            viewBinding.titleCenter.tvWatchSpeed.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        }
    }

    /**
     * 设置工作模式图片
     */
    fun showWorkMode(@DrawableRes resId: Int = 0) {
        // 0 is the default and hides the icon. For example, showWorkMode() hides it, while passing
        // a drawable id shows it and sets the image.
        if (resId != 0) {
            viewBinding.titleCenter.ivWorkMode.visibility = View.VISIBLE
            viewBinding.titleCenter.ivWorkMode.setImageResource(resId)
        } else {
            viewBinding.titleCenter.ivWorkMode.visibility = View.GONE
        }
    }

    /**
     * 设置信号图标
     */
    fun setSingleImg(@DrawableRes imgRes: Int?) {
        // Passing null clears the image but leaves the view visible.
        if (imgRes != null) {
            viewBinding.titleCenter.ivSingle.setImageResource(imgRes)
        } else {
            viewBinding.titleCenter.ivSingle.setImageDrawable(null)
        }
    }

    /**
     * 设置观看数与速度
     */
    fun setWatchNumAndSpeed(watchNum: String, speed: CharSequence) {
        // watchNum goes into tvWatchSpeed and speed goes into tvSpeed.
        viewBinding.titleCenter.tvWatchSpeed.text = watchNum
        viewBinding.titleCenter.tvSpeed.text = speed
    }

    /**
     * The one color is applied to tvWatchSpeed, tvSpeed and tvKb. getWatchColor reads it back from
     * tvWatchSpeed only.
     */
    fun setWatchColor(@ColorRes colorRes: Int) {
        viewBinding.titleCenter.tvWatchSpeed.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
        viewBinding.titleCenter.tvSpeed.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
        viewBinding.titleCenter.tvSpeed.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
        viewBinding.titleCenter.tvKb.setTextColor(
            AppEnv.APP.resources.getColor(
                colorRes
            )
        )
    }

    /**
     * 设置背景颜色
     */
    fun setRootBgColor(@ColorInt color: Int) {
        // The color goes on the inflated child root, not on this ConstraintLayout.
        viewBinding.root.setBackgroundColor(color)
    }


    fun getSettingView(): View {
        return viewBinding.ivSetting
    }

    fun getWatchColor(): Int {
        // Returns the resolved color int, not the resource id given to setWatchColor.
        return viewBinding.titleCenter.tvWatchSpeed.currentTextColor
    }

    /**
     * This and showEventView set the same two views to opposite states, so exactly one of them is
     * visible.
     */
    fun showMonitorView() {
        viewBinding.apply {
            titleCenter.clBottom.visibility = View.VISIBLE
            titleCenter.tvEventTitle.visibility = View.GONE
        }
    }

    fun showEventView() {
        viewBinding.apply {
            titleCenter.clBottom.visibility = View.GONE
            titleCenter.tvEventTitle.visibility = View.VISIBLE
        }
    }

    /**
     * 电池更新
     */
    fun updateBattery(status: BatteryStateView.Status, battery: Int, @ColorRes colorRes: Int, batteryShowType: BatteryShowType, maxCells: Int) {
        viewBinding.apply {
            titleCenter.batteryView.apply {
                // The charge status is set on the battery view before the level, color, show type
                // and cell count are applied.
                setChargeStatus(status)
                updateCharge(battery, colorRes, batteryShowType, maxCells)
            }
            // The raw value is shown as is: a battery of 75 gives "75%", with no clamping here.
            titleCenter.tvBattery.text = "$battery%"
        }
    }

    fun showBatteryView(visible: Boolean) {
        viewBinding.apply {
            titleCenter.apply {
                // The icon and the percentage text are shown or hidden together.
                batteryView.visibility = if (visible) View.VISIBLE else View.GONE
                tvBattery.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 设置电池样式
     */
    fun setBatteryViewType(viewType: BatteryStateView.ViewType) {
        viewBinding.apply {
            titleCenter.batteryView.apply {
                setViewType(viewType)
            }
        }
    }

    fun getWorkModeView(): View {
        return viewBinding.titleCenter.ivWorkMode
    }

}
