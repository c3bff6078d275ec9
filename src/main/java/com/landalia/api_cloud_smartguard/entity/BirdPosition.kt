/*
 * Holds one detection box as four integer coordinates read from the keys x1, y1, x2 and y2.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName

data class BirdPosition(
  @SerializedName("x1")
  val leftBottomX: Int,
  @SerializedName("y1")
  val leftBottomY: Int,
  @SerializedName("x2")
  val rightTopX: Int,
  @SerializedName("y2")
  val rightTopY: Int
)
