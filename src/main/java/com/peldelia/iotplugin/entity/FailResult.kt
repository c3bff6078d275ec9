/*
 * Immutable failure record holding an error message, a numeric code and a resId string.
 */
package com.peldelia.iotplugin.entity

data class FailResult(val err: String, val errCode: Int, val resId: String)
