/*
 * Pairs one detection box with its classification results, and either one is null when the JSON
 * leaves it out.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class Pet(
  /**
   * 对鸟分类的识别结果
   */
  @SerializedName("identification")
  val identification: List<Bird>?,
  @SerializedName("pos")
  /**
   * 检测框的位置
   */
  val position: BirdPosition?
) : IJsonEntity
