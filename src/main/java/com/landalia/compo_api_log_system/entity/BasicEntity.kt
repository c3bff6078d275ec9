/*
 * Generic response wrapper with a status code, message, request id and typed payload.
 */
package com.landalia.compo_api_log_system.entity

open class BasicEntity<T> {
	var code: Int = 0
	var msg: String? = null
	var requestId: String? = null
	var data: T? = null

}
