/*
 * Holds the shared keys and codes that account screens use to pass data to each other. Top-level
 * strings name single extras, and the nested objects group related keys and values: one-key login
 * data, third-party login data, third-party type codes, and entry sources for the password-setting
 * and district-picking screens. CODE_RESULT_DISTRICT is the result code a district picker sets
 * when it returns.
 */
package com.landalia.account.constants

object CommonConstant {

    // 跳转来源页面
    const val KEY_START_FROM_PAGE = "key_start_from_page"

    // 验证码类型
    const val KEY_CHECK_CODE_TYPE = "key_check_code_type"

    // 跳转到密码设置页面是否需要关闭相关Activity
    const val KEY_NEED_FINISH = "key_need_finish"

    // 闪验基本信息
    object ThirdOKeyInfo {
        const val KEY_ONE_KEY_TOKEN = "key_one_key_token"
        const val KEY_ONE_KEY_OPTOKEN = "key_one_key_optoken"
        const val KEY_ONE_KEY_OPERATOR = "key_one_key_operator"
        const val KEY_ONE_KEY_TYPE = "key_one_key_type"
    }

    // 三方登录相关信息
    object ThirdLoginInfo {
        const val KEY_UNIONID_TOKEN = "key_unionid_token"
        const val KEY_THIRD_TYPE = "key_third_type"
    }

    object ThirdLogin {
        /**
         * These type codes are not contiguous (1, 4, 5), so they cannot serve as array indices or
         * be derived by counting.
         */
        const val THIRD_LOGIN_WECHAT = 1
        const val THIRD_LOGIN_FACEBOOK = 4
        const val THIRD_LOGIN_LINE = 5
    }

    // 注册行为
    const val KEY_ACCOUNT_REGISTER = "key_account_register"

    // 目标目标页面Tag
    const val KEY_TARGET_PAGE = "key_target_page"

    // 选择区号结果
    const val KEY_DISTRICT_CODE = "key_district_code"

    // 区号bean
    const val KEY_DISTRICT_BEAN = "key_district_bean"

    // 区号结果码
    const val CODE_RESULT_DISTRICT = 100

    // 密码设置页面跳转来源
    object SetPwdEnter {
        /**
         * These values are plain strings, so any code comparing them must match the exact text.
         */
        const val START_FROM_MOBILE_BIND = "start_from_mobile_bind"
        const val START_FROM_OKEY_BIND = "start_from_okey_bind"
        const val START_FROM_PWD_FORGET = "start_from_pwd_forget"
        const val START_FROM_ACCOUNT_REGISTER = "start_from_account_register"
        const val START_FROM_ONE_KEY_LOGIN = "start_from_one_key_login"
    }

    // 选择区号页面跳转来源
    object DistrictEnter {
        const val START_FROM_THIRD_REGISTER = "start_from_third_register"
        const val START_FROM_ONE_KEY_BIND = "start_from_one_key_bind"
        const val START_FROM_DEV_LIST = "start_from_dev_list"
    }
}
