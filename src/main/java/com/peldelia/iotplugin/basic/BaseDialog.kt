/*
 * Builds a base dialog that dims the screen behind it, joins a shared dialog registry while it is
 * alive, and fits its content view to a computed width with stored margins. The constructors pick
 * a dim level: 0.9 in night mode, 0.6 otherwise, or a value the caller passes. Those that use the
 * base_dialog style write that level to the window at once, and every constructor then runs
 * initEvent to wire the dismiss hook and the registration. The setContentView overloads remember
 * the content view and four margins, then rewrite that view's layout params according to their
 * class and the screen orientation. Each show variant calls super.show() first and then sets
 * gravity, size, background, alpha and system-bar flags on the window; showBottom, showCenter and
 * show() also call changeDialogSize to reapply the stored margins. Subclasses steer placement by
 * overriding isContentHeightWrapContent, isPadShowCenter and isShowCenter.
 */
package com.peldelia.iotplugin.basic

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools

/**
 * Open so that subclasses can override the three placement hooks below. Every constructor ends in
 * initEvent, so each instance is registered with DialogManger as soon as it exists.
 */
open class BaseDialog : Dialog {

    companion object {
        private const val TAG = "BaseDialog"
    }

    /**
     * Margins in pixels, recorded by initContentView and read again by changeDialogSize. All four
     * stay 0 until a setContentView overload that records margins runs.
     */
    private var marginLeft: Int = 0
    private var marginTop: Int = 0
    private var marginBottom: Int = 0
    private var marginRight: Int = 0

    /**
     * Holds the last view passed through initContentView. setContentViewFullScreen does not update
     * it, yet changeDialogSize and show(width, height) still act on it.
     */
    private var mContentView: View? = null

    /**
     * Opacity of the whole window. Every show variant except showCustomDialog copies it into the
     * window attributes; 1.0 means fully opaque.
     */
    private var backgroundAlpha = 1.0f

    /**
     * Read only by the single-argument initContentView, so setNeedTopMargin must be called before
     * setContentView to change the top margin.
     */
    private var isNeedTopMargin = true

    /**
     * Strength of the dim behind the window, from 0 for none to 1 for fully dark. Each constructor
     * sets it before changeDialogWindowColor reads it.
     */
    private var dimAmount: Float = 0f
    /**
     * Only gates the debug background colour in initEvent; dimming itself does not depend on it.
     */
    private var isCustomDimAmount: Boolean = false

