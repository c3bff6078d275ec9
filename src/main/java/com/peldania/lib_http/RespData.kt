/*
 * RespData is another name for HttpResp, with the same type parameter.
 */
package com.peldania.lib_http

typealias RespData<T> = HttpResp<T>
