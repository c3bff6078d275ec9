package com.landalia.lib_base_architecture

import android.content.Intent

/**
 * @Description activity跳转data
 * @Param pageIntent 跳转intent
 * @Param requestCode 跳转returnCode
 *
 */
data class PageJumpData(
    val pageIntent: Intent,
    val requestCode: Int = DEFAULT_REQUEST_CODE
) {
    companion object {
        /**
         * Negative value; Android treats a negative request code as expecting no result.
         */
        const val DEFAULT_REQUEST_CODE = -1
    }
}
