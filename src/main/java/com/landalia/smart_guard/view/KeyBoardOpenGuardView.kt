/*
 * Shows one of three panels (a guard prompt, a cloud-save prompt or an empty/unsupported notice)
 * chosen by the integer type passed to setViewType, and fills that panel's text and image for the
 * type. setViewType also stores the contact, and both button clicks forward it to the
 * OpenClickListener registered through addOpenClickListener. A null or unrecognised type hides all
 * three panels.
 */
package com.landalia.smart_guard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.OpenGuardViewBinding

class KeyBoardOpenGuardView : ConstraintLayout {


    /**
     * Every click goes through a safe call, so while this is null the buttons do nothing.
     */
    private var onOpenClickListener: OpenClickListener? = null
    /**
     * Only setViewType updates this, so a click before the first setViewType passes null to the
     * listener.
     */
    private var contact: Contact? = null
    var viewType: Int? = null
        private set
    private lateinit var binding: OpenGuardViewBinding


    companion object {
        private const val TAG = "KeyBoardOpenGuardView"

        /**
         * setViewType groups these values: 0–2 show clOpenGuard, 3 and 7 show clOpenCloudSave, and
         * 4, 5, 6 and 8 show clNoMessage.
         */
        const val TYPE_G_OPEN_GUARD = 0 //开启布防
        const val TYPE_T_OPEN_GUARD = 1 //在开启布防
        const val TYPE_T_OPEN_UPLOAD = 2 //开始上传云视频

        const val TYPE_OPEN_CLOUD_SAVE = 3 //去开启上传云视频
        const val TYPE_NO_MESSAGE = 4//无消息记录
        const val TYPE_NOT_SUPPORT_LOCATION = 5 //不支持定位功能
        const val TYPE_NOT_SUPPORT_ALL = 6 //不支持键盘功能
        const val TYPE_NEED_UPDATE_CLOUD = 7
        const val TYPE_SEARCH_EMPTY = 8 //搜索无结果
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is false so that addView below adds the root exactly once, while this view
        // still supplies its layout params.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.open_guard_view,
            this,
            false
        )
        addView(binding.root)
        // viewType is read when the click happens, so the branch follows the latest setViewType
        // call.
        binding.btnOpen.setOnClickListener {
            RaltaraLogUtils.i(TAG, "viewType:${viewType}")
            // Example: type 2 calls openUpload. Types 0 and 1, and also null or any other value,
            // fall to openGuard.
            when (viewType) {
                TYPE_T_OPEN_UPLOAD -> {
                    onOpenClickListener?.openUpload(contact)
                }
                else -> {
                    onOpenClickListener?.openGuard(contact)
                }
            }
        }
        binding.btnOpenCloud.setOnClickListener {
            // Only type 3 passes the "no_event_open_cloud" tag. Type 7 shares this button but
            // passes null.
            onOpenClickListener?.openCloudSave(contact, if (viewType == TYPE_OPEN_CLOUD_SAVE) "no_event_open_cloud" else null)
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns the callbacks off.
     */
    fun addOpenClickListener(onOpenClickListener: OpenClickListener?) {
        this.onOpenClickListener = onOpenClickListener
    }


    /**
     * The contact and type are stored before any view changes so later clicks use them. Example:
     * type 5 makes clNoMessage visible, hides the other two panels and sets the
     * location-unsupported image and text. The when has no else, so for other values the previous
     * texts remain but every panel is hidden.
     */
    fun setViewType(viewType: Int?, contact: Contact?) {
        this.contact = contact
        this.viewType = viewType
        if (viewType == TYPE_NO_MESSAGE || viewType == TYPE_NOT_SUPPORT_LOCATION || viewType == TYPE_NOT_SUPPORT_ALL || viewType == TYPE_SEARCH_EMPTY) {
            binding.clNoMessage.visibility = View.VISIBLE
        } else {
            binding.clNoMessage.visibility = View.GONE
        }
        if (viewType == TYPE_OPEN_CLOUD_SAVE || viewType == TYPE_NEED_UPDATE_CLOUD) {
            binding.clOpenCloudSave.visibility = View.VISIBLE
        } else {
            binding.clOpenCloudSave.visibility = View.GONE
        }
        if (viewType == TYPE_G_OPEN_GUARD || viewType == TYPE_T_OPEN_GUARD || viewType == TYPE_T_OPEN_UPLOAD) {
            binding.clOpenGuard.visibility = View.VISIBLE
        } else {
            binding.clOpenGuard.visibility = View.GONE
        }
        when (viewType) {
            TYPE_G_OPEN_GUARD -> {
                binding.tvGuard.text = context.getString(R_2.string.AA2319)
                binding.ivGuard.setImageResource(R_2.drawable.iv_g_open_guard)
            }
            TYPE_T_OPEN_GUARD -> {
                binding.tvGuard.text = context.getString(R_2.string.AA2306)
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
            TYPE_NEED_UPDATE_CLOUD -> {
                binding.tvCloudTip.text = context.getString(R_2.string.AA2292)
                binding.btnOpenCloud.text = context.getString(R_2.string.AA2331)
            }
            TYPE_NO_MESSAGE -> {
                binding.ivNoMessage.setImageResource(R_2.drawable.keyboard_no_message_bg)
                binding.tvNoMessage.setText(R_2.string.no_msg)
            }
            TYPE_SEARCH_EMPTY -> {
                binding.ivNoMessage.setImageResource(R_2.drawable.keyboard_no_message_bg)
                binding.tvNoMessage.setText(R_2.string.search_no_event)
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
     * Each callback receives the contact that setViewType stored, which may be null.
     */
    interface OpenClickListener {

        fun openUpload(contact: Contact?)

        fun openGuard(contact: Contact?)

        fun openCloudSave(contact: Contact?, fromPage: String?)  //已经开启布防，去开启上传云视频
    }


}
