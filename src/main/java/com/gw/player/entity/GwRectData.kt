/*
 * Immutable x, y, width and height values, all of one numeric type.
 */
package com.gw.player.entity

data class GwRectData<out T:Number>(val x:T,val y:T,val w:T,val h:T)
