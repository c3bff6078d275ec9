/*
 * Names three open-type integer codes.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class PlugDevOpenType(val openType: Int) {
    TYPE_ONE(0),
    TYPE_TWO(2),
    /**
     * The code here is 1, so the ordinal and openType do not match.
     */
    TYPE_THREE(1)
}
