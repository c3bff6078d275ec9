/*
 * Reports whether a submission succeeded, with a message and the batch.
 */
package com.peldelia.iotplugin.ui.nps

interface OnSubListener {
    fun onSubStatus(isSubmitSuccess: Boolean, msg: String?, batch: String?)
}
