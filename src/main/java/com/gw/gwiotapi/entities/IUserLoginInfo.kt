/*
 * Adds first-login and account-binding flags on top of IUserAccessInfo.
 */
package com.gw.gwiotapi.entities

interface IUserLoginInfo : IUserAccessInfo {
    val firstLogin: Boolean
    val hasBindAccount: Boolean
}
