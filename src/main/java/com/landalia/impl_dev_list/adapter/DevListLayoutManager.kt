/*
 * Linear layout manager that tells an optional listener whenever RecyclerView finishes a layout
 * pass.
 */
package com.landalia.impl_dev_list.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils

class DevListLayoutManager(context: Context) : LinearLayoutManager(context) {

    companion object {
        private const val TAG = "DevListLayoutManager"
    }

    interface LayoutStateCallback {
        fun onLayoutCompleted()
    }

    var mLayoutStateCallback: LayoutStateCallback? = null
        set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set state callback")
        }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after the base class has finished its own completion work, so the callback sees the
        // final layout; with no callback set, nothing is notified.
        mLayoutStateCallback?.onLayoutCompleted()
    }
}
