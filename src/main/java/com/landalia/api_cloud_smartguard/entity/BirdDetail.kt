/*
 * Describes one bird species parsed from JSON by Gson, with SerializedName mapping snake_case keys
 * such as items_name and latin_family_name to camelCase properties. Every property is nullable, so
 * a key missing from the payload comes back as null and each field must be checked before use.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * Generated equals and hashCode compare all fifteen properties, and the habitat list is compared
 * by content.
 */
data class BirdDetail(
  @SerializedName("name")
  val name: String?,
  @SerializedName("items_name")
  val itemName: String?,
  @SerializedName("family_name")
  val familyName: String?,
  @SerializedName("genus_name")
  val genusName: String?,
  @SerializedName("latin_items_name")
  val latinItemName: String?,
  @SerializedName("latin_family_name")
  val latinFamilyName: String?,
  @SerializedName("latin_genus_name")
  val latinGenusName: String?,
  @SerializedName("altitude")
  val altitude: String?,
  @SerializedName("distribution_area")
  val distributionArea: String?,
  @SerializedName("migration")
  val migration: String?,
  @SerializedName("gen_length")
  val genLength: Float?,
  /**
   * 拉丁语来源
   */
  @SerializedName("src")
  val namingSource: String?,
  /**
   * 栖息地
   */
  @SerializedName("habitat")
  val habitat: List<String>?,
  @SerializedName("cos_url")
  val birdImgUrl: String?,
  /**
   * wiki跳转的链接地址
   */
  @SerializedName("wikipedia_url")
  val wikiUrl: String?
) : IJsonEntity
