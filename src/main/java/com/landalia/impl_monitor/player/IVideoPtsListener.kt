/*
 * Single-method callback that receives each changed video pts.
 */
package com.landalia.impl_monitor.player

interface IVideoPtsListener {
    fun onPtsChange(pts:Long)
}
