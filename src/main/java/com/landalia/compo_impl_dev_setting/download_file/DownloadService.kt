package com.landalia.compo_impl_dev_setting.download_file

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 *Description 下载数据服务接口
 */
interface DownloadService {

    /**
     * 从头开始下载
     * @param url Url 完整的下载地址
     */
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>

    /**
     * 从断点开始下载
     * @param range Range 请求头
     * @param url Url 完整的下载地址
     */
    @Streaming
    @GET
    fun download(@Header("Range") range: String, @Url url: String): Observable<ResponseBody>
}
