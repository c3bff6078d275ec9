/*
 * Shows one of three panels in a single card (a guard/upload prompt, a cloud-storage prompt, or an
 * empty/unsupported notice), chosen by an integer type, and forwards its two buttons' clicks to a
 * host listener. setViewType stores the type and contact, toggles panel visibility and fills the
 * chosen panel's text and image. The click handlers later read those same stored fields. Call
 * setViewType before the buttons can be tapped, otherwise the contact is null and the main button
 * falls through to openGuard.
 */
package com.landalia.widget_open_guard_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.res_shared.R as R_2
import com.fenrano.widget_gw_business.databinding.WidgetOpenGuardViewBinding

/**
 * 键盘开启布防视图
 */
class KeyBoardOpenGuardView : ConstraintLayout {

    /**
     * Type codes group into panels: 0 to 2 use the guard panel, 3 and 7 the cloud panel, and 4 to
     * 6 the notice panel; any other value hides all three.
     */
    companion object {
        private const val TAG = "KeyBoardOpenGuardView"

        const val TYPE_G_OPEN_GUARD = 0
        const val TYPE_T_OPEN_GUARD = 1

        const val TYPE_T_OPEN_UPLOAD = 2
        const val TYPE_OPEN_CLOUD_SAVE = 3      //开启云端存储提示

        const val TYPE_NO_MESSAGE = 4

        const val TYPE_NOT_SUPPORT_LOCATION = 5
        const val TYPE_NOT_SUPPORT_ALL = 6
        const val TYPE_NEED_UPDATE_CLOUD = 7
    }

    /**
     * Written only by setViewType; read by the click handlers to pick which callback fires.
     */
    var viewType: Int? = null
        private set
    private var onOpenClickListener: OnOpenClickListener? = null
    /**
     * Passed unchanged to every listener callback; stays null until setViewType supplies one.
     */
    private var contact: Contact? = null
    private lateinit var binding: WidgetOpenGuardViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the root must be added to this layout by the
        // following addView call.
        binding = DataBindingUtil.inflate(
            inflater,
            com.fenrano.widget_gw_business.R_2.layout.widget_open_guard_view,
            this,
            false
        )
        addView(binding.root)
        // Only TYPE_T_OPEN_UPLOAD routes to openUpload; every other type, null included, calls
        // openGuard.
        binding.btnOpen.setOnClickListener {
            RaltaraLogUtils.i(TAG, "viewType:${viewType}")
            if (viewType != null && TYPE_T_OPEN_UPLOAD == viewType) {
                onOpenClickListener?.openUpload(contact)
            } else {
                onOpenClickListener?.openGuard(contact)
            }
        }
        // The cloud button tags the call with a source string only for TYPE_OPEN_CLOUD_SAVE; for
        // TYPE_NEED_UPDATE_CLOUD, which shares the same panel, fromPage is null.
        binding.btnOpenCloud.setOnClickListener {
            onOpenClickListener?.openCloudSave(contact, if (viewType != null && TYPE_OPEN_CLOUD_SAVE == viewType) "no_event_open_cloud" else null)
        }
    }

    /**
     * 添加开启布防按钮监听
     */
    fun addOpenClickListener(onOpenClickListener: OnOpenClickListener?) {
        // Replaces any earlier listener; with null, both buttons do nothing because the handlers
        // use a safe call.
        this.onOpenClickListener = onOpenClickListener
    }

    /**
     * 设置布局类型
     */
    fun setViewType(viewType: Int?, contact: Contact?) {
        this.contact = contact
        this.viewType = viewType
        // For a known type exactly one of the three containers ends up visible; e.g. type 5 shows
        // clNoMessage and hides the other two.
        binding.clNoMessage.visibility =
            if (viewType != null && (TYPE_NO_MESSAGE == viewType || TYPE_NOT_SUPPORT_LOCATION == viewType || TYPE_NOT_SUPPORT_ALL == viewType)) View.VISIBLE else View.GONE
        binding.clOpenCloudSave.visibility =
            if (viewType != null && (TYPE_OPEN_CLOUD_SAVE == viewType || TYPE_NEED_UPDATE_CLOUD == viewType)) View.VISIBLE else View.GONE
        binding.clOpenGuard.visibility =
            if (viewType != null && (TYPE_G_OPEN_GUARD == viewType || TYPE_T_OPEN_GUARD == viewType || TYPE_T_OPEN_UPLOAD == viewType)) View.VISIBLE else View.GONE
        // Null and types with no branch here only change visibility and leave the previous text
        // and images in place.
        when (viewType) {
            TYPE_G_OPEN_GUARD -> {
                binding.tvGuard.text = context.getString(R_2.string.AA2319)
                binding.ivGuard.setImageResource(R_2.drawable.iv_g_open_guard)
            }
            TYPE_T_OPEN_GUARD -> {
                binding.tvGuard.text = context.getString(R_2.string.on_cloud_alarm)
                binding.ivGuard.setImageResource(R_2.drawable.iv_t_open_guard)
            }
            TYPE_T_OPEN_UPLOAD -> {
                binding.tvGuard.text = context.getString(R_2.string.AA2325)
                binding.ivGuard.setImageResource(R_2.drawable.iv_open_cloud)
            }
            TYPE_OPEN_CLOUD_SAVE -> {
                binding.tvCloudTip.text = context.getString(R_2.string.AA2303)
                binding.btnOpenCloud.text = context.getString(R_2.string.to_open_up)
            }
            TYPE_NO_MESSAGE -> {
                binding.ivNoMessage.setImageResource(R_2.drawable.keyboard_no_message_bg)
                binding.tvNoMessage.setText(R_2.string.no_msg)
            }
            TYPE_NEED_UPDATE_CLOUD -> {
                binding.tvCloudTip.text = context.getString(
                    R_2.string.AA2292
                )
                binding.btnOpenCloud.text =
                    context.getString(R_2.string.AA2331)
            }
            TYPE_NOT_SUPPORT_LOCATION -> {
                binding.ivNoMessage.setImageResource(R_2.drawable.bg_device_not_support_location)
                binding.tvNoMessage.text = context.getString(R_2.string.AA2297)
            }
            TYPE_NOT_SUPPORT_ALL -> {
                binding.ivNoMessage.setImageResource(R_2.drawable.bg_device_not_support_keyboard)
                binding.tvNoMessage.text = context.getString(R_2.string.AA2313)
            }
        }
    }

    /**
     * Implemented by the host; each method receives the contact last given to setViewType.
     */
    interface OnOpenClickListener {
        fun openUpload(contact: Contact?)
        fun openGuard(contact: Contact?)
        fun openCloudSave(contact: Contact?, fromPage: String?)
    }

}
