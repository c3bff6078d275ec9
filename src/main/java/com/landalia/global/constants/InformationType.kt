/*
 * Tags where information came from with an integer code.
 */
package com.landalia.global.constants

enum class InformationType(val type: Int) {
    PERSON(0),      //来自个人
    THIRD_SDK(1),   //来自第三方SDK
}
