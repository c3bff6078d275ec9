/*
 * Adds variant checks and casts to ApiResult. Each cast returns null for the other variant, so
 * callers can chain it with ?.let.
 */
@file:JvmName("ApiResultKt")

package com.prinodex.kmpsaas.accountmgr.api

val ApiResult.isSuccess: Boolean
    get() = this is ApiResult.Success

val ApiResult.isFailure: Boolean
    get() = this is ApiResult.Failure

fun ApiResult.successOrNull(): ApiResult.Success? = this as? ApiResult.Success

fun ApiResult.failureOrNull(): ApiResult.Failure? = this as? ApiResult.Failure
