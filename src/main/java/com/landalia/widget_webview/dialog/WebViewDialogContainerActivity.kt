/*
 * Shows a layout whose root, fl_root, finishes the activity when tapped, so a tap that no
 * clickable child consumes dismisses it like a dialog.
 */
package com.landalia.widget_webview.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.landalia.widget_webview.R as R_2

class WebViewDialogContainerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R_2.layout.prinodex_activity_webview_dialog_container)
        findViewById<FrameLayout>(R_2.id.fl_root).setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, WebViewDialogContainerActivity::class.java)
            // A non-activity context such as an Application has no task to launch into, so it
            // needs FLAG_ACTIVITY_NEW_TASK or startActivity throws; only an AppCompatActivity
            // skips the flag, so a plain Activity still gets it.
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
