/*
 * Maps each device link kind to an integer code, with NONE as 0.
 */
package com.landalia.contact

enum class DevLinkType(val type : Int){
    WIFI(1),FOUR_G(2),NONE(0)
}
