/*
 * Landscape variant of MainMonitorActivity. It is launched with a MonitorLaunchConfig packed into
 * the intent extras. After creation, it replays the current configuration through the parent's
 * configuration handling.
 */
package com.landalia.impl_monitor.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.entity.MonitorLaunchConfig

import kotlin.jvm.JvmStatic

class MainMonitorLandActivity : MainMonitorActivity() {
    companion object {
        private const val TAG = "MainMonitorLandActivity"

        @JvmStatic
        fun startActivity(context: Context, config: MonitorLaunchConfig) {
            RaltaraLogUtils.i(TAG, "startActivity(..), MonitorLaunchConfig = $config")
            val intent = Intent(context, MainMonitorLandActivity::class.java)
            val bundle = Bundle()
            // Whoever reads the config back from the intent must use the same "launch_config" key.
            bundle.putSerializable("launch_config", config)
            intent.putExtras(bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when the start comes from a non-Activity
            // context such as an application context; without it, startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current message
     * ends.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting delays the call until onCreate and the rest of the current message finish. The
        // parent's configuration handling then runs once with the configuration in effect, after
        // the view set-up in super.onCreate.
        handler.post {
            super.onConfigurationChanged(resources.configuration)
        }
    }
}
