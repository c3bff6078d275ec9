/*
 * Shows a page explaining why device authentication failed. Callers launch it through the
 * companion's startActivity with an integer code as an intent extra. onCreate tints the window and
 * title bar with one translucent color, the same color the status bar uses, then maps the code to
 * a message string.
 */
package com.peldelia.iotplugin.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityAuthFailBinding

class AuthFailActivity : AppBarActivity<XtPluginActivityAuthFailBinding>() {

    companion object {
        private const val CODE = "code"
        fun startActivity(context: Context, code: Int) {
            val intent = Intent()
            intent.putExtra(CODE, code)
            intent.setClass(context, AuthFailActivity::class.java)
            // Starting an activity from a Service context requires a new task, so the flag is
            // added only for that case.
            if (context is Service) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent("")
        getWindowView()?.setBackgroundColor(
            ContextCompat.getColor(
                this, ResourceIds.color.c_30ffffff
            )
        )
        titleBarView.setBackgroundColor(
            ContextCompat.getColor(
                this, ResourceIds.color.c_30ffffff
            )
        )
        // A missing extra yields -1, which matches no branch, so the cause text keeps its layout
        // default. Codes 800001001 and 800001004 share one message.
        when (intent.getIntExtra(CODE, -1)) {
            800001001,800001004 -> {
                viewBinding.tvDisconnectCause.text =
                    getString(ResourceIds.string.device_nonactivated)
            }

            800001002 -> {
                viewBinding.tvDisconnectCause.text =
                    getString(ResourceIds.string.device_other_owner_bind)
            }

            800001003 -> {
                viewBinding.tvDisconnectCause.text =
                    getString(ResourceIds.string.device_other_bind)
            }
        }
    }

    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, ResourceIds.color.c_30ffffff)
    }

    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }
}
