/*
 * Interest page cases with codes 7 and 8, passed to getPayInterestsUrl.
 */
package com.landalia.api_debug.web_url

enum class PayInterestType(val type: Int) {
    BIRD(7),
    AI_DEFINITION(8),
}
