/*
 * Portrait variant of MainMonitorActivity. Its only addition is a static starter that puts the
 * MonitorLaunchConfig into the intent extras under the same "launch_config" key the landscape
 * variant uses.
 */
package com.landalia.impl_monitor.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.entity.MonitorLaunchConfig

import kotlin.jvm.JvmStatic

class MainMonitorPortraitActivity : MainMonitorActivity() {
    companion object {
        private const val TAG = "MainMonitorPortraitActivity"

        @JvmStatic
        fun startActivity(context: Context, config: MonitorLaunchConfig) {
            RaltaraLogUtils.i(TAG, "startActivity(..), MonitorLaunchConfig = $config")
            val intent = Intent(context, MainMonitorPortraitActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("launch_config", config)
            intent.putExtras(bundle)
            // Without FLAG_ACTIVITY_NEW_TASK, starting from a non-Activity context such as a
            // service or application context would throw.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
