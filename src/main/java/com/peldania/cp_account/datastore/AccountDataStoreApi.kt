/*
 * Adds a token-refresh timestamp and a nullable user district to the inherited protocol-agreement
 * flag.
 */
package com.peldania.cp_account.datastore

import com.peldania.lib_http.entities.DistrictEntity

interface AccountDataStoreApi:AgreeApi {
    /**
     * 记录上次token更新时间戳
     */
    var tokenRefreshTime: Long
    var userDistrictEntity:DistrictEntity?
}
