/*
 * Wraps an HttpService and forwards every interface call to the given instance through Kotlin
 * delegation.
 */
package com.peldania.lib_http.wrapper

import com.fenrevo.iotvideo.accountmgr.HttpService

class HttpServiceWrapper(httpService: HttpService) : HttpService by httpService
