/*
 * Validates a candidate password, returning false for null or empty input before the regex runs.
 */
package com.peldania.cp_account.utils

object AccountUtils {

    /**
     * 检测密码格式是否正确：8-30位，至少包含一个字母和一个数字
     */
    fun checkPasswordFormat(input: String?):Boolean{
        if (input.isNullOrEmpty()){
            return false
        }
        return input.matches("^(?=.*[a-zA-Z])(?=.*\\d).{8,30}\$".toRegex())
    }
}
