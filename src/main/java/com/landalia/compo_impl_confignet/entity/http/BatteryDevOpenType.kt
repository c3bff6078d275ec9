/*
 * Names the openType codes; TYPE_ONE carries 1, so an entry's ordinal never equals its value.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class BatteryDevOpenType(val openType: Int) {
    TYPE_ONE(1),//快速按钮
    TYPE_TWO(0),//双击按钮和空格
}
