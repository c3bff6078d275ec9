/*
 * Shows a dialog with a title bar, a list of scanned BLE devices and a bottom cancel button, set
 * up through the nested Builder. The Builder collects optional texts, colours, a cancel
 * background, gravity, theme and width, and build() hands itself to the constructor. The init
 * block inflates the layout, applies the non-null Builder values, sets the window width and
 * gravity, and then sizes the title bar for that gravity. After construction, callers push devices
 * through setNewData and register click callbacks with the setters. The view click handlers read
 * the callback fields at click time, so callbacks set after build() still fire.
 */
package com.gw.cp_config_net.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigDialogTitleCancelBinding
import com.gw.cp_config_net.entity.RqScanBleEntity
import com.gw.cp_config_net.ui.scan_qrcode.BleDeviceAdapter
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.immersive.immerSystemUi
import com.landalia.base_utils.ui.DensityUtil

class RecycleTitleAndCancelDialog(context: Context, @StyleRes theme: Int, builder: Builder) :
    Dialog(context, theme) {
    /**
     * The layout is inflated with no parent, and its root becomes the content view in init.
     */
    private val binding: ConfigDialogTitleCancelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.config_dialog_title_cancel, null, false
    )
    /**
     * Each callback stays null until its setter runs, and a click on the matching view does
     * nothing while it is null.
     */
    private var onBottomClickListener: ((View) -> Unit)? = null
    private var onBackClickListener: ((View) -> Unit)? = null
    private var onCloseClickListener: ((View) -> Unit)? = null
    private var bleAdapter: BleDeviceAdapter? = null

    init {
        setContentView(binding.root)
        initView(builder)
        // The width is changed only when the Builder set one, and the gravity is always taken from
        // the Builder, which defaults to CENTER.
        window?.attributes?.apply {
            builder.width?.let { width = it }
            gravity = builder.gravity
        }
        initTitleByWindowGravity(builder.gravity)
        immerSystemUi()
    }


    /**
     * Only BOTTOM and CENTER are handled, so any other value, including combined flags such as
     * CENTER_HORIZONTAL or BOTTOM, leaves the title bar's inflated size and margins as they are.
     */
    private fun initTitleByWindowGravity(gravity: Int) {
        // The cast needs llTitle's parent to supply margin layout params; otherwise it throws
        // ClassCastException.
        val layoutParams = binding.llTitle.layoutParams as ViewGroup.MarginLayoutParams
        when (gravity) {
            Gravity.BOTTOM -> {
                layoutParams.height = DensityUtil.dip2px(context, 64)
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }

            Gravity.CENTER -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.topMargin = DensityUtil.dip2px(context, 32)
                layoutParams.bottomMargin = DensityUtil.dip2px(context, 16)
            }
        }
        // Assigning the params back makes the view request a new layout, so the new height and
        // margins take effect.
        binding.llTitle.layoutParams = layoutParams
    }

    private fun initView(builder: Builder) {
        binding.rvRecycler.layoutManager = LinearLayoutManager(builder.context)
        // The adapter starts empty and is filled only by setNewData.
        bleAdapter = BleDeviceAdapter(ArrayList(), true)
        binding.rvRecycler.adapter = bleAdapter
        // Each Builder value is applied only when it is non-null, so unset values keep whatever
        // the layout defines.
        builder.titleText?.let { setTitleText(it) }
        builder.titleColor?.let { setTitleColor(it) }
        builder.cancelText?.let { setCancelText(it) }
        builder.cancelColor?.let { setCancelColor(it) }
        builder.cancelBg?.let { setCancelBg(it) }
        binding.tvCancel.setOnClickListener {
            onBottomClickListener?.invoke(it)
        }
        binding.ivClose.setOnClickListener {
            onCloseClickListener?.invoke(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClickListener?.invoke(it)
        }
    }

    fun setCancelBg(@DrawableRes resId: Int) {
        binding.tvCancel.setBackgroundResource(resId)
    }

    fun setCancelColor(@ColorInt color: Int) {
        binding.tvCancel.setTextColor(color)
    }

    fun setCancelText(cancel: CharSequence) {
        binding.tvCancel.text = cancel
    }

    /**
     * This adds to the list's decorations, so calling it twice stacks two of them.
     */
    fun setItemDecoration(decoration: RecyclerView.ItemDecoration) {
        binding.rvRecycler.addItemDecoration(decoration)
    }

    fun setLeftDrawable(drawable: Drawable?) {
        binding.ivBack.setImageDrawable(drawable)
    }

    /**
     * toMutableList copies the caller's list, so later changes to the caller's list do not reach
     * the adapter, and lottieScan's visibility follows whether the new list is empty.
     */
    fun setNewData(list: List<RqScanBleEntity>) {
        bleAdapter?.setNewInstance(list.toMutableList())
        binding.lottieScan.visible(list.isEmpty())
    }

    fun setOnBackClickListener(onBackClickListener: ((View) -> Unit)?) {
        this.onBackClickListener = onBackClickListener
    }

    fun setOnBottomListener(onCancelClickListener: ((View) -> Unit)?) {
        this.onBottomClickListener = onCancelClickListener
    }

    fun setOnCloseClickListener(onCloseClickListener: ((View) -> Unit)?) {
        this.onCloseClickListener = onCloseClickListener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        bleAdapter?.setOnItemChildClickListener(listener)
    }

    /**
     * GONE frees the icon's space, while showViewDivider uses INVISIBLE, which keeps the divider's
     * space.
     */
    fun setRightImgVisible(isVisible: Boolean) {
        binding.ivClose.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightRes(@DrawableRes resId: Int) {
        binding.ivClose.setImageResource(resId)
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setTitleText(title: CharSequence) {
        binding.tvTitle.text = title
    }

    fun showViewDivider(show: Boolean) {
        binding.viewDivider.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }


    /**
     * Defaults: CENTER gravity, the config_net_shape_top_16_dialog theme, and a null width, which
     * leaves the window width untouched.
     */
    open class Builder(var context: Context) {
        @DrawableRes
        var cancelBg: Int? = null

        @ColorInt
        var cancelColor: Int? = null
        var cancelText: CharSequence? = null

        var gravity = Gravity.CENTER

        @StyleRes
        var theme = R.style.config_net_shape_top_16_dialog

        @ColorInt
        var titleColor: Int? = null
        var titleText: CharSequence? = null
        var width: Int? = null
        /**
         * The constructor reads the Builder once, so changing the Builder after build() does not
         * affect the dialog already built.
         */
        fun build(): RecycleTitleAndCancelDialog {
            return RecycleTitleAndCancelDialog(context, theme, this)
        }

        fun cancel(cancel: CharSequence): Builder {
            cancelText = cancel
            return this
        }

        fun cancelBg(cancelBg: Int): Builder {
            this.cancelBg = cancelBg
            return this
        }

        fun cancelColor(@ColorInt color: Int): Builder {
            this.cancelColor = color
            return this
        }


        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun theme(@StyleRes theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun title(title: CharSequence): Builder {
            titleText = title
            return this
        }

        fun titleColor(@ColorInt color: Int): Builder {
            this.titleColor = color
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }
    }
}
