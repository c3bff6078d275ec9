/*
 * Holds a nullable guest list whose constructor default is empty.
 */
package com.peldania.lib_http.entities

data class ListRecentlyGuest(
    val guestList: List<Guest>? = emptyList()
)
