/*
 * Immutable x/y pair whose two coordinates share one numeric type T.
 */
package com.gw.player.entity

data class GwPoint<out T:Number>(val x:T,val y:T)
