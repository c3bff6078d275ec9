package com.gw.cp_mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineBtnCustomBinding

class MineIconTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MineBtnCustomBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MineIconTextButton)
        val icon = array.getResourceId(R.styleable.MineIconTextButton_mine_icon, 0)
        if (icon != 0) {
            binding.imgIcon.setImageResource(icon)
        }
        binding.tvText.text = array.getString(R.styleable.MineIconTextButton_mine_text)
        array.recycle()
    }

    fun setRedPointVisible(visible: Boolean) {
        binding.viewRedPoint.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
