/*
 * Holds the settings shared by the dialog builders: theme, title, message, button labels and their
 * colors, width and gravity. Each fluent setter stores one value and returns this. The properties
 * stay publicly readable but have private setters, so they can only be changed through these
 * methods. Subclasses override build to turn the values into a dialog; the base build returns
 * null.
 */
package com.landalia.common.entity

import android.app.Dialog
import android.content.Context
import androidx.annotation.ColorInt
import com.landalia.common.BuildDialogCallback
import com.landalia.res_shared.R_2

open class BaseCommonBuilder(val context: Context) : BuildDialogCallback {


    /**
     * Zero means unset. On the first read, the getter swaps in R_2.style.CustomnewDialog and
     * stores it, so calling dialogTheme(0) also yields the default style.
     */
    var theme: Int = 0
        get() {
            if (field == 0) {
                field = R_2.style.CustomnewDialog
            }
            return field
        }
        private set

    var title: CharSequence? = null
        private set

    var msg: CharSequence? = null
        private set

    var leftText: CharSequence? = null
        private set

    var rightText: CharSequence? = null
        private set

    /**
     * Null color fields mean no color was chosen, which lets a dialog keep its layout's own
     * colors.
     */
    @ColorInt
    var titleColor: Int? = null
        private set

    @ColorInt
    var msgColor: Int? = null
        private set

    @ColorInt
    var leftTxtColor: Int? = null
        private set

    @ColorInt
    var rightTxtColor: Int? = null
        private set

    var width: Int? = null
        private set

    var gravity: Int? = null
        private set

    /**
     * Subclasses must override this, since the base class has no dialog to create.
     */
    override fun build(): Dialog? {
        return null
    }

    /**
     * Like every setter here, this returns BaseCommonBuilder. Calling it on a subclass builder
     * therefore loses the subclass type unless the result is cast back.
     */
    fun dialogTheme(theme: Int): BaseCommonBuilder {
        this.theme = theme
        return this
    }

    fun title(title: CharSequence): BaseCommonBuilder {
        this.title = title
        return this
    }

    fun msg(msg: CharSequence): BaseCommonBuilder {
        this.msg = msg
        return this
    }

    fun leftText(leftText: CharSequence): BaseCommonBuilder {
        this.leftText = leftText
        return this
    }

    fun rightText(rightText: CharSequence): BaseCommonBuilder {
        this.rightText = rightText
        return this
    }

    fun titleColor(@ColorInt titleColor: Int): BaseCommonBuilder {
        this.titleColor = titleColor
        return this
    }

    fun msgColor(@ColorInt msgColor: Int): BaseCommonBuilder {
        this.msgColor = msgColor
        return this
    }

    fun leftTxtColor(@ColorInt leftTxtColor: Int): BaseCommonBuilder {
        this.leftTxtColor = leftTxtColor
        return this
    }

    fun rightTxtColor(@ColorInt rightTxtColor: Int): BaseCommonBuilder {
        this.rightTxtColor = rightTxtColor
        return this
    }

    fun width(width: Int): BaseCommonBuilder {
        this.width = width
        return this
    }

    fun gravity(gravity: Int): BaseCommonBuilder {
        this.gravity = gravity
        return this
    }
}
