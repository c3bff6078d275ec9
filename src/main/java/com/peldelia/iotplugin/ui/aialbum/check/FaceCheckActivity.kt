/*
 * Shows a face-check screen whose content is an empty-state message chosen by the device's
 * face-detection setting. onCreate sets the title and paints the window and title bar in the
 * status-bar color, then fills the view. The companion startActivity opens the screen from any
 * Context. The base activity is told to route this screen's plugin commands to FaceCheckCmd.
 */
package com.peldelia.iotplugin.ui.aialbum.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginActivityAiFaceCheckBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan

class FaceCheckActivity : AppBarActivity<XtPluginActivityAiFaceCheckBinding>() {


    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val faceCheckModel by lazy { ViewModelProvider(this)[FaceCheckModel::class.java] }

    override val statusBarColor: Int get() = ContextCompat.getColor(this, R.color.c_f1f3f5)

    override val isStatusBarDark: Boolean get() = BasicCls.currentNightModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleContent(getString(R.string.string_AA0059))
        // The window and title bar use the same color as the status bar, so the top of the screen
        // reads as one surface.
        getWindowView()?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.c_f1f3f5
            )
        )
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f1f3f5))
        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {
        FaceInfoCache.faceAnalysisTaskId
        // A null anywhere in the model-info chain yields -1. That value takes the else branch
        // below, the same as any other nonzero setting.
        val faceDet = DeviceManager.getModelInfo()?.writable?.guardParm?.param?.faceDet ?: -1

        // The empty-state layout is made visible whatever the setting, and only its text changes.
        viewBinding.noDataLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.noDataLayout.idNoEventIv.setBackgroundResource(R.drawable.ic_no_record)
        if (faceDet == 0) {
            val textBefore = getString(R.string.string_AA0061)
            val faceRecognitionStr = getString(R.string.face_recognition)
            val textAfter = getString(R.string.string_AA0062)
            val builder = SpannableString(textBefore + faceRecognitionStr + textAfter)

            // The span covers just the inserted phrase. For example, a 10-character before-text
            // and a 4-character phrase give a span from 10 to 14, with the end exclusive.
            val startIndex = textBefore.length
            val endIndex = startIndex + faceRecognitionStr.length
            builder.setSpan(
                ClickableColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.c_0c77f2
                    )
                ) {


                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // span.
            viewBinding.noDataLayout.idNoDataTv.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.noDataLayout.idNoDataTv.text = builder
            // A transparent highlight keeps a tap on the phrase from leaving a colored selection
            // behind.
            viewBinding.noDataLayout.idNoDataTv.highlightColor = 0

        } else {
            viewBinding.noDataLayout.idNoDataTv.text = getString(R.string.string_AA0060)
        }
    }

    /**
     * The cast is unchecked, so nothing verifies that the base class's T matches FaceCheckCmd.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return FaceCheckCmd::class.java as Class<T>
    }

    override fun rootLayoutIsLinerLayout(): Boolean {
        return true
    }

    companion object {
        const val TAG = "FaceCheckActivity"

        /**
         * A null context is only logged. A non-Activity context, such as the application context,
         * has no task of its own, so the intent needs FLAG_ACTIVITY_NEW_TASK.
         */
        fun startActivity(context: Context?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent().apply {
                setClass(context, FaceCheckActivity::class.java)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
