/*
 * Implements the guest share-device API: URL parsing is handed to UrlShareInfoUtils, and an
 * invalid share link is reported with a top-aligned confirm dialog.
 */
package com.landalia.impl_share_dev.guest

import android.app.Activity
import android.view.Gravity
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.api_share_dev.guest.UrlShareInfo
import com.landalia.confirm_dialog.ConfirmDialog
import com.landalia.impl_share_dev.guest.utils.UrlShareInfoUtils
import com.landalia.res_shared.R as R_2

class GuestShareDevImpl : IGuestShareDevApi {
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun analyzeUrl(url: String?): UrlShareInfo {
        return UrlShareInfoUtils.analyzeUrl(url)
    }

    override fun showQRCodeInvalidDialog(activity: Activity) {
        val confirmDialog = ConfirmDialog(activity).apply {
            // Title and button text are read from the shared string resources through the given
            // activity.
            setTitle(activity.resources.getString(R_2.string.share_link_invalid))
            setGravity(Gravity.TOP)
            setTxButton(activity.resources.getString(R_2.string.i_get_it))
            // The dialog's single button only dismisses the dialog; nothing else runs on
            // confirmation.
            setOnComfirmClickListener {
                dismiss()
            }
        }
        confirmDialog.show()

    }
}
