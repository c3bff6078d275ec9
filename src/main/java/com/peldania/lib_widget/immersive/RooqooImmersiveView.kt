/*
 * A placeholder View whose height is either the status bar height or a navigation bar height
 * shared by every navigation-type instance through one LiveData in the companion.
 * applyWindowInsets reads the bottom navigation inset from a content FrameLayout and passes it to
 * updateNavigatorBarHeight, which posts it to that LiveData. Navigation views observe the LiveData
 * only while attached, and animate their layout height from the current value to each new one.
 * Every height change, animated or not, goes through the setLayoutParams override, which clamps
 * negative and zero heights.
 */
package com.peldania.lib_widget.immersive

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.peldania.lib_utils.ktx.statusBarHeight
import com.peldania.lib_widget.R
import com.raltara.loglibs.RaltaraLogUtils
import com.zackratos.ultimatebarx.ultimatebarx.getNavigationBarHeight
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

/**
 * A placeholder view whose height follows the status bar or the navigation bar,
 * selected by the immersive_type attribute.
 */
class RooqooImmersiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * State here is process-wide, so a height reported by one screen reaches navigation views in
     * every screen.
     */
    companion object {
        private const val TAG = "RooqooImmersiveView"
        const val TYPE_STATUS_BAR = 1
        const val TYPE_NAVIGATION_BAR = 2

        /**
         * Cached height of the Navigation Bar, observed by all navigation bar views
         */
        private val cacheNavigatorBarHeight = MutableLiveData(0)

        /**
         * The last height passed to postValue; the value itself can lag behind a pending post.
         */
        @Volatile
        private var requestedNavigatorBarHeight = 0

        /**
         * Installs an insets listener on content; the navigation height reaches views only after
         * this has run and the insets have been dispatched.
         */
        @JvmStatic
        fun applyWindowInsets(content: FrameLayout, lifecycleOwner: LifecycleOwner) {
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, windowInsets ->
                val contentContext = content.context
                val navigatorHeightFlow = dependsOnWindowInsets(contentContext, windowInsets)
                // Collection runs in the owner's lifecycleScope, so it is cancelled if the owner
                // is destroyed first.
                lifecycleOwner.lifecycleScope.launch {
                    navigatorHeightFlow.collect {
                        // Only Activity owners do anything with the value; for any other owner the
                        // height is dropped and the listener stays installed.
                        if (lifecycleOwner is Activity) {
                            val metrics = lifecycleOwner.resources.displayMetrics
                            //仅 portrait mode 修正高度
                            if (metrics.widthPixels <= metrics.heightPixels) {
                                updateNavigatorBarHeight(it)
                            }
                            // This runs inside the coroutine after the listener has returned, so
                            // later inset dispatches stop clearing padding and stop being
                            // consumed.
                            ViewCompat.setOnApplyWindowInsetsListener(content, null)
                        }
                    }
                }
                /**
                 * Clear the padding of the content; the bottom inset is taken over by RooqooImmersiveView
                 */
                view.setPadding(0, 0, 0, 0)
                // Consuming the insets keeps them from reaching the content's children.
                WindowInsetsCompat.CONSUMED
            }
        }

        @JvmStatic
        fun updateNavigatorBarHeight(newHeight: Int) {
            RaltaraLogUtils.i(TAG, "updateNavigatorBarHeight($newHeight)")
            // The check uses the requested value, not the LiveData value, because postValue is
            // applied later on the main thread; two quick calls with 126 post only once.
            if (newHeight != requestedNavigatorBarHeight) {
                requestedNavigatorBarHeight = newHeight
                cacheNavigatorBarHeight.postValue(newHeight)
            }
        }

        /**
         * Reads the framework dimen only when the config_showNavigationBar identifier can be
         * found; otherwise it emits 0.
         */
        private fun dependsOnSelf(context: Context): Flow<Int> {
            //得到是否存在虚拟导航键
            val resourceIdBool = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            var navigatorHeight = 0
            if (resourceIdBool > 0) {
                val resourceIdInt = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                navigatorHeight = context.resources.getDimensionPixelSize(resourceIdInt)
            }
            return flowOf(navigatorHeight)
        }

        /**
         * Emits the height of the last child of content with bottom gravity, or 0 when content has
         * two or fewer children or no such child.
         */
        private fun dependsOnView(content: FrameLayout) = flow {
            val findVirtualNavigationView = content.children.let { contentChildrenSlow ->
                if (contentChildrenSlow.toList().size <= 2) {
                    null
                } else {
                    contentChildrenSlow.toList().asReversed().firstOrNull {
                        (it.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
                            (layoutParams.gravity and Gravity.BOTTOM) == Gravity.BOTTOM
                        } == true
                    }
                }
            }
            if (findVirtualNavigationView == null) {
                emit(0)
                return@flow
            }
            // Takes the larger of the laid-out height and the requested height, so MATCH_PARENT
            // (-1) or WRAP_CONTENT (-2) with an unmeasured view gives 0.
            val virtualNavigationViewHeight = findVirtualNavigationView.height.coerceAtLeast(findVirtualNavigationView.layoutParams?.height ?: 0)
            if (virtualNavigationViewHeight != 0) {
                emit(virtualNavigationViewHeight)
                return@flow
            }
            /**
             * At this point, virtualNavigationViewHeight is 0, need to wait
             */
            val callbackFlow = callbackFlow {
                findVirtualNavigationView.post {
                    trySend(findVirtualNavigationView.height)
                    close()
                }
                awaitClose()
            }

            callbackFlow.toList().forEach {
                emit(it)
            }
        }

        private fun dependsOnWindowInsets(context: Context, windowInsets: WindowInsetsCompat): Flow<Int> {
            // Ignoring visibility means a hidden navigation bar still reports its full size; only
            // the bottom edge is used.
            val ignoreVisibility = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            Log.i(TAG, "ignoreVisibility=$ignoreVisibility")
            val systemGestures = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
            return flowOf(ignoreVisibility.bottom)
        }

        private fun dependsOnUltimateBarX(): Flow<Int> {
            return flowOf(getNavigationBarHeight())
        }
    }

    private val immersiveType: Int
    /**
     * Target height; for navigation views it is updated before the animation reaches it.
     */
    private var barHeight: Int

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ImmersiveView)
        immersiveType = obtainStyledAttributes.getInteger(R.styleable.ImmersiveView_immersive_type, TYPE_STATUS_BAR)
        obtainStyledAttributes.recycle()
        // Any attribute value other than TYPE_STATUS_BAR takes the cached navigation height, while
        // observing below needs exactly TYPE_NAVIGATION_BAR.
        barHeight = when (immersiveType) {
            TYPE_STATUS_BAR -> {
                context.statusBarHeight
            }
            else -> {
                cacheNavigatorBarHeight.value ?: 0
            }
        }

        // navigatorObserver is declared after this init block but is read only on attach, after
        // construction ends. On attach, the LiveData delivers its current value at once.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (immersiveType == TYPE_NAVIGATION_BAR) {
                    cacheNavigatorBarHeight.observeForever(navigatorObserver)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (immersiveType == TYPE_NAVIGATION_BAR) {
                    cacheNavigatorBarHeight.removeObserver(navigatorObserver)
                }
            }

        })
    }

    /**
     * Created on the first height change; it starts with no values, and setIntValues supplies them
     * before each start.
     */
    private val navigatorAnimator by lazy {
        return@lazy ValueAnimator.ofInt().apply {
            duration = 100
            interpolator = LinearInterpolator()
            addUpdateListener(::onNavigatorAnimatorUpdate)
        }
    }

    /**
     * The same instance must be passed to observeForever and to removeObserver, or the
     * registration would outlive the view.
     */
    private val navigatorObserver = Observer<Int> {
        navigatorObserver(it)
    }

    private fun onNavigatorAnimatorUpdate(anim: ValueAnimator) {
        val animHeight = anim.animatedValue as? Int
        Log.i(TAG, "animHeight=$animHeight")
        animHeight?.let {
            (layoutParams as ViewGroup.LayoutParams).apply {
                this.height = animHeight
                setLayoutParams(this)
            }
        }
    }

    /**
     * Example: barHeight 0 and a new value of 126 animate 0→126 over 100 ms. If a new value of 0
     * arrives while the animation is at 60, it pauses, reads 60, cancels, and animates 60→0, so
     * the height never jumps.
     */
    private fun navigatorObserver(navigatorHeight: Int) {
        val oldHeight = barHeight
        barHeight = navigatorHeight
        val finalOldValue = if (oldHeight == navigatorHeight) {
            null
        } else {
            if (navigatorAnimator.isRunning) {
                navigatorAnimator.pause()
                val animValue = (navigatorAnimator.animatedValue as? Int)?.also {
                    Log.i(TAG, "navigatorObserver(oldHeight:$oldHeight, animValue:$it)")
                } ?: oldHeight
                navigatorAnimator.cancel()
                animValue
            } else {
                oldHeight
            }
        }
        // null means the height did not change, so no animation is started.
        if (finalOldValue == null) {
            Log.i(TAG, "navigatorObserver(oldHeight == navigatorHeight)")
        } else {
            navigatorAnimator.setIntValues(finalOldValue, navigatorHeight)
            Log.i(TAG, "navigatorObserver($finalOldValue, $navigatorHeight)")
            navigatorAnimator.start()
        }
    }

    /**
     * Status-bar views always take barHeight. Navigation views replace negative heights
     * (MATCH_PARENT/WRAP_CONTENT), and 0 inside a ConstraintLayout; other pixel heights set by the
     * animator pass through.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // A null argument is dropped, and super is not called.
        params ?: return
        /**
         *  强制设置 params的 height 是 (barHeight，0).max
         */
        if (immersiveType == TYPE_STATUS_BAR) {
            // The requested height is ignored; a negative barHeight is clamped to 0.
            params.height = maxOf(barHeight, 0)
        } else {
            //小于0： MATCH_PARENT(-1), WRAP_CONTENT(-2)
            if (params.height < 0) {
                // Example: WRAP_CONTENT with barHeight 126 becomes 126.
                params.height = maxOf(barHeight, 0)
                if (params is ConstraintLayout.LayoutParams &&
                    barHeight == 0) {
                    // In a ConstraintLayout, 0 would mean match-constraint, so 1 px is used
                    // instead.
                    params.height = 1
                }
            } else if (params.height == 0 && params is ConstraintLayout.LayoutParams) {
                // A height of 0 here would mean match-constraint, so 1 px stands in for it.
                params.height = 1
            }
        }
        super.setLayoutParams(params)
    }
}
