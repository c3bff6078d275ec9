/*
 * Shows an inflated recording layout whose image background is a frame animation, and ties that
 * animation's running state to this view's own visibility.
 */
package com.landalia.record

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.LayoutRecordingBinding

class RecordingAnimView : ConstraintLayout {

    private val binding: LayoutRecordingBinding
    private var annotation: AnimationDrawable? = null
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.layout_recording, this, true)
        // The nullable cast yields null when there is no background, but a background of another
        // drawable type throws ClassCastException.
        annotation = binding.ivAnim.background as AnimationDrawable?
    }

    /**
     * Only VISIBLE starts the animation; INVISIBLE and GONE both stop it, and visibility of parent
     * views is not considered.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            annotation?.start()
        } else {
            annotation?.stop()
        }
    }

}
