/*
 * Maps each free video kind to its integer type code.
 */
package com.landalia.global.constants

enum class FreeVideoType(val type: Int) {
    Free_4s(1),
    Free_8s(2),
    Free_lock_event(3)
}
