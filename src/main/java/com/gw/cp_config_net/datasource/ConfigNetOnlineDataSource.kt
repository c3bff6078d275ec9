/*
 * Polls the server to learn whether a device has come online after network configuration, and
 * reports each result through an IIoTCallback. A caller stores a token with updateNetConfigToken
 * and a callback with registerDevOnlineCallback. Then startLoopQueryDevOnlineStatus fires a query
 * every 5 seconds, for at most 60 ticks. Each query collects a flow from the injected
 * RemoteConfigDataSource on the IO dispatcher and calls onSuccess or onError. stopQueryTask and
 * unregisterDevOnlineCallback end the polling. The token, callback and timer are mutable fields
 * shared by the timer path and the query path.
 */
package com.gw.cp_config_net.datasource

import com.gw.cp_config_net.api.interfaces.IDevOnlineStatusApi
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction

import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Singleton
class ConfigNetOnlineDataSource @Inject constructor(private val remoteDataSource: RemoteConfigDataSource) : IDevOnlineStatusApi {

    private companion object {
        const val TAG = "ConfigNetOnlineStatusKit"
        /**
         * Seconds between polls, and also the delay before the first poll.
         */
        const val DEFAULT_QUERY_TIME_INTERVAL = 5
        /**
         * Maximum number of polls, so 60 × 5 s gives a polling window of about 300 seconds.
         */
        const val DEFAULT_QUERY_COUNT = 60
    }

    private var _callback: IIoTCallback<NetConfigResult>? = null
    private var queryTask: Disposable? = null
    /**
     * Empty means no token yet, and startLoopQueryDevOnlineStatus refuses to start while it is
     * empty.
     */
    internal var _netConfigToken: String = ""
    private val queryTimeInterval = DEFAULT_QUERY_TIME_INTERVAL
    private val queryCount = DEFAULT_QUERY_COUNT

    override fun isRunning(): Boolean {
        // True only while a task exists and is not disposed, so a null task gives false.
        return queryTask?.isDisposed?.let { !it }?:false
    }

    // query dev online status
    override fun queryDevOnlineStatus(callback: IIoTCallback<NetConfigResult>, token: String?) {
        // Each call launches a new coroutine in a fresh MainScope on Dispatchers.IO, so callbacks
        // run on an IO thread. stopQueryTask only disposes the timer, so a query already launched
        // still reports.
        MainScope().launch(Dispatchers.IO) {
            // A null token falls back to the stored _netConfigToken.
            remoteDataSource.queryDeviceOnlineStatus(token?: _netConfigToken).collect { response ->
                if (response is HttpAction.Success) {
                    val config = response.data
                    if (config != null) {
                        //拦截处理返回的token
                        if (TextUtils.isEmpty(config.token)) {
                            // Fills in the stored token even when a different token argument was
                            // passed.
                            config.token = _netConfigToken
                        }
                        callback.onSuccess(config)
                    } else {
                        RaltaraLogUtils.i(TAG, "queryDevOnlineStatus failure:response:$response")
                        // Success with null data is still reported as an error, with an empty
                        // ErrorInfo.
                        callback.onError(ErrorInfo())
                    }
                } else if (response is HttpAction.Fail) {
                    RaltaraLogUtils.e(TAG, "onFail throwable message:${response.t.message}")
                    val errorInfo = ErrorInfo().apply {
                        errorMsg = response.t.message?: ""
                    }
                    callback.onError(errorInfo)
                }
            }
        }
    }

    // Register dev online status callback
    override fun registerDevOnlineCallback(callback: IIoTCallback<NetConfigResult>) {
        _callback = callback
    }

    override fun startLoopQueryDevOnlineStatus(): Boolean {
        // Only an empty token blocks polling. Ticks while no callback is registered do nothing.
        if (_netConfigToken?.length == 0) {
            RaltaraLogUtils.e(TAG, "startLoopQueryDevOnlineStatus failure:invalid token")
            return false
        }
        // Disposes any earlier task first, so two timers never run at once.
        stopQueryTask()
        // The first tick comes after one interval (5 s), then one comes every 5 s until take stops
        // after 60 ticks.
        queryTask = Observable.interval(queryTimeInterval.toLong(), queryTimeInterval.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .take(queryCount.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (_callback != null) {
                    // Each tick starts its own query without waiting for the last one, so slow
                    // responses can overlap.
                    queryDevOnlineStatus(_callback!!, _netConfigToken)
                }
            }
        return true
    }

    override fun stopQueryTask() {
        if (isRunning()) {
            queryTask?.dispose()
            queryTask = null
        }
    }


    override fun unregisterDevOnlineCallback() {
        // Stops polling before clearing the callback.
        stopQueryTask()
        _callback = null
    }

    override fun updateNetConfigToken(token: String) {
        RaltaraLogUtils.i(TAG, "updateNetConfigToken token length:${token.length}")
        _netConfigToken = token
    }
}
