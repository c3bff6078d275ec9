/*
 * Mutable data holder pairing a name string with an integer mark.
 */
package com.landalia.list_popup

data class SelectItem(var name:String,var mark:Int)
