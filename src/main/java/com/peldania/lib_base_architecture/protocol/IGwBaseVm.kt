/*
 * Declares the event streams a view model exposes to its page: loading-dialog state and data,
 * page-jump requests, toast requests and an activity-finish signal. Each obtain method only
 * returns the matching property, so an implementer supplies just the properties.
 */
package com.peldania.lib_base_architecture.protocol

import com.peldania.lib_base_architecture.LoadingDialogData
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.ToastIntentData

interface IGwBaseVm {

    fun obtainLoadDialogState(): SingleLiveEvent<Int> {
        return loadDialogState
    }

    val loadDialogState:SingleLiveEvent<Int>//页面进度条加载的数据
    val loadDialogDataState:SingleLiveEvent<LoadingDialogData>  // load dialog数据管理


    fun obtainLoadDialogDataState(): SingleLiveEvent<LoadingDialogData> {
        return loadDialogDataState
    }

    fun obtainPageJumpData(): SingleLiveEvent<PageJumpData> { return pageJumpData }

    val pageJumpData: SingleLiveEvent<PageJumpData>

    fun obtainToastIntentData(): SingleLiveEvent<ToastIntentData> { return toastIntentData }

    val toastIntentData: SingleLiveEvent<ToastIntentData>  // toast数据管理


    val finishActivityLD: SingleLiveEvent<Boolean>   //finishActivity的LiveDate


    companion object {
        // These Int constants share the type of loadDialogState's events, with 1 named for closing
        // the dialog and 2 for opening it.
        const  val LOAD_DIALOG_STATE_CLOSE = 1
        const val LOAD_DIALOG_STATE_OPEN = 2
    }

}
