/*
 * Describes one identified bird: its names, a nullable confidence and optional knowledge detail.
 * It turns these into display text built from localized labels, and it skips any field that is
 * null or empty, so either detail method can return an empty string.
 */
package com.landalia.api_cloud_smartguard.entity

import android.content.Context
import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.res_shared.R_2

import kotlin.math.round

/**
 * 鸟类信息
 **/
data class Bird(
    @SerializedName("chinese_name")
    val chineseName: String?,

    @SerializedName("english_name")
    val englishName: String?,

    @SerializedName("scientific_name")
    val scientificName: String?,

    @SerializedName("confidence")
    val confidence: Float?,

    @SerializedName("knowledge")
    val birdDetail: BirdDetail?
) : IJsonEntity {

    /**
     * Lines come in a fixed order: Latin name, classification, habitat, distribution, migration.
     * Migration gets no trailing newline, so when migration is missing the text ends with a
     * newline from an earlier line.
     */
    fun appendImportantDetail(context: Context): String {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(scientificName)) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_latin_iname))
                .append(scientificName)
            sb.append('\n')
        }

        // Null and empty parts are dropped before joining, e.g. item "A", family null, genus "C"
        // gives "A、C".
        val classification = listOf(
            birdDetail?.itemName,
            birdDetail?.familyName,
            birdDetail?.genusName
        ).filter {
            !it.isNullOrEmpty()
        }
        if (classification.isNotEmpty()) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_classification))
            sb.append(classification.joinToString("、"))
            sb.append('\n')
        }

        // Empty entries are removed; a null detail or habitat leaves this null, which the check
        // below treats as empty.
        val habitat = birdDetail?.habitat?.filter {
            it.isNotEmpty()
        }
        if (!habitat.isNullOrEmpty()) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_habitat))
            sb.append(habitat.joinToString("、"))
            sb.append('\n')
        }

        if (!TextUtils.isEmpty(birdDetail?.distributionArea)) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_distribution_area))
            sb.append(birdDetail?.distributionArea)
            sb.append('\n')
        }

        if (!TextUtils.isEmpty(birdDetail?.migration)) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_migration_pattern))
            sb.append(birdDetail?.migration)
        }

        return sb.toString()
    }

    /**
     * Unlike appendImportantDetail, every line here, including the last, ends with a newline.
     */
    fun appendUnimportantDetail(context: Context): CharSequence {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(birdDetail?.namingSource)) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_name_source))
                .append(birdDetail?.namingSource)
            sb.append('\n')
        }

        // This tests only for null, so any non-null genLength is printed through its toString.
        if (birdDetail?.genLength != null) {
            sb.append(context.getString(R_2.string.prinodex_txt_bird_gen_length))
                .append(birdDetail?.genLength)
            sb.append('\n')
        }

        return sb.toString()
    }

    /**
     * Multiplies confidence by 100 and rounds to the nearest integer, e.g. 0.876 gives 87.6 and
     * then "88". A null confidence gives an empty string.
     */
    val birdSimilarity: String get() {
        return if (confidence != null) {
            round(confidence * 100).toInt().toString()
        } else {
            ""
        }
    }
}
