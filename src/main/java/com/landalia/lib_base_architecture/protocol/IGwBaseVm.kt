/*
 * Declares the LiveData channels a view model gives its screen: toast requests, a finish flag,
 * loading-dialog state and page jumps. Each obtain method returns the same property object.
 */
package com.landalia.lib_base_architecture.protocol

import androidx.lifecycle.MutableLiveData
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData

interface IGwBaseVm {

    var toastIntentData: MutableLiveData<ToastIntentData>

    /**
     * GwBaseActivity finish 掉活动
     */
    val finishActivityLD: MutableLiveData<Boolean>

    /**
     * 加载框状态（LOAD_DIALOG_STATE_OPEN / LOAD_DIALOG_STATE_CLOSE）
     */
    var loadDialogState: MutableLiveData<Int>

    fun obtainToastIntentData(): MutableLiveData<ToastIntentData> = toastIntentData

    fun obtainLoadDialogState(): MutableLiveData<Int> = loadDialogState


    fun obtainPageJumpData(): MutableLiveData<PageJumpData> = pageJumpData

    /**
     * 跳转页面 通过 PageJumpData 定制
     */
    val pageJumpData: MutableLiveData<PageJumpData>

    /**
     * Values posted to loadDialogState: 2 opens the dialog, 1 closes it.
     */
    companion object {
        //显示加载框
        const val LOAD_DIALOG_STATE_OPEN = 2
        //关闭加载框
        const val LOAD_DIALOG_STATE_CLOSE = 1
    }

}
