/*
 * Shows a full-size settings panel and routes its taps. Tapping the root area or the back icon
 * calls one shared close callback. The overlay-permission text opens the system screen that lets
 * this package draw over other apps. The background-permission block passes the hosting Activity
 * to PermissionPageManagement. The binding is inflated in a property initializer and attached by
 * initView from the three-argument constructor.
 */
package com.peldelia.iotplugin.ui.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellSettingsBinding
import com.peldelia.iotplugin.tools.PermissionPageManagement

class AccompanyBellSettingsLayout : ConstraintLayout {
    companion object {
        private const val TAG = "AccompanyBellSettingsLayout"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs property initializers before this constructor body, so mViewBinding is
        // already inflated when initView attaches it.
        initView()
    }

    private val mViewBinding: XtPluginLayoutGuardBellSettingsBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.xt_plugin_layout_guard_bell_settings,
            this,
            false
        )

    private var listener: (() -> Unit)? = null

    private fun initView() {
        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        addView(mViewBinding.root, -1, -1)
        mViewBinding.flRoot.setOnClickListener {
            // The listener is null until setCloseListener is called, and taps do nothing before
            // then.
            listener?.invoke()
        }
        mViewBinding.ivBack.setOnClickListener {
            listener?.invoke()
        }
        mViewBinding.tvFloatPermission.setOnClickListener {
            val myPackage: Uri = Uri.parse("package:${BasicCls.application.packageName}")
            val intent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, myPackage)
            context.startActivity(intent)
        }
        mViewBinding.clBackPermission.setOnClickListener {
            // When the view was built with a non-Activity context, the tap only logs an error and
            // opens no page.
            val activity = this.context as? Activity
            if (activity != null) {
                PermissionPageManagement.goToSetting(activity)
            } else {
                RaltaraLogUtils.e(TAG, "context is not Activity")
            }
        }
        // Fills the notice string's format argument with a second string resource.
        mViewBinding.tvBackPermissionNotice.text = context.getString(
            R.string.string_AA0168,
            context.getString(R.string.string_AA0589)
        )
    }


    /**
     * Only hides the view; it stays attached and keeps its listener.
     */
    fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Replaces any earlier callback, so only one close action is kept at a time.
     */
    fun setCloseListener(listener: () -> Unit) {
        this.listener = listener
    }
}
