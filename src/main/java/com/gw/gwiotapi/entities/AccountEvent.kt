/*
 * Closed set of account events; only AccountUnregistered carries data (bySelf).
 */
package com.gw.gwiotapi.entities

sealed class AccountEvent {
    class KickedOut(): AccountEvent()
    class AccessTokenExpired(): AccountEvent()
    class AccountUnregistered(val bySelf: Boolean): AccountEvent()
}
