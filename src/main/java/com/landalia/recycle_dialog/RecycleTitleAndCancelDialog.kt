/*
 * Builds a dialog with a title bar, a vertical list and a bottom cancel button, configured from a
 * Builder whose values are applied once in the constructor. Construction inflates the layout,
 * copies the builder's text, colours and background onto the views, sets the window width and
 * gravity, then resizes the title bar for bottom or centred placement. After that, callers supply
 * the adapter and decorations and set click handlers, which the view listeners read at click time.
 */
package com.landalia.recycle_dialog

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
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.widget_common.immersive.immerSystemUi
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogTitleCancelBinding

class RecycleTitleAndCancelDialog(
    context: Context,
    @StyleRes theme: Int,
    builder: Builder
) :
    Dialog(context, theme) {
    private var onBottomClickListener: ((View) -> Unit)? = null
    private var onBackClickListener: ((View) -> Unit)? = null
    private var onCloseClickListener: ((View) -> Unit)? = null

    private val binding:DialogTitleCancelBinding

    /**
     * binding is assigned first because initView and initTitleByWindowGravity both read it.
     */
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.dialog_title_cancel, null, false)
        setContentView(binding.root)
        initView(builder)
        val params = window?.attributes
        // Width is overridden only when the builder sets one; otherwise the window keeps the width
        // it already has.
        if (builder.width != null) {
            params?.width = builder.width!!
        }
        params?.gravity = builder.gravity

        initTitleByWindowGravity(builder.gravity)

        immerSystemUi()
    }

    /**
     * The when matches exact values, so a combined gravity such as BOTTOM or CENTER_HORIZONTAL
     * matches neither branch and leaves the layout's own params. BOTTOM gives a fixed 64dp bar
     * with no margins; CENTER wraps content with 32dp above and 16dp below.
     */
    private fun initTitleByWindowGravity(gravity: Int) {
        val layoutParams = binding.llTitle.layoutParams as ViewGroup.MarginLayoutParams
        when (gravity) {
            Gravity.BOTTOM -> {
                layoutParams.height = DensityUtil.dip2px(AppEnv.APP, 64)
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
            Gravity.CENTER -> {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 32)
                layoutParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 16)
            }
        }
        // Assigning the params back makes the view lay itself out again with the changed size and
        // margins.
        binding.llTitle.layoutParams = layoutParams
    }

    private fun initView(builder: Builder) {
        val manager = LinearLayoutManager(builder.context)
        binding.rvRecycler.layoutManager = manager
        binding.rvRecycler.let { DynamicSkinHelper.bind(it) }
        // Each builder value is applied only when set, so unset values keep the layout's defaults.
        if (builder.titleText != null) {
            setTitleText(builder.titleText!!)
        }
        if (builder.titleColor != null) {
            setTitleColor(builder.titleColor!!)
        }
        if (builder.cancelText != null) {
            setCancelText(builder.cancelText!!)
        }
        if (builder.cancelColor != null) {
            setCancelColor(builder.cancelColor!!)
        }
        if (builder.cancelBg != null) {
            setCancelBg(builder.cancelBg!!)
        }

        // These lambdas read the listener fields on every click, so a handler set after
        // construction still takes effect, and a null one makes the click do nothing.
        binding.tvCancel.setOnClickListener {
            onBottomClickListener?.invoke(it)
        }
        binding.ivClose.setOnClickListener {
            this.onCloseClickListener?.invoke(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClickListener?.invoke(it)
        }
    }

    /**
     * Fields are public vars, so they can be assigned directly as well as through the chained
     * setters; build passes the builder itself, and the dialog reads it only during construction.
     */
    open class Builder(var context: Context) {
        var titleText: CharSequence? = null
        var titleColor: Int? = null
        var cancelText: CharSequence? = null
        var cancelColor: Int? = null
        var cancelBg: Int? = null
        var width: Int? = null
        @StyleRes
        var theme: Int =com.landalia.res_shared.R_2.style.shape_top_16_dialog

        /**
         * CENTER is one of the two gravities that initTitleByWindowGravity adjusts the title bar
         * for.
         */
        var gravity: Int = Gravity.CENTER

        fun title(title: CharSequence): Builder {
            this.titleText = title
            return this
        }

        fun titleColor(@ColorInt color: Int): Builder {
            this.titleColor = color
            return this
        }

        fun cancel(cancel: CharSequence): Builder {
            this.cancelText = cancel
            return this
        }

        fun cancelColor(@ColorInt color: Int): Builder {
            this.cancelColor = color
            return this
        }
        /**
         * Expects a drawable resource id, which is later applied with setBackgroundResource.
         */
        fun cancelBg(cancelBg: Int): Builder {
            this.cancelBg = cancelBg
            return this
        }

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun theme(@StyleRes theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun build(): RecycleTitleAndCancelDialog {
            return RecycleTitleAndCancelDialog(this.context, theme, this)
        }
    }


    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.rvRecycler.adapter = adapter
    }

    /**
     * Adds rather than replaces, so calling it twice stacks two decorations on the list.
     */
    fun setItemDecoration(decoration: RecyclerView.ItemDecoration) {
        binding.rvRecycler.addItemDecoration(decoration)
    }

    fun setTitleText(title: CharSequence) {
        binding.tvTitle.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setCancelText(cancel: CharSequence) {
        binding.tvCancel.text = cancel
    }

    fun setCancelColor(@ColorInt color: Int) {
        binding.tvCancel.setTextColor(color)
    }

    fun setCancelBg(@DrawableRes resId: Int) {
        binding.tvCancel.setBackgroundResource(resId)
    }

    fun setOnBottomListener(onCancelClickListener: ((View) -> Unit)?) {
        this.onBottomClickListener = onCancelClickListener
    }

    fun setOnCloseClickListener(onCloseClickListener: ((View) -> Unit)?) {
        this.onCloseClickListener = onCloseClickListener
    }

    fun setOnBackClickListener(onBackClickListener: ((View) -> Unit)?) {
        this.onBackClickListener = onBackClickListener
    }

    /**
     * GONE removes the close icon from layout, while showViewDivider uses INVISIBLE, so the hidden
     * divider keeps its space.
     */
    fun setRightImgVisible(isVisible: Boolean) {
        binding.ivClose.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRightRes(resId: Int) {
        binding.ivClose.setImageResource(resId)
    }

    fun showViewDivider(show: Boolean) {
        binding.viewDivider.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setLeftDrawable(drawable: Drawable?) {
        binding.ivBack.setImageDrawable(drawable)
    }

}
