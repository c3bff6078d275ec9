/*
 * Implements the remote login by passing the request's fields to the account manager's API, with
 * the password hashed first and a constant check string added.
 */
package com.prinodex.drarilia.core.data.account.datasource

import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.drarilia.core.data.account.model.LoginRequest
import com.prinodex.drarilia.core.data.account.runtime.PrinodexAccountMgr
import com.prinodex.drarilia.core.data.account.util.AccountPasswordHasher

class DefaultAccountMgrDataSource(
    private val initializer: PrinodexAccountMgr
) : AccountMgrDataSource {
    /**
     * Returns the API result unchanged, and the repository decides between success and failure.
     */
    override suspend fun mobileLogin(request: LoginRequest): ApiResult {
        return initializer.api().mobileLogin(
            request.mobile,
            request.mobileArea,
            // 密码以 MD5 摘要传入
            AccountPasswordHasher.md5(request.password),
            // 登录时使用的固定校验串
            "ffffffff-be05-020c-ffff-ffffca01fdf4",
            request.loginRegion
        )
    }
}
