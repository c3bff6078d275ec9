/*
 * A text view that sets its gravity after each layout. Text that fits on one line aligns to the
 * end, and wrapped text aligns to the start. Calling systemDefaultGravity(true) stops this, and
 * the gravity is then left as it is.
 */
package com.landalia.widget_common.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class AlignTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mIsSystemDefaultGravity = false

    private fun adjustAlignment() {
        // Layout is null until the text has been laid out, and gravity is left unchanged then.
        val layout = layout ?: return
        setGravity(
                when {
                    layout.lineCount == 1 -> Gravity.END
                    else -> Gravity.START
                }
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (mIsSystemDefaultGravity) {
            return
        }
        adjustAlignment()
    }

    fun systemDefaultGravity(isSystemDefault: Boolean) {
        mIsSystemDefaultGravity = isSystemDefault
    }
}
