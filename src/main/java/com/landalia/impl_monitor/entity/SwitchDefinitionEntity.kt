/*
 * Sealed switch contract with read-only checked and enable flags, and a clone taking an optional
 * nullable checked value.
 */
package com.landalia.impl_monitor.entity

sealed interface SwitchDefinitionEntity {
   fun clone(checked:Boolean? = null): SwitchDefinitionEntity

   val checked:Boolean
   val enable:Boolean
}
