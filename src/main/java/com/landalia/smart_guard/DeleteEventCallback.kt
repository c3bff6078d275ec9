/*
 * Handles the result of deleting a list of alarm ids, and reports through the view model's
 * deleteEvent: the ids on success, null on failure.
 */
package com.landalia.smart_guard

import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.cydara.entity.HttpResult

class DeleteEventCallback(
    private val alarmIds: List<String>,
    private val model: KeyBoardViewModel
) : SubscriberCallback<Any?> {
    override fun onStart() {
    }

    override fun onError(errorCode: String, throwable: Throwable) {
        RaltaraLogUtils.e("KeyBoardViewModel", "deleteTEvent error:$errorCode,alarmIds:${alarmIds.toString()}")
        model.deleteEvent.postValue(null)
    }

    override fun onNext(response: Any?) {
        val result = response as HttpResult?
        RaltaraLogUtils.i("KeyBoardViewModel", "deleteTEvent success:$result,alarmIds:$alarmIds")
        // Drops the ids from the view model's in-memory event list before observers are told of
        // the deletion.
        model.deleteMemoryTEventList(alarmIds)
        model.deleteEvent.postValue(alarmIds)
    }

}
