/*
 * Supplies a dialog through build(), which may return null.
 */
package com.landalia.common

import android.app.Dialog

interface BuildDialogCallback {

    fun build(): Dialog?
}
