/*
 * Ad row of the device list. Binding stores the entity and listener, routes the close icon to the
 * listener and asks the listener to load a banner into this holder. The footer's visibility
 * follows a device count passed in separately, and reset does nothing.
 */
package com.landalia.impl_dev_list.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_dev_list.R_2
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener

class AdRCViewHolder(itemView: View) : ADevListRCViewHolder(itemView) {
    /**
     * Looked up once at construction, so the inflated layout must contain these ids.
     */
    val mBannerContainer = findViewById<FrameLayout>(R_2.id.banner_container)
    private var mDevListEntity: DevListEntity? = null
    val mLlFooter = findViewById<LinearLayout>(R_2.id.footer_ll)
    val mIvClose = findViewById<ImageView>(R_2.id.iv_close)

    private var mClickListener: IDevListItemClickListener? = null

    override fun onViewBind(
        devListEntity: DevListEntity?,
        listener: IDevListItemClickListener?,
        position: Int
    ) {
        RaltaraLogUtils.i(
            TAG,
            "onViewBind(..), position = $position, devListEntity = $devListEntity, listener = $listener"
        )
        mDevListEntity = devListEntity
        mClickListener = listener
        // The lambda reads mClickListener when tapped, so it uses the listener from the latest
        // bind, and nothing happens if that listener is null.
        mIvClose.setOnClickListener { mClickListener?.onCloseAdClick() }
        // Passes the holder itself, so the listener can reach its public views such as
        // mBannerContainer.
        mClickListener?.loadBannerAd(this)

    }

    override fun onResetUI() {

    }

    fun refreshFooterViewState(devCount: Int) {
        RaltaraLogUtils.d(TAG, "refreshFooterViewState devCount:$devCount")
        // A count of 2 or more shows the footer; 1 or 0 hides it with GONE, so it takes no space.
        if (devCount >= 2) {
            mLlFooter.visibility = View.VISIBLE
        } else {
            mLlFooter.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "AdRCViewHolder"
    }
}
