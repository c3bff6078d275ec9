/*
 * Declares session management: login failure, logout, logout outside the normal flow, and language
 * updates.
 */
package com.peldania.cp_account.api.kapi

interface IAccountMgrApi {
    /*登录失败*/
    fun loginFailure()
    /*退出登录*/
    fun logout(restart:Boolean = true, block:()->Unit = {})
    /*不按正常流程退出登录*/
    fun logoutWithoutService(block:()->Unit = {})
    fun updateLanguage(language:String)
}
