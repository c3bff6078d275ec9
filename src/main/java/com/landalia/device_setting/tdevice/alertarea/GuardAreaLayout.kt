/*
 * Hosts one CameraAreaView per camera inside the binding's clParent container and arranges them
 * for portrait or landscape. initGuardAreaPoints creates the children in map order and routes
 * their callbacks to this layout's listeners. It then lays them out as an equal-weight vertical
 * chain. onConfigurationChanged clears every child's constraints and rebuilds either that chain or
 * a landscape layout, where child 0 fills the container and the others become small thumbnails.
 * Tapping a thumbnail swaps its points, video size and snapshot path with child 0, so position 0
 * holds the main editable camera; dataChangeMap merges the per-camera dirty flags into one
 * dataChangeListener call.
 */
package com.landalia.device_setting.tdevice.alertarea

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_SPREAD
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT_SPREAD
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.LayoutGuardAreaBinding

class GuardAreaLayout : ConstraintLayout {
    private lateinit var binding: LayoutGuardAreaBinding

    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Read once when the view is built and not re-read on rotation; onConfigurationChanged uses it
     * as the container height in landscape.
     */
    private val landScapePhoneHeight = DensityUtil.getScreenWidth(context)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Receives the child's current position in clParent, the camera id and the child's flag; the
     * position is looked up when the event fires, so it follows swaps.
     */
    var onGuardSelectListener: ((index: Int, _camId: Int, boolean: Boolean) -> Unit?)? = null

    var onAddMoreThanMaxListener: ((index: Int, _camId: Int, boolean: Boolean) -> Unit?)? = null

    var onGuardViewClickListener: ((_camId: Int, index: Int) -> Unit)? = null

    var dataChangeListener: ((Boolean) -> Unit)? = null

    var onTouchNowListener: ((Boolean) -> Unit)? = null

    /**
     * Latest haveChange flag per guardCamId; cameras sharing an id share one entry.
     */
    private val dataChangeMap = hashMapOf<Int, Boolean>()

    init {
        val createView = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so the binding root is added
        // exactly once.
        binding = DataBindingUtil.inflate(createView, R.layout.layout_guard_area, this, false)
        addView(binding.root)
        RaltaraLogUtils.i(TAG, "phoneHeight: $landScapePhoneHeight")
    }

