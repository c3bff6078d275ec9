/*
 * A text view that sets its gravity from a styled attribute and then, after its first layout,
 * centres text that fits on one line and aligns longer text to the start. The constructors all
 * call init. init reads the textGravity attribute, where 0 means centre and any other value means
 * start. It then registers a global layout listener that runs once: it reads lineCount, which has
 * a value only after layout, sets the gravity again and removes itself.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import com.peldelia.iotplugin.R as R_2
/**
 * 单行文字居中，多行文字靠左
 */
class AutoCenterTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Only the constructors taking attrs pass defStyle, so the styled gravity and the
     * line-count check below run only for views built that way; the one-argument constructor
     * keeps the default gravity.
     */
    private fun init(context: Context, attrs: AttributeSet? = null, defStyle: Int? = null) {
        defStyle?.let {
            val array = context.obtainStyledAttributes(
                attrs,
                R_2.styleable.dialog_content_style,
                defStyle,
                0
            )
            val textGravity =
                array.getInt(R_2.styleable.dialog_content_style_textGravity, 0)
            if (textGravity == 0) {
                gravity = Gravity.CENTER
            } else {
                gravity = Gravity.START
            }
            // The TypedArray has to be recycled after the value is read. The listener below does
            // not use it, so it is released first.
            array.recycle()
            // Gravity is chosen again here because lineCount is 0 until the text has been laid
            // out. The styled value covers only the state before that.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (lineCount == 1) {
                        gravity = Gravity.CENTER
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    if (lineCount > 1) {
                        gravity = Gravity.START
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    // A lineCount of 0 (for example, empty text) falls through to here. The
                    // listener is still removed, so the gravity read from the style stays in
                    // place.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }
}
