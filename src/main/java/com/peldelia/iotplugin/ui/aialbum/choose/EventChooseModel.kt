/*
 * Requests download info for a time range through a lazily created EventDownloadMgr, one per
 * ViewModel. It delivers the typed result to the caller's observer through LiveData bound to the
 * caller's lifecycle.
 */
package com.peldelia.iotplugin.ui.aialbum.choose

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.ui.EventDownloadMgr
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

open class EventChooseModel : ViewModel() {
    companion object {
        const val TAG = "EventChooseModel"
    }
    private val mEventDownloadMgr: EventDownloadMgr by lazy { EventDownloadMgr() }

    /**
     * Wraps the result in an HttpVMCallback for DownloadM3U8Info and registers the observer on its
     * LiveData before starting the request, so results reach mObserver only while owner is active
     * and stop once it is destroyed.
     */
    fun getDownloadList(owner: LifecycleOwner,
                        mObserver: HttpResultObserver<DownloadM3U8Info>,
                        startTime: Long,
                        endTime: Long) {
        RaltaraLogUtils.i(TAG, "getDownloadList : startTime $startTime endTime $endTime")
        val callback = HttpVMCallback(DownloadM3U8Info::class.java)
        callback.mutableLiveData.observe(owner, mObserver.observer)
        mEventDownloadMgr.getDownloadList(startTime, endTime, callback)
    }
}
