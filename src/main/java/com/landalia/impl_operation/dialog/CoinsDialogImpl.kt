package com.landalia.impl_operation.dialog

import android.app.Activity
import com.landalia.api_operation.coins.CoinsDialogEventListener
import com.landalia.api_operation.coins.CoinsEntity
import com.landalia.api_operation.coins.ICoinsDialogApi

class CoinsDialogImpl : ICoinsDialogApi {

    companion object {
        private const val TAG = "CoinsDialogImpl"
    }

    override fun onMount() {
        // Calls the ICoinsDialogApi default first so its mount handling still runs.
        super.onMount()

    }
    override fun onUnmount() {
        super.onUnmount()

    }
    override fun showCoinsDialog(activity: Activity?, entity: CoinsEntity?, mListener: CoinsDialogEventListener?){
    }
}
