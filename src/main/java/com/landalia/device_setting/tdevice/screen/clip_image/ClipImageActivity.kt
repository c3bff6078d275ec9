/*
 * Hosts the image clipping screen. start packs an image Uri and a width-to-height ratio into the
 * launch intent. initView passes those extras to a single ClipImageFragment as its arguments. The
 * fragment then sets this activity's result, whose file path is read under KEY_CLIP_IMAGE_PATH.
 */
package com.landalia.device_setting.tdevice.screen.clip_image

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.PrinodexActiivtyClipimageBinding

class ClipImageActivity : ABaseMVCDBActivity<PrinodexActiivtyClipimageBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.prinodex_actiivty_clipimage
    }

    override fun getTitleView(): View {
        return mViewBinding.vTitlePlacehoder
    }

    override fun initView() {
        // After recreation, the fragment manager has already restored the fragment into the
        // container, so returning here avoids adding a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) != null) return
        ClipImageFragment().also {
            // The intent extras become the fragment's arguments, so KEY_IMAGE_URI and
            // KEY_CLIP_RATIO reach its onParseParams.
            it.arguments = intent.extras
        }.let {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_fragment_container, it)
            }.commitAllowingStateLoss()
        }
    }

    override fun onViewLoadFinish() {
        setStatusBarColor(Color.TRANSPARENT, mFitWindow = false)
    }

    companion object {
        const val KEY_CLIP_IMAGE_PATH = "key_clip_image_path"
        private const val TAG = "ClipImageActivity"
        /**
         * The launcher's callback receives either RESULT_OK with KEY_CLIP_IMAGE_PATH set, or
         * RESULT_CANCELED.
         */
        fun start(activity : ComponentActivity, imageUri : Uri, ratio : Float, launcher : ActivityResultLauncher<Intent>) {
            RaltaraLogUtils.i(TAG, "startActivity,uri:${imageUri}")
            Intent(activity, ClipImageActivity::class.java).apply {
                putExtra(ClipImageFragment.KEY_IMAGE_URI, imageUri)
                putExtra(ClipImageFragment.KEY_CLIP_RATIO, ratio)
            }.let {
                launcher.launch(it)
            }
        }
    }
}
