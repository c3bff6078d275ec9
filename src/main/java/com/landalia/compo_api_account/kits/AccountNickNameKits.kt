/*
 * Picks a display name for an account by trying, in order, a non-empty nickname, the email, a
 * phone shown as "+countryCode phone", and finally three_number. A null account yields an empty
 * string.
 */
package com.landalia.compo_api_account.kits

import android.text.TextUtils
import com.landalia.compo_api_account.entity.Account

/**
 * 获取账号昵称的工具类
 */
object AccountNickNameKits {
    fun getAccountNickName(account: Account?): String {
        account?.let {
            if(!TextUtils.isEmpty(account.nickName)){
                return account.nickName!!
            }
            if (account.logintype != null) {
                if (account.logintype == "1" || account.logintype == "2" || account.logintype == "3") {
                    // Reached only when nickName is empty or null, so for login types 1, 2 or 3 an
                    // empty nickName can be returned here.
                    account.nickName?.let { nick -> return nick }
                }
            }
            if (!TextUtils.isEmpty(account.email)) {
                return account.email!!
            } else if (!TextUtils.isEmpty(account.phone) && "0" != account.phone) {
                return "+" + account.countryCode + " " + account.phone
            } else {
                return account.three_number!!
            }

        }
        return ""
    }
}
