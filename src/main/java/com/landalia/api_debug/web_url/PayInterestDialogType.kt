/*
 * Dialog interest cases with integer codes 1 and 2 for getPayInterestsDialogUrl.
 */
package com.landalia.api_debug.web_url

enum class PayInterestDialogType(val type: Int) {
    BIRD(1),
    SQUIRREL(2),
}
