/*
 * Maps upload outcomes to integer codes: FAILED is 0 and SUCCESS is 1.
 */
package com.landalia.impl_webview.entity.js_param

enum class UploadResult(val value: Int) {
    FAILED(0), SUCCESS(1)
}
