/*
 * Base view model holding the one-shot event holders that IGwBaseVm declares: loading-dialog state
 * and data, toast requests, page jumps and a finish-activity flag, which subclasses post to and
 * the screen observes.
 */
package com.peldania.lib_base_architecture.vm

import androidx.lifecycle.ViewModel
import com.peldania.lib_base_architecture.LoadingDialogData
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.SingleLiveEvent
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.protocol.IGwBaseVm

abstract class ABaseVM : ViewModel(), IGwBaseVm {

    /**
     * Declared var, so the holder can be replaced; observers still attached to the old instance
     * would then stop receiving values.
     */
    override var loadDialogState: SingleLiveEvent<Int> = SingleLiveEvent()
    override val loadDialogDataState = SingleLiveEvent<LoadingDialogData>()
    override var toastIntentData: SingleLiveEvent<ToastIntentData> = SingleLiveEvent()
    override val pageJumpData = SingleLiveEvent<PageJumpData>()
    override val finishActivityLD: SingleLiveEvent<Boolean> = SingleLiveEvent()
}
