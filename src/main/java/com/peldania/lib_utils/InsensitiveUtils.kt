/*
 * Masks personal strings for display by keeping a few leading and trailing characters and
 * replacing the rest with asterisks. Each function works only on its argument, with no shared
 * state, and input too short for its rule comes back unchanged.
 */
package com.peldania.lib_utils

/**
 * 功能描述:脱敏工具类
 */
object InsensitiveUtils {
    /**
     * 邮箱脱敏方法
     *
     * @param email email邮箱
     * @param isHiddenSuffix 是否隐藏邮箱后缀
     * @return 脱敏的邮箱
     */
    fun desensitizedEmail(email: String?, isHiddenSuffix: Boolean = true): String {
        // Null, empty and the literal text "null" all give an empty string.
        if (email.isNullOrEmpty() || "null" == email) {
            return ""
        }
        if (email.length < 7) {
            return email
        }
        val stars = StringBuilder()
        if (isHiddenSuffix) {
            // Keeps the first three and last three characters around four fixed stars, so
            // "abcdefg" becomes "abc****efg" whatever the original length.
            return String.format(
                "%s****%s",
                email.subSequence(0, 3),
                email.substring(email.length - 3, email.length)
            ) //字符串替换
        } else {
            val atLoc = email.indexOf("@")
            // Without an @ the address falls through and is returned unmasked.
            if (atLoc != -1) {
                val lastString = email.substring(atLoc)
                // Keeps at most three characters before the @, appends atLoc minus 4 stars (none
                // when the @ is within the first five characters), then the whole suffix from the
                // @.
                stars.append(email.subSequence(0, minOf(3, atLoc)))
                for (index in 4 until atLoc) {
                    stars.append("*")
                }
                stars.append(lastString)
                return stars.toString() //字符串替换
            }
        }
        return email
    }

    /**
     * 姓名脱敏(取第一个字符串，其他字符串以*处理)
     */
    fun desensitizedName(fullName: String): String {
        // Keeps only the first character and adds one star per remaining character, so a
        // three-character name becomes its first character plus "**".
        if (fullName.isNotEmpty() && fullName.length > 1) {
            var name = fullName.substring(0, 1)
            for (index in 1 until fullName.length) {
                name += "*"
            }
            return name
        }
        return fullName
    }

    fun getSecretAccount(guestAccount: String): String {
        if (Regex("^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$").matches(
                guestAccount
            )
        ) {
            //账号大于6位
            if (guestAccount.length > 6) {
                //截取首3位与末3位之间的字符
                val string = guestAccount.substring(3, guestAccount.length - 3)
                return guestAccount.replaceRange(3, 3 + string.length, "*".repeat(4))
            } else {
                return guestAccount
            }

        } else {
            //账号大于7位
            if (guestAccount.length > 7) {
                //截取首3位与末4位之间的字符
                val string = guestAccount.substring(3, guestAccount.length - 4)
                // Other accounts keep the first three and last four characters, so "13812345678"
                // becomes "138****5678".
                return guestAccount.replaceRange(3, 3 + string.length, "*".repeat(4))
            } else {
                return guestAccount
            }
        }
    }

    fun identityEncrypt(identity: String): String {
        if (identity.isEmpty()) return identity
        // Only 18-character values are masked: 11 stars replace the middle, so the result stays 18
        // long with the first three and last four characters visible.
        if (identity.length == 18) {
            var stars = ""
            for (i in 0 until (identity.length - 7)) stars += "*"
            return identity.replace(Regex("(\\w{3})\\w*(\\w{4})"), "$1" + stars + "$2")
        }
        return identity
    }

    fun mobileEncrypt(mobile: String): String {
        if (mobile.length < 8)
            return mobile
        // The greedy middle collapses to four stars, so "13812345678" becomes "138****5678".
        return mobile.replace(Regex("(\\w{3})\\w*(\\w{4})"), "$1****$2")
    }


}
