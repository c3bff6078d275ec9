/*
 * Serves the feedback screens: it loads feedback types from the remote source, lists log files
 * from the local source and submits a feedback form remotely. The submit call takes a listener
 * callback. The repository turns that callback into a suspend call by pushing the first outcome
 * through a one-slot channel and waiting on it.
 */
package com.peldania.cp_app_setting.repository

import com.peldania.cp_app_setting.datasource.LocalFeedbackDataSource
import com.peldania.cp_app_setting.datasource.RemoteFeedbackDataSource
import com.peldania.cp_app_setting.entity.FeedbackInfo
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.FeedbackData
import com.peldania.lib_http.entities.FeedbackTypeEntity
import com.peldania.lib_http.ext.async
import com.peldania.lib_http.subscribers.SubscriberListener
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject

/**
 * repository
 */
class FeedbackRepository @Inject constructor(
    private val remoteDS: RemoteFeedbackDataSource,
    private val localDS: LocalFeedbackDataSource
) {
    companion object {
        private const val TAG = "FeedbackRepository"
    }

    /**
     * This returns null if async() yields null or the response carries no insideData.
     */
    suspend fun getFeedbackTypeList(language: String): List<FeedbackTypeEntity>? {
        return remoteDS.getFeedbackTypes(language).async()?.insideData
    }

    fun getLogFile(timeMillion: Long): List<String> {
        return localDS.getLogFile(timeMillion)
    }

    suspend fun submitFeedbackInfo(
        isLogin: Boolean,
        logInfoPathList: MutableList<String>?,
        photoPathList: MutableList<String>?,
        zipDirectory: String,
        feedbackInfo: FeedbackInfo,
        fileExpireTime: Long,
        uuid: String?,
        tags: Array<String>?
    ): RespResult<FeedbackData> {
        // The buffer of one lets trySend in the callback store a result even before receive is
        // waiting.
        val channel = Channel<RespResult<FeedbackData>>(1)
        remoteDS.submitFeedbackInfo(
            isLogin, logInfoPathList, photoPathList,
            zipDirectory, feedbackInfo, fileExpireTime, uuid, tags,
            object : SubscriberListener<FeedbackData> {
                // onStart sends nothing, so it does not end the wait in receive.
                override fun onStart() {
                }

                override fun onError(error_code: String, throwable: Throwable) {
                    try {
                        // A numeric code such as "500" becomes ServerError(500, message). A
                        // non-numeric code such as "abc" throws NumberFormatException, and the
                        // catch reports it as -1.
                        val errorCode = error_code.toInt()
                        channel.trySend(RespResult.ServerError(errorCode, throwable.message))
                    } catch (e: Exception) {
                        channel.trySend(RespResult.ServerError(-1, throwable.message))
                    }
                }

                override fun onNext(t: FeedbackData) {
                    channel.trySend(RespResult.Success(t))
                }
            })
        // This suspends until onNext or onError sends a result. If neither is ever called, the
        // call does not return.
        return channel.receive()
    }
}
