/*
 * Retrofit endpoints that stream a file from any URL, optionally with a Range header from
 * DownloadConfig.getDownloadRange to resume it.
 */
package com.peldelia.iotplugin.download

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>

    /**
     * 断点续传
     */
    @Streaming
    @GET
    fun download(@Header("Range") range: String, @Url url: String): Observable<ResponseBody>

}
