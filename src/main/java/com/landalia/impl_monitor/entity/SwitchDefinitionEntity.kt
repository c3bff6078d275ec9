package com.landalia.impl_monitor.entity

interface SwitchDefinitionEntity {
   /**
    * Returns a copy; the checked argument is optional and defaults to null.
    */
   fun clone(checked:Boolean? = null): SwitchDefinitionEntity

   val checked:Boolean
   val enable:Boolean
}
