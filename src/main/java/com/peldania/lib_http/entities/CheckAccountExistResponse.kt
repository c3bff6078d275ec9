/*
 * Carries one flag telling whether the queried account exists.
 */
package com.peldania.lib_http.entities

data class CheckAccountExistResponse(
    val exist: Boolean
)
