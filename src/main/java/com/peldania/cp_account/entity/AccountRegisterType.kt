/*
 * Registration account kinds; only mobile is declared, and emails are told apart by their @.
 */
package com.peldania.cp_account.entity

enum class AccountRegisterType {
    TYPE_MOBILE
}
