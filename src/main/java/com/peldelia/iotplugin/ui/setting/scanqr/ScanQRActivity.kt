/*
 * The camera preview and decoding come from a DefaultCameraScan bound to the preview view, and the
 * activity only drives it through the lifecycle. The camera starts once the camera permission is
 * held or granted. Analysis is paused after each result and switched back on in onRestart. The
 * scanner is released on destroy, and a refused permission closes the screen.
 */
package com.peldelia.iotplugin.ui.setting.scanqr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityQrActivityBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd

/**
 * Scans the login QR code with the camera and hands its text to ScanResultActivity, which asks
 * for the confirmation. The scan screen stays open behind it until the login succeeds.
 */
class ScanQRActivity : BasicActivity<XtPluginActivityQrActivityBinding>(), CameraScan.OnScanResultCallback {

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results with any other code go only to super.
         */
        private const val CAMERA_PERMISSION_REQUEST = 0x51

        /**
         * A null activity starts nothing.
         */
        fun startActivity(activity: Activity?) {
            activity?.startActivity(Intent(activity, ScanQRActivity::class.java))
        }
    }

    /**
     * Built in onCreate; the ?. calls below skip their work while it is null.
     */
    private var cameraScan: CameraScan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.idIvBack.setOnClickListener { onBackPressed() }
        // The result callback is set before the camera can start, so the first decoded frame
        // already reaches onScanResultCallback.
        cameraScan = DefaultCameraScan(this, viewBinding.previewView).apply {
            setOnScanResultCallback(this@ScanQRActivity)
            setVibrate(true)
        }
        // With the permission already held the camera starts at once; otherwise it starts only
        // from the permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraScan?.startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != CAMERA_PERMISSION_REQUEST) return
        // An empty result array, which Android sends when the request is interrupted, counts as a
        // denial and finishes the screen.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraScan?.startCamera()
        } else {
            RaltaraLogUtils.e(logTag, "camera permission denied")
            finish()
        }
    }

    /**
     * Analysis stops at the first code found; it resumes when this screen comes back without the
     * login having closed it.
     */
    override fun onScanResultCallback(result: Result): Boolean {
        cameraScan?.setAnalyzeImage(false)
        ScanResultActivity.startActivity(this, result.text)
        return true
    }

    override fun onRestart() {
        super.onRestart()
        cameraScan?.setAnalyzeImage(true)
    }

    override fun onDestroy() {
        // Frees the camera and the analyzer held by the scanner before the activity goes away.
        cameraScan?.release()
        super.onDestroy()
    }

    /**
     * Binds this screen to ScanQRCmd, whose finishActivity lets the result screen close it.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        return ScanQRCmd::class.java as Class<T>
    }
}
