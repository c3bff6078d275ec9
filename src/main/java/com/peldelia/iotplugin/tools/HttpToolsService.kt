/*
 * A Retrofit interface that fetches the raw response body from a full URL passed by the caller.
 */
package com.peldelia.iotplugin.tools

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface HttpToolsService {
    @GET
    fun getProductConfig(@Url url: String): Observable<ResponseBody>
}
