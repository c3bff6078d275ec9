/*
 * Wraps one integer, faceMaxMarkedCount, in a data class.
 */
package com.peldelia.iotplugin.entity

data class FaceMakeData(
    var faceMaxMarkedCount: Int
)
