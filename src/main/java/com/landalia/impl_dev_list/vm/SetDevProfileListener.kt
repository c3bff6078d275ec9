/*
 * Handles the gateway reply to a request that changes one device's FishMode, so the device list
 * matches the result. On success the mode is read from the reply. On error, the old mode the
 * caller passed in is restored and a toast is posted.
 */
package com.landalia.impl_dev_list.vm

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.res_shared.R as R_2

class SetDevProfileListener(
    private val setDev: Contact,
    private val vm: DevListVM,
    private val recListIndex: Int,
    private val oldMode: Int
) :
    IGwRespMsgDataListener<ByteArray> {
    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(msgData: ByteArray) {
        // The new mode is taken from the byte at index 3 of the reply, so the reply must be at
        // least four bytes long.
        setDev.FishMode = msgData[3].toInt()
        RaltaraLogUtils.i("DevListVM", "onSetDevProfile onSuccess:${setDev.FishMode}")
        // Both paths ask the view model to redraw only the row at recListIndex.
        vm.mNotifySingleItemRefresh.postValue(recListIndex)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        setDev.FishMode = oldMode
        vm.mNotifySingleItemRefresh.postValue(recListIndex)
        vm.toastIntentData.postValue(ToastIntentData(R_2.string.operator_error))
        RaltaraLogUtils.e("DevListVM", "onSetDevProfile onError, errorCode:$errorCode, errorMsg:$errorMsg")
    }
}
