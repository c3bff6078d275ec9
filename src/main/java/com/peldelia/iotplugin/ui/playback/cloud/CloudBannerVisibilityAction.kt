package com.peldelia.iotplugin.ui.playback.cloud

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils

// Shows the cloud banner only when there is a cloud list and the flag is off
internal class CloudBannerVisibilityAction(
    private val hasCloudList: Boolean,
    private val helper: CloudPlaybackUIHelper
) : (Boolean) -> Unit {
    override fun invoke(isEnable: Boolean) {
        RaltaraLogUtils.i(
            "CloudPlaybackUIHelper",
            "setCloudBannerVisibility, hasCloudList: $hasCloudList, isEnable: $isEnable"
        )
        // The banner is hidden whenever the flag is on, and also when there is no cloud list.
        helper.viewBinding.llCloudBanner.visibility =
            if (hasCloudList && !isEnable) View.VISIBLE else View.GONE
    }
}
