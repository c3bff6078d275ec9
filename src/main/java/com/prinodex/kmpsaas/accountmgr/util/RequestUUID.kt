package com.prinodex.kmpsaas.accountmgr.util

/**
 * 请求ID对象
 * @property uuid 自增的请求ID值
 * @property prefix 可选前缀
 */
data class RequestUUID(
    val uuid: Long,
    val prefix: String = "req_id",
) {

    /**
     * A fresh counter issues 1 first, so only zero or negative values fail.
     */
    fun isValid(): Boolean = uuid > 0

    override fun toString(): String {
        return "$prefix:$uuid"
    }
}
