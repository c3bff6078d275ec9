/*
 * Binds the JSON key guestList to realGuestList and exposes it as a guestList that is never null.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class ListGuestContent(
    val guestCount: Int,
    @Json(name = "guestList")
    val realGuestList: List<Guest>?,
    val realPreGuestList: List<Guest>? = listOf()
) {
    /**
     * A null guest list from the response reads as empty.
     */
    val guestList: List<Guest>
        get() = realGuestList ?: listOf()
}
