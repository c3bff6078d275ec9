/*
 * Holds a string constant that identifies the account login activity.
 */
package com.landalia.compo_api_account

class AccountApiUrl {
    companion object{
        const val ACTIVITY_URL_LOGIN = "ACTIVITY_URL_ACCOUNT_LOGIN"
    }
}
