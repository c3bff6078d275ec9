/*
 * Names the integer codes 1 and 0 as permanent or not.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class PermanentType(val type: Int) {
    PERMANENT(1),
    NOT_PERMANENT(0)
}
