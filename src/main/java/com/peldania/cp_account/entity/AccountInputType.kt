/*
 * Tells the shared code-sending step whether it serves registration or password retrieval.
 */
package com.peldania.cp_account.entity

enum class AccountInputType {
    ACCOUNT_REGISTER,
    RETRIEVE_PWD
}
