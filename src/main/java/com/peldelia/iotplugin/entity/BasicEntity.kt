/*
 * Generic response wrapper carrying request state, request id, typed payload, status code and
 * message; toString prints all five fields.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.viewmodel.HttpRequestState

open class BasicEntity<T> {
  var httpRequestState: HttpRequestState? = null
  var requestId: String? = null
  var data: T? = null
  var code: Int = 0
  var msg: String? = null

  override fun toString(): String {
    return "BasicEntity(httpRequestState=$httpRequestState, requestId=$requestId, data=$data, code=$code, msg=$msg)"
  }
}