    /**
     * 初始化守护区域的点
     * @param points Map<Int, List<PointF>>
     */
    fun initGuardAreaPoints(points: Map<Int, List<PointF>>) {
        // Each entry adds one child; its point list becomes that child's area 0.
        points.entries.forEach {
            RaltaraLogUtils.i(TAG, "setGuardAreaPoints: pointMap.key ${it.key}")
            val view = CameraAreaView(context)
            binding.clParent.addView(view)

            // The key is view.guardCamId as read when the callback fires, not when it was
            // registered.
            view.haveChangeListener = { haveChange ->
                dataChangeMap[view.guardCamId] = haveChange
                handleDataChange()
            }
            view.onTouchNowListener = { rightNow ->
                onTouchNowListener?.invoke(rightNow)
            }

            view.onAddMoreThanMaxListener = { _camId, addMore ->
                onAddMoreThanMaxListener?.invoke(binding.clParent.indexOfChild(view), _camId, addMore)
            }
            view.onGuardSelectListener = { _camId, selected ->
                onGuardSelectListener?.invoke(binding.clParent.indexOfChild(view), _camId, selected)
            }
            view.onGuardViewClickListener = { _camId ->
                RaltaraLogUtils.i(TAG, "onGuardViewClickListener: _camId $_camId")
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && binding.clParent.indexOfChild(view) > 0) {
                    changeView(_camId)
                }
            }
            view.setAreaPoints(it.key, mutableMapOf(0 to it.value))
            // A unique id is needed because ConstraintSet and the bottomToTop/topToBottom anchors
            // refer to children by id.
            view.id = View.generateViewId()
        }
        // Runs once after every child is added, so the chain includes them all.
        initPorView()
    }

    private fun handleDataChange() {
        // True if any camera reports a change; an empty map gives false.
        val haveChange = dataChangeMap.values.any {
            it == true
        }
        dataChangeListener?.invoke(haveChange)
    }

    /**
     * Exchanges the clicked thumbnail with child 0. Only area 0 is carried across, because the
     * maps given to setAreaPoints hold just that entry. Both point lists are rescaled by
     * resetViewGuard before the video sizes are exchanged.
     */
    private fun changeView(_camId: Int) {
        val pre = binding.clParent.getChildAt(0)
        val index = 0
        val landView = findViewByCamId(_camId)
        if (landView != null) {
            if (pre is CameraAreaView) {
                // The names are crossed: preGuardAreaPoints holds the clicked view's points, and
                // landPoints holds the main view's points.
                val preGuardAreaPoints = landView.getAreaPoints().points
                val landPoints = pre.getAreaPoints().points
                val guardCamId = pre.guardCamId

                // 点击的landView data
                val resetClickPoints =
                    preGuardAreaPoints[index]?.let { resetViewGuard(landView.videoWidth, landView.videoHeight, it) }
                        ?: ArrayList<PointF>()

                // 当前landView data
                val landPreviewPoints =
                    landPoints[index]?.let { resetViewGuard(pre.videoWidth, pre.videoHeight, it) }
                        ?: ArrayList<PointF>()

                // The sizes are swapped before setAreaPoints, so each view already has its new
                // video size when it receives the points.
                val landVideoWidth = landView.videoWidth
                val landVideoHeight = landView.videoHeight
                landView.setVideoSize(pre.videoWidth, pre.videoHeight)
                pre.setVideoSize(landVideoWidth, landVideoHeight)

                // Each view also receives the other view's camera id as the first argument, which
                // completes the exchange of identities.
                landView.setAreaPoints(guardCamId, hashMapOf(index to landPreviewPoints))
                pre.setAreaPoints(_camId, hashMapOf(index to resetClickPoints))

                val areaSnapBitmapPath = landView.areaSnapBitmapPath
                landView.areaSnapBitmapPath = pre.areaSnapBitmapPath
                pre.areaSnapBitmapPath = areaSnapBitmapPath

                // Reports position 0 with the camera now shown there, and whether its points are
                // non-empty after rescaling.
                onAddMoreThanMaxListener?.invoke(index, _camId, viewPointsNotEmpty(resetClickPoints))
            }
        }
    }

    fun setVideoSize(camId: Int, videoWidth: Int, videoHeight: Int) {
        findViewByCamId(camId)?.setVideoSize(videoWidth, videoHeight)
    }

    /**
     * Keyed by the camId from getAreaPoints; if two children share a camId, the later child
     * overwrites the earlier one.
     */
    fun getGuardAreaPoints(): Map<Int, Map<Int, List<PointF>>> {
        val list = mutableMapOf<Int, Map<Int, List<PointF>>>()
        val childCount = binding.clParent.childCount
        for (index in 0 until childCount) {
            val childAt = binding.clParent.getChildAt(index)
            if (childAt is CameraAreaView) {
                val data = childAt.getAreaPoints()
                list[data.camId] = data.points
            }
        }
        return list
    }

    /**
     * Ids with no matching child are skipped; a matching child's areas are replaced by a single
     * area 0.
     */
    fun resetAreaPoints(points: Map<Int, List<PointF>>) {
        points.entries.forEach {
            val _camId = it.key
            val value = it.value

            val findViewByCamId = findViewByCamId(_camId)
            if (findViewByCamId != null) {
                findViewByCamId.setAreaPoints(_camId, mutableMapOf(0 to value))
            }
        }
    }

    /**
     * Applies to every child; dismissLoading below clears the loading state for one camera only.
     */
    fun showLoading() {
        val childCount = binding.clParent.childCount
        for (index in 0 until childCount) {
            val pre = binding.clParent.getChildAt(index)
            if (pre is CameraAreaView) {
                pre.showLoading(true)
            }
        }
    }

    fun showTimeOut() {
        val childCount = binding.clParent.childCount
        for (index in 0 until childCount) {
            val pre = binding.clParent.getChildAt(index)
            if (pre is CameraAreaView) {
                pre.showTimeOut()
            }
        }
    }

    fun dismissLoading(camId: Int) {
        findViewByCamId(camId)?.showLoading(false)
    }

    fun setBitmapPath(camId: Int, path: String) {
        findViewByCamId(camId)?.areaSnapBitmapPath = path
    }

    /**
     * Child 0 is the main view in both orientations, so adding and deleting only touch it.
     */
    fun addFirstViewGuardArea() {
        val childAt = binding.clParent.getChildAt(0)
        if (childAt is CameraAreaView) childAt.addGuardArea()
    }

    fun deleteFirstGuardArea() {
        val childAt = binding.clParent.getChildAt(0)
        if (childAt is CameraAreaView) childAt.deleteArea()
    }

    /**
     * Returns the first child whose guardCamId matches, or null if none does.
     */
    private fun findViewByCamId(camId: Int): CameraAreaView? {
        var outView: CameraAreaView? = null
        val childCount = binding.clParent.childCount
        for (index in 0 until childCount) {
            val pre = binding.clParent.getChildAt(index)
            if (pre is CameraAreaView && pre.guardCamId == camId) {
                outView = pre
                break
            }
        }
        return outView
    }

    /**
     * The container's params object is captured now but changed inside post, after the pending
     * layout pass.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = binding.clParent.layoutParams
        binding.clParent.post {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clParent)
            // Clearing all four sides drops the previous chain or thumbnail anchors, so the new
            // mode starts without leftover constraints.
            binding.clParent.children.forEach {
                constraintSet.clear(it.id, TOP)
                constraintSet.clear(it.id, BOTTOM)
                constraintSet.clear(it.id, START)
                constraintSet.clear(it.id, END)
            }
            constraintSet.applyTo(binding.clParent)

            if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = landScapePhoneHeight
                initLandView()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                initPorView()
            }
        }
    }

    private fun initPorView() {
        val childCount = binding.clParent.childCount
        if (childCount == 0) return
        // A 16:9 height from the screen width, using integer division: 1080 gives 1080*9/16 = 607.
        val screenHeight = DensityUtil.getScreenWidth(context) * 9 / 16             //动态设置屏幕高度
        when (childCount) {
            1 -> {
                val childAt = binding.clParent.getChildAt(0)
                val layoutParams = childAt.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = screenHeight

                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                childAt.layoutParams = layoutParams
            }

            else -> {
                // Ids are collected in child order, which becomes the chain order from top to
                // bottom.
                val viewIds = mutableListOf<Int>()
                for (index in 0 until childCount) {
                    val pre = binding.clParent.getChildAt(index)
                    viewIds.add(pre.id)
                }
                for (index in 0 until childCount) {
                    val pre = binding.clParent.getChildAt(index)
                    if (pre is CameraAreaView) {
                        // Undoes the landscape thumbnail state by re-enabling touch and resetting
                        // the background with 0.
                        pre.canTouch(true)
                        pre.setViewBg(0)
                    }

                }
                RaltaraLogUtils.i(TAG, "initPorView: childCount $childCount")
                val viewIdArray = viewIds.toIntArray()
                // Weight 1 on every child with MATCH_CONSTRAINT_SPREAD splits the height equally;
                // three cameras each get a third.
                binding.clParent.post {
                    val set = ConstraintSet()
                    set.createVerticalChain(PARENT_ID, TOP, PARENT_ID, BOTTOM, viewIdArray, null, CHAIN_SPREAD)
                    viewIdArray.forEach { viewId ->
                        set.connect(viewId, START, PARENT_ID, START)
                        set.connect(viewId, END, PARENT_ID, END)

                        set.constrainWidth(viewId, MATCH_CONSTRAINT_SPREAD)
                        set.constrainHeight(viewId, MATCH_CONSTRAINT_SPREAD)

                        set.setVerticalWeight(viewId, 1f)
                    }
                    set.applyTo(binding.clParent)
                }
                RaltaraLogUtils.i(TAG, "initPorView: ConstraintSet end $childCount")

            }
        }
    }

    private fun initLandView() {
        val childCount = binding.clParent.childCount
        if (childCount == 0) return

        // Thumbnail size of 187 by 106 dp, converted to pixels for the current density.
        val widthPX = DensityUtil.dip2px(context, 187f)
        val heightPX = DensityUtil.dip2px(context, 106f)

        val childAt = binding.clParent.getChildAt(0)
        val layoutParams = childAt.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

        childAt.layoutParams = layoutParams

        // Thumbnails are stacked upward from the bottom. The last child is anchored to the
        // parent's bottom with a 78 dp margin, and each earlier child's bottom is anchored to the
        // top of the next child with a 16 dp gap. With three children, child 2 sits at the bottom
        // and child 1 sits above it.
        for (index in 1 until childCount) {
            val pre = binding.clParent.getChildAt(index)
            if (pre is CameraAreaView) {
                // Touch editing is turned off, so a tap on the thumbnail reaches the click
                // listener that swaps it into position 0.
                pre.canTouch(false)
                pre.setOnClickListener {
                    changeView(pre.guardCamId)
                }
                pre.setViewBg(com.fenrano.widget_gw_business.R.drawable.shape_stroke_1_white)
            }
            val layoutParams = pre.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = widthPX
            layoutParams.height = heightPX

            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = DensityUtil.dip2px(context, 108f)

            when (index) {
                childCount - 1 -> {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.bottomMargin = DensityUtil.dip2px(context, 78f)
                }

                else -> {
                    layoutParams.bottomToTop = binding.clParent.getChildAt(index + 1).id
                    // Child 1 gets no top constraint, since its previous sibling is the full-size
                    // view; later thumbnails are also tied below their previous sibling.
                    when (index - 1) {

                        0 -> {
                        }

                        else -> {
                            layoutParams.topToBottom = binding.clParent.getChildAt(index - 1).id
                        }
                    }
                    layoutParams.bottomMargin = DensityUtil.dip2px(context, 16f)
                }
            }
            pre.layoutParams = layoutParams
        }
    }

    /**
     * 重新设置可见区域内的已填充的点
     */
    private fun resetViewGuard(
        videoWidth: Int,
        videoHeight: Int,
        pointList: List<PointF>
    ): List<PointF> {
        // Maps points from video pixels into a view that is screen-width wide and 16:9 high. With
        // a 1920x1080 video and a 1080 screen, viewHeight is 607, so (960, 540) becomes (540,
        // 303.5).
        val listNew = ArrayList<PointF>()
        val viewWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        val viewHeight = viewWidth * 9 / 16
        for (preListPoint in pointList) {
            val x = (preListPoint.x * viewWidth) / videoWidth
            val y = (preListPoint.y * viewHeight) / videoHeight
            listNew.add(PointF(x, y))
        }
        // If every mapped point is at the origin, an empty list is returned instead.
        if (viewPointsNotEmpty(listNew)) {
            return listNew
        } else {
            return ArrayList()
        }
    }

    /**
     * False for an empty list or when every point is (0, 0); a single non-zero point makes it
     * true.
     */
    private fun viewPointsNotEmpty(resetClickPoints: List<PointF>) =
        resetClickPoints.isNotEmpty() &&
                !resetClickPoints.all { it.x == 0f && it.y == 0f }

    companion object {
        private const val TAG = "GuardAreaLayout"
    }
}
