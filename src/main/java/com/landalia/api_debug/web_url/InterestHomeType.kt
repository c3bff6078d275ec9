/*
 * Home-page interest cases with integer codes, matching PayInterestType's 7 and 8.
 */
package com.landalia.api_debug.web_url

enum class InterestHomeType(val type: Int) {
    BIRD(7),
    AI_DEFINITION(8),
}
