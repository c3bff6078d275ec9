/*
 * Maps BIS support to its Int code: 0 unsupported, 1 supported.
 */
package com.cydara.entity

enum class BISSupport(val support: Int) {
    /**不支持*/
    NOT_SUPPORT(0),

    /**支持*/
    SUPPORT(1);
}
