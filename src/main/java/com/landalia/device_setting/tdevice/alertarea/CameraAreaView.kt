/*
 * Wraps an inflated guard-area drawing view with Add and Remove buttons and loading and timeout
 * indicators, and passes its events on to callers tagged with guardCamId. Callers load areas
 * through setAreaPoints, read them back as a CameraArea through getAreaPoints, and call
 * setVideoSize to scale the drawing once it has been laid out. The selectArea flag and the screen
 * orientation decide whether Remove is visible, and the points of the first area decide whether
 * Add is enabled, both in the listeners and again after each configuration change.
 */
package com.landalia.device_setting.tdevice.alertarea

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import analytics.CameraArea
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutCameraAreaBinding

class CameraAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    companion object {
        private const val TAG = "CameraAreaView"
    }

    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * Camera id passed to every outgoing callback and into getAreaPoints; setAreaPoints overwrites
     * it.
     */
    var guardCamId = 0
    /**
     * Inflated with attachToParent false, so init must add binding.root itself.
     */
    private val binding = DataBindingUtil.inflate<LayoutCameraAreaBinding>(
        LayoutInflater.from(context), R.layout.layout_camera_area, this, false
    )
    var onAddMoreThanMaxListener: ((Int, Boolean) -> Unit)? = null
    var onGuardViewClickListener: ((Int) -> Unit)? = null
    var onGuardSelectListener: ((Int, Boolean) -> Unit)? = null
    var haveChangeListener: ((Boolean) -> Unit)? = null
    var onTouchNowListener: ((Boolean) -> Unit)? = null
    /**
     * Last selection state reported by the guard view; onConfigurationChanged uses it to restore
     * Remove after rotation, and deleteArea clears it.
     */
    private var selectArea = false
    /**
     * Each assignment, including null, is forwarded to the guard view.
     */
    var areaSnapBitmapPath: String? = null
        set(value) {
            field = value
            binding.viewGuard.setBitmapPath(value)
        }

    init {
        addView(binding.root)
        // Add stays disabled while the guard view reports being at its maximum, and the callback
        // gets the camera id with that flag.
        binding.viewGuard.setOnAddMoreThanMaxListener {
            binding.ivAdd.isEnabled = !it
            onAddMoreThanMaxListener?.invoke(guardCamId, it)
        }
        binding.viewGuard.setOnSelectListener {
            selectArea = it
            // Remove appears only for a selection made in portrait; in landscape it stays hidden
            // even when an area is selected.
            binding.ivRemove.visibility =
                if (it && Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) View.VISIBLE else View.GONE
            onGuardSelectListener?.invoke(guardCamId, it)
        }
        binding.viewGuard.setOnHaveChangeListener {
            haveChangeListener?.invoke(it)
        }
        binding.ivRemove.setOnClickListener {
            deleteArea()
        }
        binding.ivAdd.setOnClickListener {
            addGuardArea()
        }
        binding.viewGuard.setOnTouchNowListener {
            onTouchNowListener?.invoke(it)
        }
        binding.viewGuard.setOnClickListener {
            RaltaraLogUtils.i(TAG, "viewGuard onClick camId: $guardCamId")
            onGuardViewClickListener?.invoke(guardCamId)
        }
    }

    /**
     * Returns true when at least one point is not at the origin; an empty list, or a list of only
     * origin points such as [(0,0),(0,0)], gives false.
     */
    private fun viewPointsNotEmpty(resetClickPoints: MutableList<PointF>): Boolean {
        if (resetClickPoints.isEmpty()) {
            return false
        }
        resetClickPoints.forEach {
            if (it.x != 0f || it.y != 0f) {
                return true
            }
        }
        return false
    }

    /**
     * The parent must be a ViewGroup or the cast throws; the child index picks full-screen sizes
     * at index 0 and a 106 by 187 dp box at any other index.
     */
    fun setVideoSize(width: Int, height: Int) {
        binding.viewGuard.setVideoWidth(width)
        binding.viewGuard.setVideoHeight(height)
        videoWidth = width
        videoHeight = height

        val parentView = parent as ViewGroup
        val childIndex = parentView.indexOfChild(this)

        // Posted so that the guard view's width has been measured; its height is derived at 16:9,
        // e.g. a width of 900 gives 900*9/16 = 506 after integer division.
        binding.viewGuard.post {
            val guardWidth = binding.viewGuard.width
            val guardHeight = guardWidth * 9 / 16
            val viewHeight = if (childIndex == 0) {
                DensityUtil.getScreenHeight(AppEnv.APP).toFloat()
            } else {
                DensityUtil.dip2px(AppEnv.APP, 187f).toFloat()
            }
            val viewWidth = if (childIndex == 0) {
                DensityUtil.getScreenWidth(AppEnv.APP).toFloat()
            } else {
                DensityUtil.dip2px(AppEnv.APP, 106f).toFloat()
            }
            binding.viewGuard.setScale(
                guardWidth.toFloat() / viewHeight, guardHeight.toFloat() / viewWidth,
                viewHeight / guardWidth.toFloat(), viewWidth / guardHeight.toFloat()
            )
        }
    }

    fun addGuardArea() {
        binding.viewGuard.addGuardArea()
        haveChangeListener?.invoke(true)
    }

    fun deleteArea() {
        // Hides Remove and clears selectArea here, since the selection is gone.
        binding.viewGuard.deleteSelectGuard()
        binding.ivRemove.visibility = View.GONE
        selectArea = false
    }

    fun getAreaPoints(): CameraArea {
        val map = mutableMapOf<Int, MutableList<PointF>>()
        // Null point lists become empty lists, and a repeated areaIndex keeps the later entry.
        binding.viewGuard.getGuardViewList().forEach {
            map[it.areaIndex] = it.points ?: mutableListOf()
        }
        return CameraArea(guardCamId, map)
    }

    fun setAreaPoints(
        camId: Int,
        points: Map<Int, List<PointF>>,
        resetLandScale: Boolean = true
    ) {
        binding.viewGuard.setGuardArea(points, resetLandScale)
        // This can only enable Add, and does so when the map is empty or area 0 maps to an empty
        // list; a missing key 0 or a non-empty list leaves the button as it is.
        if (points.isNotEmpty()) {
            val list = points[0]
            if (list?.isEmpty() == true) {
                binding.ivAdd.isEnabled = true
            }
        } else {
            binding.ivAdd.isEnabled = true
        }
        guardCamId = camId
    }

    fun setViewBg(@DrawableRes resId: Int) {
        // A resId of 0 clears the padding and background; any other id gets 1dp of padding on
        // every side, so the background shows around the content.
        if (resId == 0) {
            binding.clParent.setPadding(0, 0, 0, 0)
            binding.clParent.background = null
            return
        }
        binding.clParent.setPadding(
            DensityUtil.dip2px(AppEnv.APP, 1f),
            DensityUtil.dip2px(AppEnv.APP, 1f),
            DensityUtil.dip2px(AppEnv.APP, 1f),
            DensityUtil.dip2px(AppEnv.APP, 1f)
        )
        binding.clParent.setBackgroundResource(resId)
    }

    private fun visibleAreaMenu(visible: Boolean) {
        binding.ivAdd.visibility = if (visible) VISIBLE else GONE
        binding.ivRemove.visibility = if (visible) VISIBLE else GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        RaltaraLogUtils.i(TAG, "onConfigurationChanged newConfig: $newConfig")
        // Deferred with post; a null config takes the portrait branch.
        post {
            if (newConfig != null && Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
                visibleAreaMenu(false)
            } else {
                // Add stays enabled while there is no guard area or area 0 has no
                // nonzero point.
                val points = binding.viewGuard.getGuardViewList().firstOrNull()?.points
                binding.ivAdd.visibility = VISIBLE
                if (!viewPointsNotEmpty(
                        points
                            ?: mutableListOf()
                    )
                ) {
                    binding.ivAdd.isEnabled = true
                } else {
                    binding.ivAdd.isEnabled = false
                }
                binding.ivRemove.visibility = if (!selectArea) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 开始加载
     */
    fun showLoading(show: Boolean) {
        // Hides the timeout tip first, so starting or stopping loading always clears a previous
        // timeout tip.
        binding.tvErrorTips.visibility = View.GONE
        binding.llLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 显示出超时
     */
    fun showTimeOut() {
        // Ends loading before showing the tip; showLoading also hides the tip, so this order
        // matters.
        showLoading(false)
        binding.tvErrorTips.visibility = View.VISIBLE
    }

    fun canTouch(touch: Boolean) {
        binding.viewGuard.canTouch = touch
    }

    /**
     * 显示删除按钮
     */
    fun showRemoveView(show: Boolean) {
        // Sets visibility directly without touching selectArea, so the next rotation can override
        // it.
        binding.ivRemove.visibility = if (show) View.VISIBLE else View.GONE
    }
}
