/*
 * Builds a settings row that leads elsewhere, with a title, an optional hint group, optional
 * content text, a right arrow, a divider and optional top and bottom spacers, all held in one
 * inflated view binding. The constructor takes its first values from XML attributes. setData later
 * rebinds every part from a SettingItemEntity and keeps that entity. After that, the title,
 * content and arrow setters write to both the entity and the views, and the getters read the
 * entity first and fall back to the view text.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.databinding.XtPluginViewSettingJumpBinding
import com.peldelia.iotplugin.entity.SettingItemEntity

class SettingJumpView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with attachToRoot true adds the children directly under this LinearLayout, and
        // it has to happen before any binding access below.
        binding = XtPluginViewSettingJumpBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs != null) {
            // Attributes are read only when the view comes from XML, so with the one-argument
            // constructor every child keeps the state from the layout file.
            val typedArray = context.obtainStyledAttributes(attrs, R_2.styleable.SettingJumpView)
            val title = typedArray.getString(R_2.styleable.SettingJumpView_jumpTitle)
            val tip = typedArray.getString(R_2.styleable.SettingJumpView_jumpTitleHint)
            val content = typedArray.getString(R_2.styleable.SettingJumpView_jumpContent)
            val hideRightIcon =
                typedArray.getBoolean(R_2.styleable.SettingJumpView_jumpHideRightIcon, false)
            val hideDivider = typedArray.getBoolean(R_2.styleable.SettingJumpView_jumpHideDivider, false)

            // getDimension returns pixels already converted from sp or dp, which is why the sizes
            // below use COMPLEX_UNIT_PX, and the 0f default means the attribute is absent so the
            // layout's size is kept.
            val mTitleSP = typedArray.getDimension(R_2.styleable.SettingJumpView_jumpTitleTextSize, 0f)
            val mContentSP = typedArray.getDimension(R_2.styleable.SettingJumpView_jumpContentTextSize, 0f)
            val mTipSP = typedArray.getDimension(R_2.styleable.SettingJumpView_jumpHintTextSize, 0f)
            val mShowTopBottomView = typedArray.getBoolean(R_2.styleable.SettingJumpView_jumpHeightPlus8, false)
            typedArray.recycle()
            binding.tvTitle.text = title
            // A missing hint or content attribute leaves its view at the layout's visibility,
            // because nothing here hides it.
            if (tip != null) {
                binding.tvTip.text = tip
                binding.groupTip.visibility = View.VISIBLE
            }
            if (content != null) {
                binding.tvContent.text = content
                binding.tvContent.visibility = View.VISIBLE
            }
            binding.ivRight.visibility = if (hideRightIcon) View.GONE else View.VISIBLE
            binding.divider025.root.visibility = if (hideDivider) View.GONE else View.VISIBLE
            if (mTitleSP > 0) {
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSP)
            }
            if (mContentSP > 0) {
                binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSP)
            }
            if (mTipSP > 0) {
                binding.tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTipSP)
            }

            // jumpHeightPlus8 toggles both spacer views together, and GONE removes their height
            // from the row.
            if (mShowTopBottomView) {
                binding.idTopView.visibility = View.VISIBLE
                binding.idBottomView.visibility = View.VISIBLE
            } else {
                binding.idTopView.visibility = View.GONE
                binding.idBottomView.visibility = View.GONE
            }
        }
        gravity = Gravity.CENTER_VERTICAL
    }

    private lateinit var binding: XtPluginViewSettingJumpBinding
    private var data: SettingItemEntity? = null

    /**
     * Dims the whole row to 60% opacity when disabled and sets enabled on the three text views
     * only.
     */
    fun setViewEnabled(isEnable: Boolean, isChangeCurrentView: Boolean = false) {
        this.alpha = if (isEnable) 1f else 0.6f
        binding.tvTip.isEnabled = isEnable
        binding.tvTitle.isEnabled = isEnable
        binding.tvContent.isEnabled = isEnable
    }

    /**
     * Here an empty content or tip hides its view, and a hidden arrow becomes INVISIBLE, so it
     * keeps its space, rather than GONE as in the XML path.
     */
    fun setData(data: SettingItemEntity) {
        this.data = data
        binding.divider025.root.visibility = if (data.dividerVisible) VISIBLE else GONE
        binding.tvTitle.text = data.title
        binding.ivHaveNewMsg.visibility = if (data.hasNewMsg) View.VISIBLE else View.GONE
        binding.ivRight.visibility = if (data.arrowVisible) View.VISIBLE else View.INVISIBLE
        if (TextUtils.isEmpty(data.content)) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = data.content
        }
        if (TextUtils.isEmpty(data.tip)) {
            binding.groupTip.visibility = View.GONE
        } else {
            binding.groupTip.visibility = View.VISIBLE
            binding.tvTip.text = data.tip
        }
        this.setViewEnabled(data.enabled, false)
    }

    fun setDividerVisible(isVisible: Boolean) {
        binding.divider025.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the framework enabled flag and the visual dimming in step.
     */
    override fun setEnabled(isEnable: Boolean) {
        super.setEnabled(isEnable)
        this.setViewEnabled(isEnable)
    }

    fun setTitle(title: String?) {
        data?.title = title
        binding.tvTitle.text = title
    }

    /**
     * Falls back to the TextView when there is no entity or its title is null, so after
     * setTitle(null) on a bound row this returns the view's empty text.
     */
    fun getTitle(): String? {
        return data?.title ?: binding.tvTitle.text.toString()
    }

    /**
     * A non-empty value shows the content view, while null or empty clears the text but leaves
     * visibility as it was.
     */
    fun setContent(content: String?) {
        data?.content = content
        binding.tvContent.text = content
        if (!TextUtils.isEmpty(content)) binding.tvContent.visibility = View.VISIBLE
    }

    fun getContent(): String? {
        return data?.content ?: binding.tvContent.text.toString()
    }

    fun setRightJumpIconVisible(isVisible: Boolean) {
        data?.arrowVisible = isVisible
        binding.ivRight.visibility = if (isVisible) VISIBLE else INVISIBLE
    }

    fun setTipMaxWidth(width: Int) {
        binding.tvTip.maxWidth = width
    }

    companion object {
        private const val TAG = "SettingJumpView"
    }

}
