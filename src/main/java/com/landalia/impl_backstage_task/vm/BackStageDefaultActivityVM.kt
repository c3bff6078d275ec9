/*
 * Reads the invoke_flag extra from a launch intent and posts it through invokeIntent to any
 * observers.
 */
package com.landalia.impl_backstage_task.vm

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.landalia.lib_base_architecture.vm.ABaseVM

class BackStageDefaultActivityVM : ABaseVM() {
    companion object {
        val REQUEST_CODE_OPEN_LOCATION_SERVICE = 1
    }

    val invokeIntent = MutableLiveData<Int>()

    fun parseStartUpIntent(intent: Intent) {
        val invokeFlag = intent.getIntExtra("invoke_flag", -1)
        // A missing extra reads as -1, so only positive flags are posted.
        if (invokeFlag > 0) {
            invokeIntent.postValue(invokeFlag)
        }
    }
}