    /**
     * Applies dimAmount to the window. Only the three constructors that use the base_dialog style
     * call it, so the theme constructors leave dimming to the theme.
     */
    private fun changeDialogWindowColor() {
        window?.attributes?.dimAmount = dimAmount //设置Dialog的周围环境透明度，使用float
        window?.attributes = window?.attributes  //通过以上设置，使Dialog出现的时候，屏幕变暗，有一层迷雾覆盖
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)  //设置Window背后变暗，使用int
    }

    /**
     * Kotlin prefers this overload over the next one when only a context is passed, because the
     * next one would need its default argument. Both then behave the same.
     */
    constructor(context: Context) : super(context, ResourceIds.style.base_dialog) {
        dimAmount = if (BasicCls.currentNightModel()) {
            0.9f
        } else {
            0.6f
        }
        isCustomDimAmount = true
        changeDialogWindowColor()
        initEvent()
    }

    /**
     * Passing false still dims the screen; it only skips the non-release night-mode background in
     * initEvent.
     */
    constructor(context: Context, isCustomDimAmount: Boolean = true) : super(context, ResourceIds.style.base_dialog) {
        dimAmount = if (BasicCls.currentNightModel()) {
            0.9f
        } else {
            0.6f
        }
        this.isCustomDimAmount = isCustomDimAmount
        changeDialogWindowColor()
        initEvent()
    }

    /**
     * Does not call changeDialogWindowColor, so the computed dimAmount is never written to the
     * window and the given theme alone decides the dim.
     */
    constructor(context: Context, theme: Int) : super(context, theme) {
        dimAmount = if (BasicCls.currentNightModel()) {
            0.9f
        } else {
            0.6f
        }
        isCustomDimAmount = true
        initEvent()
    }

    /**
     * Chosen over the Int theme overload by argument type. BaseDialog(ctx, 0.5f) lands here with
     * half dimming, while BaseDialog(ctx, 5) is read as a theme id.
     */
    constructor(context: Context, dimAmountOpacity: Float) : super(context, ResourceIds.style.base_dialog) {
        BasicCls.currentNightModel()
        isCustomDimAmount = true
        dimAmount = dimAmountOpacity
        changeDialogWindowColor()
        initEvent()
    }

    /**
     * As with the theme constructor above, the given opacity is stored but never applied to the
     * window here.
     */
    constructor(context: Context, theme: Int, dimAmountOpacity: Float) : super(context, theme) {
        BasicCls.currentNightModel()
        isCustomDimAmount = true
        dimAmount = dimAmountOpacity
        initEvent()
    }

    /**
     * Runs at the end of each constructor, after dimAmount and isCustomDimAmount are set, because
     * the check below reads isCustomDimAmount.
     */
    private fun initEvent() {
        if (isCustomDimAmount) {
            // In a non-release build in night mode, on a device that is neither pad nor Zd, the
            // background becomes the c_66ffffff colour resource. A later setDialogBgColor call
            // still replaces it.
            if (!BasicTools.isRelease() && BasicCls.currentNightModel() && !BasicCls.isPad() && !BasicCls.isZd()) {
                backgroundColor = ResourceIds.color.c_66ffffff
            }
        }

        // Dialog keeps a single dismiss listener, so a later setOnDismissListener call replaces
        // this one and the status-bar refresh is lost.
        this.setOnDismissListener {
            val topActivity = ActivityManager.getInstance().topActivity
            // The safe cast turns the null case into a no-op; only a BasicActivity on top gets
            // changeStatusBarStatus.
            if (topActivity == null || topActivity is BasicActivity<*>) {
                (topActivity as? BasicActivity<*>)?.changeStatusBarStatus()
            }
        }
        // Paired with removeDialog in onDetachedFromWindow.
        DialogManger.addDialog(this)
    }

    /**
     * Takes a colour resource id, not a colour value, because the show variants pass it to
     * setBackgroundDrawableResource. It must be set before showing to take effect.
     */
    fun setDialogBgColor(colorId: Int) {
        backgroundColor = colorId
    }

    /**
     * Inflating with a null parent leaves the view without its own layout params. So
     * initContentView runs after super.setContentView and inspects whatever params the view
     * carries once attached. If they are none of the four handled classes, only the stored margins
     * and view change.
     */
    override fun setContentView(layoutId: Int) {
        RaltaraLogUtils.d(TAG, "set content view")
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        super.setContentView(view)
        initContentView(view)
    }

    /**
     * Margins arrive as left, top, right, bottom and are handed on as left, top, bottom, right to
     * match initContentView. The View overload below already takes them in that second order.
     */
    fun setContentView(layoutId: Int, leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val view = inflater.inflate(layoutId, null)
        super.setContentView(view)
        initContentView(view, leftMargin, topMargin, bottomMargin, rightMargin)
    }

    /**
     * Records the view and applies the default margins chosen by the single-argument
     * initContentView.
     */
    override fun setContentView(contentView: View) {
        RaltaraLogUtils.d(TAG, "set content view")
        super.setContentView(contentView)
        initContentView(contentView)
    }

    /**
     * Skips initContentView, so no width or margins are applied. mContentView keeps any earlier
     * value, which changeDialogSize will still adjust.
     */
    fun setContentViewFullScreen(contentView: View) {
        RaltaraLogUtils.d(TAG, "set content view")
        super.setContentView(contentView)
    }

    /**
     * Margins here are ordered left, top, bottom, right, unlike the layout-id overload above.
     */
    fun setContentView(
        contentView: View,
        leftMargin: Int,
        topMargin: Int,
        bottomMargin: Int,
        rightMargin: Int
    ) {
        RaltaraLogUtils.d(TAG, "set content view")
        super.setContentView(contentView)
        initContentView(contentView, leftMargin, topMargin, bottomMargin, rightMargin)
    }

    /**
     * Default margins are 12dp left and right, 16dp at the bottom, and a top of 15% of the real
     * window height or 0. For a 2400px tall window, the top margin is 360px.
     */
    private fun initContentView(view: View) {
        val dp16 = DimensTools.dip2px(context, 16f)
        // 需要顶部间距时取窗口高度的 15%
        val topMargin = if (isNeedTopMargin) {
            (DimensTools.getRealWindowSize(context).y * 0.15f).toInt()
        } else {
            0
        }
        val dp12 = DimensTools.dip2px(context, 12f)
        initContentView(view, DimensTools.dip2px(context, 12f), topMargin, dp16, dp12)
    }

    /**
     * Subclass hook read by show(). Returning true makes the window height WRAP_CONTENT instead of
     * MATCH_PARENT.
     */
    open fun isContentHeightWrapContent(): Boolean {
        return false
    }

    /**
     * Main placement switch. When true, the show variants apply pad-specific gravity and
     * system-bar flags, and on a pad the top and bottom margins are forced to 0.
     */
    open fun isPadShowCenter(): Boolean {
        return false
    }

    /**
     * Consulted only when isPadShowCenter is true on a non-pad device, to choose centre gravity
     * instead of bottom in show() and show(width, height).
     */
    open fun isShowCenter(): Boolean {
        return false
    }

    /**
     * Colour resource id for the window background. It starts transparent and may be replaced in
     * initEvent or by setDialogBgColor.
     */
    private var backgroundColor: Int = ResourceIds.color.transparent

    /**
     * A null height means WRAP_CONTENT. Gravity changes only when isPadShowCenter is true, and
     * this variant does not call changeDialogSize.
     */
    fun show(width: Int, height: Int? = null) {
        // super.show() comes first because Dialog.show() runs onCreate on the first show. A
        // content view set there therefore exists before the window is configured.
        super.show()
        window?.run {
            setLayout(width, height ?: WindowManager.LayoutParams.WRAP_CONTENT)
            // Reads backgroundColor at show time, so setDialogBgColor must be called before this.
            setBackgroundDrawableResource(backgroundColor)
            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    setGravity(Gravity.CENTER)
                } else {
                    if (isShowCenter()) {
                        setGravity(Gravity.CENTER)
                    } else {
                        setGravity(Gravity.BOTTOM)
                    }
                }
            }
            attributes?.let {
                it.alpha = backgroundAlpha
            }

            // On a pad or Zd device, lets the window draw under a display cutout on API 28 and up,
            // and lays the content out behind the system bars.
            if (isPadShowCenter()) {
                if (BasicCls.isPad() || BasicCls.isZd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attributes?.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            } else {
                // Without the pad handling, the window is shifted 16dp along y.
                attributes.y = DimensTools.dip2px(16f)
            }
            // Set after setLayout, so this WRAP_CONTENT is the height that setAttributes applies.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

            // Changes to the attributes object above (alpha, y, height, cutout mode) reach the
            // window only through this call.
            setAttributes(attributes)
            // Inside run the receiver is the Window, so this is Window.setContentView with the
            // view's current params. It bypasses initContentView and keeps the margins already
            // stored.
            mContentView?.let { contentView ->
                this.setContentView(contentView, contentView.layoutParams)
            }
        }
    }

    /**
     * When isPadShowCenter is true, gravity is bottom on non-pad devices. On a pad it is bottom
     * only if isForceBottom is set, otherwise centre. The host check below can still move a
     * non-forced dialog to the bottom.
     */
    fun showBottom(width: Int, height: Int, isForceBottom: Boolean = false) {
        super.show()
        window?.run {
            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    if (isForceBottom) {
                        setGravity(Gravity.BOTTOM)
                    } else {
                        setGravity(Gravity.CENTER)
                    }
                } else {
                    setGravity(Gravity.BOTTOM)
                }
            }
            // 特定宿主下未强制底部时同样显示在底部
            if (PluginAppObj.hostJalvoVel() && !isForceBottom) {
                setGravity(Gravity.BOTTOM)
            }
            // Unlike show(width, height), this variant keeps the given height.
            setLayout(width, height)
            RaltaraLogUtils.i(TAG, "showBottom width:$width, height:$height")
            setBackgroundDrawableResource(backgroundColor)
            // The alpha is written into the attributes object and takes effect only when
            // setAttributes runs below.
            window?.attributes?.alpha = backgroundAlpha

            if (isPadShowCenter() && (BasicCls.isPad() || BasicCls.isZd())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            setAttributes(attributes)
        }
        // Runs after the window is configured, so the content view's width and margins are
        // recomputed for the orientation at show time.
        changeDialogSize()
    }

    /**
     * Shows without any window setup: no size, gravity, background, alpha or changeDialogSize. The
     * theme and the caller decide how it looks.
     */
    fun showCustomDialog() {
        super.show()
    }

    /**
     * Always centred, whatever the placement hooks return.
     */
    fun showCenter(width: Int, height: Int) {
        super.show()
        window?.run {
            setGravity(Gravity.CENTER)
            setLayout(width, height)
            setBackgroundDrawableResource(backgroundColor)
            window?.attributes?.alpha = backgroundAlpha
            // The cutout and system-bar flags are applied only on a pad; a Zd device that is not a
            // pad enters this branch but gets neither.
            if (isPadShowCenter() || BasicCls.isZd()) {
                if (BasicCls.isPad()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attributes?.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    isPadShowCenter()
                }
            }

            setAttributes(attributes)
        }
        changeDialogSize()
    }

    /**
     * Default show uses full width, with height set by isContentHeightWrapContent. With
     * isPadShowCenter on a pad, it becomes full width by WRAP_CONTENT and centred; on other
     * devices isShowCenter picks centre or bottom.
     */
    override fun show() {
        super.show()
        window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                if (isContentHeightWrapContent()) WindowManager.LayoutParams.WRAP_CONTENT else WindowManager.LayoutParams.MATCH_PARENT
            )

            if (isPadShowCenter()) {
                RaltaraLogUtils.d(TAG, "isShowCenter:" + isShowCenter())
                if (BasicCls.isPad()) {
                    // Replaces the earlier setLayout, so pads always wrap the height even when
                    // isContentHeightWrapContent is false.
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    setGravity(Gravity.CENTER)
                } else {
                    if (isShowCenter()) {
                        setGravity(Gravity.CENTER)
                    } else {
                        setGravity(Gravity.BOTTOM)
                    }
                }
            }
            setBackgroundDrawableResource(backgroundColor)
            window?.attributes?.alpha = backgroundAlpha

            if (isPadShowCenter() && (BasicCls.isPad() || BasicCls.isZd())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            setAttributes(attributes)
        }
        changeDialogSize()
    }

    /**
     * Reapplies the stored margins to mContentView's existing params in place, without reassigning
     * them. Width follows the orientation read now: in portrait it is getPadContentDialogWidth
     * minus the params' current side margins, in landscape it is WRAP_CONTENT.
     */
    fun changeDialogSize() {
        // A null mContentView or null params satisfies this first check, so every step in this
        // branch is a null-safe no-op. The null checks in the later branches therefore never
        // decide the match.
        if (mContentView?.layoutParams == null
            || (mContentView?.layoutParams is RelativeLayout.LayoutParams)) {
            val layoutParams = (mContentView?.layoutParams as? RelativeLayout.LayoutParams)

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                // Width uses the margins the params hold before the stored ones are written back
                // below. For a 1000px dialog width and 36px margins on each side, this gives
                // 928px.
                layoutParams?.width = BasicCls.getPadContentDialogWidth() - (layoutParams?.leftMargin ?: 0) - (layoutParams?.rightMargin ?: 0)
            } else {
                layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // Only this RelativeLayout branch resets the height here; the other branches keep
            // whatever height the params already had.
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT

            // On a pad with isPadShowCenter, the vertical margins drop to 0; otherwise the stored
            // marginTop and marginBottom are reapplied.
            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams?.topMargin = 0
                    layoutParams?.bottomMargin = 0
                } else {
                    layoutParams?.topMargin = marginTop
                    layoutParams?.bottomMargin = marginBottom
                }
            } else {
                layoutParams?.topMargin = marginTop
                layoutParams?.bottomMargin = marginBottom
            }

            layoutParams?.rightMargin = marginRight
            layoutParams?.leftMargin = marginLeft
        } else if (mContentView?.layoutParams == null
            || (mContentView?.layoutParams is LinearLayout.LayoutParams)) {
            val layoutParams = (mContentView?.layoutParams as? LinearLayout.LayoutParams)

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams?.width = BasicCls.getPadContentDialogWidth() - (layoutParams?.leftMargin ?: 0) - (layoutParams?.rightMargin ?: 0)
            } else {
                layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            }

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams?.topMargin = 0
                    layoutParams?.bottomMargin = 0
                } else {
                    layoutParams?.topMargin = marginTop
                    layoutParams?.bottomMargin = marginBottom
                }
            } else {
                layoutParams?.topMargin = marginTop
                layoutParams?.bottomMargin = marginBottom
            }

            layoutParams?.rightMargin = marginRight
            layoutParams?.leftMargin = marginLeft
        } else if (mContentView?.layoutParams == null
            || (mContentView?.layoutParams is FrameLayout.LayoutParams)) {
            val layoutParams = (mContentView?.layoutParams as? FrameLayout.LayoutParams)

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams?.width = BasicCls.getPadContentDialogWidth() - (layoutParams?.leftMargin ?: 0) - (layoutParams?.rightMargin ?: 0)
            } else {
                layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            }

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams?.topMargin = 0
                    layoutParams?.bottomMargin = 0
                } else {
                    layoutParams?.topMargin = marginTop
                    layoutParams?.bottomMargin = marginBottom
                }
            } else {
                layoutParams?.topMargin = marginTop
                layoutParams?.bottomMargin = marginBottom
            }

            layoutParams?.rightMargin = marginRight
            layoutParams?.leftMargin = marginLeft
        } else if (mContentView?.layoutParams == null
            || (mContentView?.layoutParams is ConstraintLayout.LayoutParams)) {
            val layoutParams = (mContentView?.layoutParams as? ConstraintLayout.LayoutParams)

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams?.width = BasicCls.getPadContentDialogWidth() - (layoutParams?.leftMargin ?: 0) - (layoutParams?.rightMargin ?: 0)
            } else {
                layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            }

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams?.topMargin = 0
                    layoutParams?.bottomMargin = 0
                } else {
                    layoutParams?.topMargin = marginTop
                    layoutParams?.bottomMargin = marginBottom
                }
            } else {
                layoutParams?.topMargin = marginTop
                layoutParams?.bottomMargin = marginBottom
            }

            layoutParams?.rightMargin = marginRight
            layoutParams?.leftMargin = marginLeft
        }

        // Needed because the params were changed in place; requesting layout makes the new width
        // and margins take effect.
        mContentView?.requestLayout()
    }

    /**
     * Stores the margins and the view for changeDialogSize, then rewrites the view's params
     * according to their class. If the view has no params, or params of another class, only the
     * stored values change.
     */
    private fun initContentView(view: View, leftMargin: Int, topMargin: Int, bottomMargin: Int, rightMargin: Int) {
        this.marginLeft = leftMargin
        this.marginTop = topMargin
        this.marginBottom = bottomMargin
        this.marginRight = rightMargin
        mContentView = view
        RaltaraLogUtils.i(TAG, "initContentView:" + BasicTools.getScreenOrientation()
                + " className:" + this::class.java)
        // Portrait width is getPadContentDialogWidth minus both side margins; landscape width is
        // WRAP_CONTENT. Height is WRAP_CONTENT in both cases.
        if (view.layoutParams is RelativeLayout.LayoutParams) {

            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = BasicCls.getPadContentDialogWidth() - rightMargin - leftMargin
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // RelativeLayout params centre the view horizontally by rule. The Linear and Frame
            // branches use bottom plus centre-horizontal gravity, and the ConstraintLayout branch
            // sets no alignment.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

            // Same margin rule as changeDialogSize: zero vertical margins on a pad with
            // isPadShowCenter, otherwise the given top and bottom.
            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = this.marginTop
                    layoutParams.bottomMargin = bottomMargin
                }
            } else {
                layoutParams.topMargin = this.marginTop
                layoutParams.bottomMargin = bottomMargin
            }

            layoutParams.rightMargin = rightMargin
            layoutParams.leftMargin = leftMargin

            // Reassigning the params makes the view request a new layout with the changed values.
            view.layoutParams = layoutParams
        } else if (view.layoutParams is LinearLayout.LayoutParams) {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = BasicCls.getPadContentDialogWidth() - rightMargin - leftMargin
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = marginTop
                    layoutParams.bottomMargin = bottomMargin
                }
            } else {
                layoutParams.topMargin = marginTop
                layoutParams.bottomMargin = bottomMargin
            }

            layoutParams.rightMargin = rightMargin
            layoutParams.leftMargin = leftMargin

            view.layoutParams = layoutParams
        } else if (view.layoutParams is FrameLayout.LayoutParams) {

            val layoutParams = view.layoutParams as FrameLayout.LayoutParams

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = BasicCls.getPadContentDialogWidth() - rightMargin - leftMargin
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = marginTop
                    layoutParams.bottomMargin = bottomMargin
                }
            } else {
                layoutParams.topMargin = marginTop
                layoutParams.bottomMargin = bottomMargin
            }

            layoutParams.rightMargin = rightMargin
            layoutParams.leftMargin = leftMargin

            view.layoutParams = layoutParams
        } else if (view.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = BasicCls.getPadContentDialogWidth() - rightMargin - leftMargin
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = marginTop
                    layoutParams.bottomMargin = bottomMargin
                }
            } else {
                layoutParams.topMargin = marginTop
                layoutParams.bottomMargin = bottomMargin
            }

            layoutParams.rightMargin = rightMargin
            layoutParams.leftMargin = leftMargin

            view.layoutParams = layoutParams
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal from DialogManger happens only here, once the window is detached.
        DialogManger.removeDialog(this)
    }

    /**
     * Affects only the setContentView overloads without explicit margins, and only if called
     * before them.
     */
    fun setNeedTopMargin(isNeedTopMargin: Boolean) {
        this.isNeedTopMargin = isNeedTopMargin
    }

    /**
     * Returns null until a setContentView overload that records the view has run.
     */
    fun getmContentView(): View? {
        return mContentView
    }

    /**
     * Alpha between 0 and 1 for the whole window, content included. The show variants read it, so
     * it must be set before showing.
     */
    fun setDialogAlpha(alpha: Float) {
        backgroundAlpha = alpha
    }
}
