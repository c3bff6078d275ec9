/*
 * Lets the user crop an image to a fixed aspect ratio and returns the crop as a JPEG file path.
 * onParseParams reads the Uri and ratio, and initView shapes the clip rectangle to that ratio.
 * Once layout gives the rectangle a size, initView pads the image view around it and loads the
 * image. Confirming snapshots the image view, cuts out the pixels under the rectangle, writes them
 * to the cache directory and finishes with the file path. Cancelling, or any failure while saving,
 * finishes with RESULT_CANCELED.
 */
package com.landalia.device_setting.tdevice.screen.clip_image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_base_architecture.view.ABaseMVCDBFragment
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentClipImageBinding
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.roundToInt

class ClipImageFragment : ABaseMVCDBFragment<FragmentClipImageBinding>() {
    private var imageUri : Uri? = null

    private var clipRatio : Float = 1f

    companion object {
        const val TAG = "ClipImageFragment"
        const val KEY_IMAGE_URI = "IMAGE_URI"
        const val KEY_CLIP_RATIO = "CLIP_RATIO"
    }

    /**
     * Euclid's algorithm; tailrec turns the recursion into a loop.
     */
    private tailrec fun greatestCommonDivisor(a: Int, b: Int): Int {
        return if (b == 0) a else greatestCommonDivisor(b, a % b)
    }

    /**
     * Scales the ratio to hundredths, truncating, then reduces the fraction: 1.5 gives 150/100
     * with gcd 50, so "3:2"; 0.75 gives 75/100 with gcd 25, so "3:4".
     */
    private fun simplifyRatio(ratio: Float): String {
        val numerator = (ratio * 100).toInt()
        val denominator = 100
        val gcd = greatestCommonDivisor(numerator, denominator)
        return "${numerator / gcd}:${denominator / gcd}"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_clip_image
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.ivCancel.setOnClickListener {
            Intent().let {
                activity?.setResult(Activity.RESULT_CANCELED, it)
                activity?.finish()
            }
        }
        mViewBinding.ivOk.setOnClickListener {
            try {
                // The drawing cache is only built while enabled, and disabling it destroys the
                // cache, so the next line copies it first.
                mViewBinding.vClipImage.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(mViewBinding.vClipImage.drawingCache)
                mViewBinding.vClipImage.isDrawingCacheEnabled = false
                // The rectangle's position within its parent is used directly as pixel offsets
                // into the snapshot. If the rectangle reaches past the bitmap, createBitmap throws
                // and the catch below cancels.
                val clipBitmap = Bitmap.createBitmap(bitmap,
                    mViewBinding.llClipRect.x.roundToInt(),
                    mViewBinding.llClipRect.y.roundToInt(),
                    mViewBinding.llClipRect.width,
                    mViewBinding.llClipRect.height
                )
                RaltaraLogUtils.i(TAG, "saveBitmap")
                // A random UUID name gives each confirmation its own file in the app cache
                // directory.
                val file = File(it.context.cacheDir, "${UUID.randomUUID()}.jpg").apply {
                    createNewFile()
                    FileOutputStream(this).use { out ->
                        clipBitmap.compress(Bitmap.CompressFormat.JPEG,100,out)
                    }
                }
                Intent().run {
                    putExtra(ClipImageActivity.KEY_CLIP_IMAGE_PATH, file.absolutePath)
                    activity?.setResult(Activity.RESULT_OK, this)
                    activity?.finish()
                }
            }catch (e : Exception) {
                RaltaraLogUtils.e(TAG, "saveBitmap error", e)
                Intent().run {
                    activity?.setResult(Activity.RESULT_CANCELED, this)
                    activity?.finish()
                }
            }
        }
    }

    override fun initView() {
        mViewBinding.llClipRect.run {
            val layoutParams = layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).run {
                // In ConstraintLayout the H prefix makes height the side derived from the
                // width:height ratio, so a ratio of 1.5 gives a rectangle two thirds as tall as it
                // is wide.
                val ratioStr = "H,${simplifyRatio(clipRatio)}"
                RaltaraLogUtils.i(TAG, "ratioStr:${ratioStr}")
                this.dimensionRatio = ratioStr
                mViewBinding.llClipRect.layoutParams = this
            }
        }
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                RaltaraLogUtils.i(TAG, "doOnLayout")
                val left = mViewBinding.llClipRect.left
                val top = mViewBinding.llClipRect.top
                RaltaraLogUtils.i(TAG, "doOnLayout,left:${left},top:${top}")
                // Global layout can fire before the rectangle is measured; returning keeps the
                // listener registered, so a later layout pass retries.
                if (mViewBinding.llClipRect.width == 0) {
                    RaltaraLogUtils.e(TAG, "doOnLayout,layout not finish")
                    return
                }
                val uri = imageUri
                if (uri == null) {
                    RaltaraLogUtils.e(TAG, "doOnLayout,imageUri is null")
                    return
                }
                // Using the rectangle's left and top offsets as padding on all four sides shrinks
                // the area where the image is drawn toward the rectangle's area.
                val paddingX = left
                val paddingY = top

                mViewBinding.vClipImage.apply {
                    setPadding(paddingX, paddingY, paddingX, paddingY)
                    setImageURI(uri)
                }
                // Removing the listener here means the padding and image load happen only once.
                mViewBinding.llClipRect.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        mViewBinding.llClipRect.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        imageUri = arguments?.getParcelable(KEY_IMAGE_URI)
        // A missing key and null arguments both fall back to a ratio of 1, which gives a square
        // "1:1" clip.
        clipRatio = arguments?.getFloat(KEY_CLIP_RATIO, 1f) ?: 1f
        RaltaraLogUtils.i(TAG, "onParseParams,imageUri:${imageUri},clipRatio=${clipRatio}")
    }
}
