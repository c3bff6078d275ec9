/*
 * Polls a server to learn whether a device in network setup has come online, and reports each
 * answer through an IIoTCallback. A single query goes through the account manager's HTTP service.
 * The loop from startLoopQueryDevOnlineStatus repeats that query on a timer, using the stored
 * token and whichever callback is registered at each tick. Both are shared mutable fields, so the
 * token must be set before the loop starts.
 */
package com.landalia.compo_impl_confignet.kits

import android.text.TextUtils
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.accountmgr.HttpServiceBase
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * With the defaults, a query runs every 5 seconds up to 60 times, so polling lasts about 300
 * seconds.
 */
class ConfigNetOnlineStatusProxy(private var _netConfigToken: String = "",
                                 private val queryTimeInterval: Int = DEFAULT_QUERY_TIME_INTERVAL,
                                 private val queryCount: Int = DEFAULT_QUERY_COUNT) : IDevOnlineStatus {

    /**
     * The loop reads this field on every tick, so replacing it mid-loop sends later results to the
     * new callback without a restart.
     */
    private var _callback: IIoTCallback<NetConfigResult>? = null
    /**
     * Handle to the polling subscription; null or disposed means no loop is live.
     */
    private var queryTask: Disposable? = null

    override fun isRunning(): Boolean {
        return queryTask?.let { !it.isDisposed } ?: false
    }

    override fun queryDevOnlineStatus(callback: IIoTCallback<NetConfigResult>, token: String?) {
        // Uses the account manager exposed through the mediator, and falls back to the fixed
        // instance when that API is absent.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr ?: AccountMgrInstance.YOSEE.get()

        val httpService: HttpServiceBase? = accountMgr.httpService
        // A null token argument means the stored token is used. When there is no HTTP service, no
        // request is made and the callback is never called.
        httpService?.queryDeviceOnlineStatus(token ?: this._netConfigToken, object : SubscriberListener {
            override fun onSuccess(response: JsonObject) {
                // Success needs code 0, a data field and a non-null parse. Every other response
                // ends in onError with code -1.
                if (0L == response.get("code").asLong && response.has("data")) {
                    val data = response.get("data").asJsonObject
                    RaltaraLogUtils.i(TAG, "dataStr:$data")
                    val netConfigResult = GsonKit.jsonToEntity(data.toString(), NetConfigResult::class.java)
                    netConfigResult?.let {
                        // When the server leaves the token empty, it is filled from the stored
                        // token, not from the token argument.
                        if (TextUtils.isEmpty(it.token)) {
                            it.token = _netConfigToken
                        }
                        callback.onSuccess(it)
                        // Returning here skips the error path below.
                        return
                    }
                }
                RaltaraLogUtils.i(TAG, "queryDevOnlineStatus failure:response:$response")
                callback.onError(ErrorInfo().apply {
                    errorCode = -1
                })
            }

            override fun onFail(throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "onFail throwable:${throwable.message}")
                callback.onError(ErrorInfo().apply {
                    errorCode = -1
                })
            }

            override fun onStart() {
                callback.onStart()
            }
        })

    }

    override fun registerDevOnlineCallback(callback: IIoTCallback<NetConfigResult>) {
        _callback = callback
        RaltaraLogUtils.i(TAG, "queryTask?.isDisposed:${queryTask?.isDisposed}")
        // A live loop is left running and picks up the new callback at its next tick.
        if (queryTask == null || queryTask?.isDisposed == true) {
            startLoopQueryDevOnlineStatus()
        }
    }

    override fun startLoopQueryDevOnlineStatus(): Boolean {
        if (_netConfigToken.isEmpty()) {
            RaltaraLogUtils.e(TAG, "startLoopQueryDevOnlineStatus failure:invalid token")
            return false
        }

        // Cancels any earlier loop so that only one runs at a time.
        stopQueryTask()

        // The first tick comes after one full interval, not at once. With the defaults, ticks fall
        // at 5, 10, … 300 seconds, and then take ends the stream.
        queryTask = Observable
            .interval(queryTimeInterval.toLong(), queryTimeInterval.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .take(queryCount.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A tick with no registered callback does nothing but still counts toward
                // queryCount.
                _callback?.let { queryDevOnlineStatus(it, _netConfigToken) }
            }
        return true
    }

    override fun stopQueryTask() {
        if (isRunning()) {
            RaltaraLogUtils.i(TAG, "stopQueryTask")
            queryTask?.dispose()
            queryTask = null
        }
    }

    override fun unregisterDevOnlineCallback() {
        RaltaraLogUtils.i(TAG, "unregisterDevOnlineCallback")
        stopQueryTask()
        // Stopping first means no further tick starts a query for this callback.
        _callback = null
    }

    override fun updateNetConfigToken(token: String) {
        RaltaraLogUtils.i(TAG, "updateNetConfigToken token:$token")
        // The loop reads this field on each tick, so a running loop uses the new token from its
        // next query onward.
        _netConfigToken = token
    }

    private companion object {
        const val TAG = "ConfigNetOnlineStatusKit"
        const val DEFAULT_QUERY_TIME_INTERVAL = 5
        const val DEFAULT_QUERY_COUNT = 60
    }
}
