/*
 * Two mutable Int switches, mtEn and humanTrackEn, as one data class.
 */
package com.peldelia.iotplugin.entity

data class AutoTrackEntity(var mtEn: Int, var humanTrackEn: Int)
