/*
 * Builds a bottom-sheet style dialog around a single RecyclerView, with an optional title bar
 * (plain title, or title with close and confirm icons) and an optional text close button below the
 * list. A Builder collects optional settings, and the dialog's init block applies only the ones
 * that were set, then wires both close views and the confirm icon to single replaceable callbacks.
 * Callers supply the adapter and decorations after construction. On show(), the list's maximum
 * height is capped from the screen height, so title visibility must be settled before show() is
 * called.
 */
package com.landalia.recycle_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_common.immersive.immerSystemUi
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogRecyclerBinding

/**
 * The builder may be null, in which case the list gets a vertical LinearLayoutManager and the
 * title bar is hidden, with every other view left as the layout defines it.
 */
class RecyclerConfirmCancelCloseDialog(
    context: Context,
    themeResId: Int,
    builder: Builder?
) : Dialog(context, themeResId) {

    /**
     * One slot per event: the add methods replace any earlier listener rather than adding to a
     * chain, and passing null removes it.
     */
    private var closeListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    private val binding: DialogRecyclerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.dialog_recycler, null, false)

    /**
     * Each builder setting is applied only when non-null, so unset options keep the layout's own
     * values instead of being overwritten with defaults.
     */
    init {
        setContentView(binding.root)
        builder?.layoutManager?.also {
            binding.rvDialog.layoutManager = it
        } ?: kotlin.run { binding.rvDialog.layoutManager = LinearLayoutManager(context) }
        builder?.gravity?.also { setGravity(it) }
        builder?.width?.also { setWidth(it) }
        builder?.height?.also { setHeight(it) }
        builder?.title?.also { setTitleTxt(it) }
        builder?.titleSize?.also { setTitleSize(it) }
        // visibleClose sets the list's bottom margin and visibleTitle its top margin, so the two
        // calls do not undo each other's margin.
        builder?.visibleClose?.also { visibleClose(it) }
        // Unlike the other settings, this always runs: a missing builder or titleType falls to the
        // else branch, which hides the title bar and zeroes the list's top margin.
        visibleTitle(builder?.titleType ?: TITLE_TYPE_NONE)
        builder?.closeTxt?.also { setCloseTxt(it) }
        builder?.closeTxtSize?.also { setCloseSize(it) }
        // Drag and swipe handling for list items comes only from the builder's move helper; there
        // is no setter for it after construction.
        builder?.moveHelper?.also { ItemTouchHelper(it).attachToRecyclerView(binding.rvDialog) }
        builder?.closeResId?.let {
            setCloseResId(it);
        }
        builder?.confirmResId?.let {
            setConfirmResId(it)
        }
        // The text close button and the close icon share the same callback, so the caller cannot
        // tell which one was tapped.
        binding.tvClose.setOnClickListener {
            closeListener?.invoke()
        }
        binding.ivClose.setOnClickListener {
            closeListener?.invoke()
        }
        binding.ivConfirm.setOnClickListener {
            confirmListener?.invoke()
        }
        immerSystemUi()
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        binding.rvDialog.addItemDecoration(itemDecoration)
    }

    fun addOnCloseListener(listener: (() -> Unit)?) {
        closeListener = listener
    }

    fun addOnConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.rvDialog.adapter = adapter
    }

    fun setCloseResId(@DrawableRes resId: Int) {
        binding.ivClose.setImageResource(resId)
    }

    fun setCloseSize(size: Float) {
        binding.tvClose.textSize = size
    }

    fun setCloseTxt(title: CharSequence) {
        binding.tvClose.text = title
    }

    fun setConfirmResId(@DrawableRes resId: Int) {
        binding.ivConfirm.setImageResource(resId)
    }

    /**
     * The animation is applied only when the value equals Gravity.BOTTOM exactly; a combined value
     * such as BOTTOM or CENTER_HORIZONTAL does not match and gets no animation.
     */
    fun setGravity(gravity: Int) {
        window?.attributes?.gravity = gravity
        if (Gravity.BOTTOM == gravity) showAnim(com.landalia.res_shared.R_2.style.dialog_up_down)
    }

    fun setHeight(height: Int) {
        window?.attributes?.height = height
    }

    fun setRecycleMarginBottom(bottomMargin: Int) {
        (binding.rvDialog.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
    }

    fun setRecyclerMarginTop(topMargin: Int) {
        (binding.rvDialog.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        binding.tvTitle.setText(titleRes)
        binding.tvTitleWithClose.setText(titleRes)
    }

    fun setTitleSize(size: Float) {
        binding.tvTitle.textSize = size
        binding.tvTitleWithClose.textSize = size
    }

    fun setTitleTxt(title: CharSequence) {
        binding.tvTitle.text = title
        binding.tvTitleWithClose.text = title
    }

    fun setWidth(width: Int) {
        window?.attributes?.width = width
    }

    /**
     * Worked example: with a 2000-pixel screen height the cap starts at 1600, and it is reduced by
     * dip2px(context, 64) only while clTitle is VISIBLE. The constraint is rebuilt on every call,
     * so toggling the title between shows is taken into account.
     */
    override fun show() {
        // The list may take at most 80% of the screen height, less the title bar when it is shown
        var height = DensityUtil.getScreenHeight(AppEnv.APP) * 0.8
        if (binding.clTitle.visibility == View.VISIBLE) height -= DensityUtil.dip2px(context, 64)
        // Cloning the current constraints first keeps every other constraint in rootRvDialog
        // intact; only the list's max height changes.
        ConstraintSet().also {
            it.clone(binding.rootRvDialog)
            it.constrainMaxHeight(binding.rvDialog.id, height.toInt())
            it.applyTo(binding.rootRvDialog)
        }
        // The cap must be applied before super.show() so the first layout pass already respects
        // it.
        super.show()
    }

    fun showAnim(@StyleRes res: Int) {
        window?.setWindowAnimations(res)
    }

    /**
     * The bottom margin is 65 dp when the close text and divider are shown and 44 dp when they are
     * hidden.
     */
    fun visibleClose(visible: Boolean) {
        val layoutParams = binding.rvDialog.layoutParams as ConstraintLayout.LayoutParams
        if (visible) {
            binding.tvClose.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 65)
        } else {
            binding.tvClose.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            layoutParams.bottomMargin = DensityUtil.dip2px(context, 44)
        }
        // Reassigning the params makes the view request a new layout with the changed margin.
        binding.rvDialog.layoutParams = layoutParams
    }

    /**
     * Values 1 to 3 choose which title views show; any other value, including TITLE_TYPE_NONE,
     * hides the whole title bar.
     */
    fun visibleTitle(titleType: Int) {
        val layoutParams = binding.rvDialog.layoutParams as ConstraintLayout.LayoutParams
        // The 60 dp top margin is set up front for every visible title type; only the else branch
        // overrides it with 0.
        layoutParams.topMargin = DensityUtil.dip2px(context, 60)
        when (titleType) {
            TITLE_TYPE_ONLY_TITLE -> {
                binding.clTitle.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.ivClose.visibility = View.GONE
                binding.tvTitleWithClose.visibility = View.GONE
                binding.ivConfirm.visibility = View.GONE
            }
            TITLE_TYPE_TITLE_WITH_CONFIRM -> {
                binding.clTitle.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
                binding.tvTitleWithClose.visibility = View.VISIBLE
                binding.ivConfirm.visibility = View.VISIBLE
            }
            TITLE_TYPE_TITLE_WITH_CONFIRM_CANCEL -> {
                binding.clTitle.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                binding.tvTitleWithClose.visibility = View.VISIBLE
                binding.ivConfirm.visibility = View.VISIBLE
            }
            else -> {
                binding.clTitle.visibility = View.GONE
                layoutParams.topMargin = 0
            }
        }
        binding.rvDialog.layoutParams = layoutParams
    }

    /**
     * Carries only an optional itemType, and adapters can subclass it to tag rows by type.
     */
    open class BaseListItem(
        var itemType: Int? = null
    )

    /**
     * Properties are publicly readable but privately settable, so they change only through the
     * fluent methods, each of which returns this same builder for chaining.
     */
    open class Builder(context: Context) {
        private var context: Context? = context
        private var closeImgResId: Int? = null
        var closeTxt: CharSequence? = null
            private set
        var closeTxtSize: Float? = null
            private set
        private var confirmImgResId: Int? = null
        var gravity: Int? = null
            private set
        var height: Int? = null
            private set
        var layoutManager: RecyclerView.LayoutManager? = null
            private set
        var moveHelper: GwItemMoveHelper? = null
            private set
        private var theme: Int? = null
        var title: CharSequence? = null
            private set
        var titleSize: Float? = null
            private set
        var titleType: Int? = null
            private set
        var visibleClose: Boolean? = null
            private set
        var width: Int? = null
            private set

        /**
         * Exposes the close icon resource for the dialog's init block, which applies it only when
         * non-null.
         */
        val closeResId: Int?
            get() = closeImgResId

        val confirmResId: Int?
            get() = confirmImgResId

        /**
         * Each call creates a new dialog from the current settings; without a theme call,
         * shape_top_14_dialog is used.
         */
        fun build(): RecyclerConfirmCancelCloseDialog {
            val context = this.context ?: throw java.lang.NullPointerException("context must not null")
            return RecyclerConfirmCancelCloseDialog(
                context,
                theme ?: com.landalia.res_shared.R_2.style.shape_top_14_dialog,
                this
            )
        }

        /**
         * Each fluent setter stores one value, and a later call for the same option overwrites the
         * earlier one.
         */
        fun closeTxt(closeTxt: CharSequence) = apply { this.closeTxt = closeTxt }
        fun closeTxtSize(closeTxtSize: Float) = apply { this.closeTxtSize = closeTxtSize }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun height(height: Int) = apply { this.height = height }
        fun moveHelper(moveHelper: GwItemMoveHelper) = apply { this.moveHelper = moveHelper }
        fun setCloseImgResId(@DrawableRes resId: Int) = apply { this.closeImgResId = resId }
        fun setConfirmResId(@DrawableRes resId: Int) = apply { this.confirmImgResId = resId }
        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) =
            apply { this.layoutManager = layoutManager }

        fun theme(theme: Int) = apply { this.theme = theme }
        fun title(titleTxt: CharSequence) = apply { this.title = titleTxt }
        fun titleSize(titleSize: Float) = apply { this.titleSize = titleSize }
        fun titleType(titleType: Int) = apply { this.titleType = titleType }
        fun visibleClose(visible: Boolean) = apply { this.visibleClose = visible }
        fun width(width: Int) = apply { this.width = width }
    }

    /**
     * These values are passed to Builder.titleType or visibleTitle to choose the title bar layout.
     */
    companion object {
        const val TITLE_TYPE_NONE = 0
        const val TITLE_TYPE_ONLY_TITLE = 1
        const val TITLE_TYPE_TITLE_WITH_CONFIRM = 2
        const val TITLE_TYPE_TITLE_WITH_CONFIRM_CANCEL = 3
    }

}
