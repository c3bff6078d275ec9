/*
 * Adds an IpRegion payload, read from the JSON key data, to HttpResult.
 */
package com.landalia.account.entity

import com.cydara.entity.HttpResult

data class IpRegionResponse(val data: IpRegion): HttpResult() {

}
