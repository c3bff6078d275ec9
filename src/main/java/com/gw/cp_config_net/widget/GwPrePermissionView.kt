/*
 * A vertical LinearLayout that inflates a fixed layout holding a row container plus cancel and
 * settings buttons, then fills the container with one inflated row per PermissinItemBean when
 * setItems is called. setItems stores three callbacks that the button and row listeners read only
 * at tap time. Calling it again rebuilds every row and swaps the callbacks without registering new
 * button listeners. Until the first call, taps do nothing because the callbacks are still null.
 */
package com.gw.cp_config_net.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gw.cp_config_net.R
import com.gw.cp_config_net.api.interfaces.PermissinItemBean
import com.peldania.resource.R.color

class GwPrePermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onCancelCallback: (() -> Unit)? = null
    private var onSettingCallback: (() -> Unit)? = null
    private var onItemClickCallback: ((PermissinItemBean) -> Unit)? = null
    private val permissionContainer: LinearLayout
    private val tvCancel: TextView
    private val tvSetting: TextView

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's children become children of this view; the
        // findViewById calls below depend on this inflate running first.
        LayoutInflater.from(context).inflate(R.layout.config_layout_net_config_pre_permission_view, this, true)

        permissionContainer = findViewById(R.id.ll_permission_container)
        tvCancel = findViewById(R.id.tv_cancel)
        tvSetting = findViewById(R.id.tv_setting)

        tvCancel.setOnClickListener { onCancelCallback?.invoke() }
        tvSetting.setOnClickListener { onSettingCallback?.invoke() }
    }

    /**
     * The result is truncated toward zero: at density 2.75, 1 dp gives 2.75, which becomes 2 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun setItems(
        beanItems: List<PermissinItemBean>,
        onCancel: () -> Unit = {},
        onSetting: () -> Unit = {},
        onItemClick: (PermissinItemBean) -> Unit = {}) {
        onCancelCallback = onCancel
        onSettingCallback = onSetting
        onItemClickCallback = onItemClick
        // Removes rows and dividers from an earlier call so items are not added twice.
        permissionContainer.removeAllViews()

        beanItems.forEachIndexed { index, beanItem ->
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.config_item_pre_item_permission, permissionContainer, false)

            val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
            val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
            val ivCheck: ImageView = itemView.findViewById(R.id.iv_check)

            ivIcon.setImageResource(beanItem.imgId)
            tvTitle.setText(beanItem.titleId)
            tvDesc.setText(beanItem.descId)

            // The check icon reflects the bean's state at bind time; a later change shows only
            // after setItems runs again.
            val checkedRes = if (beanItem.checked) R.drawable.config_icon_pre_permission_item_checked else R.drawable.config_icon_pre_permission_item_unchecked
            ivCheck.setImageResource(checkedRes)

            // Only rows whose bean is unchecked report taps, and checked is read when the row is
            // tapped.
            itemView.setOnClickListener {
                if (!beanItem.checked) {
                    onItemClickCallback?.invoke(beanItem)
                }
            }

            permissionContainer.addView(itemView)

            // Dividers go only between rows: three items give row, divider, row, divider, row, and
            // a single item gets none.
            if (index != beanItems.lastIndex) {
                val divider = View(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1))
                    setBackgroundColor(ContextCompat.getColor(context, color.color_F6F6F6))
                }
                permissionContainer.addView(divider)
            }
        }
    }
}
