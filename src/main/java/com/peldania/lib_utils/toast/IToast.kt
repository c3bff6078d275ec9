/*
 * Contract for showing a toast from either a text string or a string resource id.
 */
package com.peldania.lib_utils.toast

import android.widget.Toast

import androidx.annotation.StringRes

interface IToast {
    fun show(text: String, duration: Int = Toast.LENGTH_SHORT)
    fun show(@StringRes strId: Int, duration: Int = Toast.LENGTH_SHORT)
}
