/*
 * Enum with three values and no fields or methods.
 */
package com.landalia.compo_impl_confignet.view

enum class BottomType{
    DU_DU,
    VIDEO,
    NONE
}
