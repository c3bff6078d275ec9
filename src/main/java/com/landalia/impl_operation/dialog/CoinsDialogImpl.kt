/*
 * Shows a modal coins summary filled from a CoinsEntity and reports button clicks to an optional
 * listener. The close and OK buttons notify the listener and then dismiss the dialog. The continue
 * button only notifies, so the dialog stays open. onMount and onUnmount do nothing beyond the
 * inherited calls.
 */
package com.landalia.impl_operation.dialog

import android.app.Activity
import android.app.Dialog
import com.landalia.api_operation.coins.CoinsDialogEventListener
import com.landalia.api_operation.coins.CoinsEntity
import com.landalia.api_operation.coins.ICoinsDialogApi
import com.landalia.impl_operation.R_2
import com.landalia.impl_operation.databinding.DialogCoinsBinding

class CoinsDialogImpl : ICoinsDialogApi {

    companion object {
        private const val TAG = "CoinsDialogImpl"
    }

    override fun onMount() {
        super.onMount()

    }
    override fun onUnmount() {
        super.onUnmount()

    }
    override fun showCoinsDialog(activity: Activity?, entity: CoinsEntity?, mListener: CoinsDialogEventListener?){
        // Nothing is shown when either argument is null. A null listener still shows the dialog,
        // and its buttons then only dismiss it.
        if (activity == null || entity == null) {
            return
        }
        val binding = DialogCoinsBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R_2.style.transparent_dialog)
        dialog.setContentView(binding.root)
        binding.tvGainedCoins.text = entity.gainedCoins.toString()
        binding.tvTotalCoins.text = entity.totalCoins.toString()
        // The range is shown as min-max; for example, min 5 and max 20 display as "5-20".
        binding.tvRewardMaxCoins.text = "${entity.minRewardCoins}-${entity.maxRewardCoins}"
        binding.ivClose.setOnClickListener { mListener?.onCloseBtClicked(); dialog.dismiss() }
        binding.tvOk.setOnClickListener { mListener?.onOkBtClicked(); dialog.dismiss() }
        // There is no dismiss here, so the dialog stays up after the listener is told.
        binding.tvContinueSeeAds.setOnClickListener { mListener?.onContinueBtClicked() }
        dialog.show()
    }
}
