/*
 * Tags a region as free (code 0) or charged (lowest bit set).
 */
package com.cydara.entity

enum class AiBoxChargedRegion(val value: Int) {
    FREE(0),
    CHARGED(0b0000_0001)
}
