/*
 * A spacer View whose height follows either the status bar or the navigation bar, chosen by a
 * styleable integer attribute. Navigation-bar spacers share one process-wide LiveData height.
 * applyWindowInsets reads the bottom navigation inset from a content FrameLayout and feeds it to
 * updateNavigatorBarHeight. Each attached navigation spacer observes that height and animates its
 * layout height to the new value over 100 ms. Every height assignment goes through the
 * setLayoutParams override, so the bar height replaces wrap or match values and never becomes 0
 * inside a ConstraintLayout.
 */
package com.landalia.widget_common.immersive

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
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.widget_common.R
import com.zackratos.ultimatebarx.ultimatebarx.getNavigationBarHeight
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 在外层布局的最后添加一个 PrinodexImmersiveView，即可实现适配沉浸式布局空格子。
 *
 * NavigationBar 适配在子类布局 setContentView 之后调用 [applyWindowInsets]。
 */
class PrinodexImmersiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PrinodexImmersiveView"

        /**
         * 状态栏沉浸式模式（默认）
         */
        const val TYPE_STATUS_BAR = 0x01

        /**
         * 管理虚拟按键空格子沉浸式模式
         */
        const val TYPE_NAVIGATION_BAR = 0x02

        /**
         * 缓存的导航栏高度，所有 TYPE_NAVIGATION_BAR 类型的视图共享。
         */
        private val _cacheNavigatorBarHeight: MutableLiveData<Int> =
            MutableLiveData<Int>(0)

        /**
         * Last height handed to postValue. It starts at 0 to match the LiveData's initial value,
         * so a first request of 0 posts nothing.
         */
        @Volatile
        private var requestedNavigatorBarHeight = 0

        /**
         * Returns the value already dispatched, which can lag behind requestedNavigatorBarHeight
         * while a post is pending, or 0 if unset.
         */
        val cacheNavigatorBarHeight: Int
            get() {
                return _cacheNavigatorBarHeight.value ?: 0
            }

        /**
         * 更新缓存的导航栏高度，数值变化时才通知观察者。
         */
        @JvmStatic
        fun updateNavigatorBarHeight(newHeight: Int) {
            RaltaraLogUtils.i(TAG, "updateNavigatorBarHeight($newHeight)")
            // postValue is asynchronous, so the last requested height is compared, not the value,
            // which can lag behind a pending post. Observers receive the new height later on the
            // main thread.
            if (newHeight != requestedNavigatorBarHeight) {
                requestedNavigatorBarHeight = newHeight
                _cacheNavigatorBarHeight.postValue(newHeight)
            }
        }

        /**
         * 若需要自定义布局时，在 [content] 子类布局 setContentView 之后调用，
         * 以此实现 NavigationBar 兼容 edge to edge 沉浸式适配。
         */
        @JvmStatic
        fun applyWindowInsets(content: FrameLayout, lifecycleOwner: LifecycleOwner) {
            // Replaces any earlier listener on content. Each insets dispatch launches a new
            // coroutine that collects a single-value flow.
            ViewCompat.setOnApplyWindowInsetsListener(content) { _, windowInsets ->
                val scope = dependsOnWindowInsets(
                    content.context,
                    windowInsets
                )
                lifecycleOwner.lifecycleScope.launch {
                    scope.collect {
                        // Only an Activity owner stores the height and removes the listener. For
                        // other owners the value is collected and dropped, and the listener keeps
                        // receiving insets.
                        if (lifecycleOwner is Activity) {
                            // 只有竖屏时才更新缓存的 NavigatorBar 高度。
                            if (lifecycleOwner.resources.displayMetrics.widthPixels <= lifecycleOwner.resources.displayMetrics.heightPixels) {
                                updateNavigatorBarHeight(it)
                            }
                            // 观察到数值后取消订阅。
                            ViewCompat.setOnApplyWindowInsetsListener(content, null)
                        }
                    }
                }
                // Clears padding and returns consumed insets, so no inset padding lands on content
                // and dispatch stops before its children; spacer views carry the height instead.
                content.setPadding(0, 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }

        /**
         * Ignoring visibility means a hidden navigation bar still reports its size. Bottom insets
         * of 126 px emit 126.
         */
        private fun dependsOnWindowInsets(
            context: Context,
            windowInsets: WindowInsetsCompat
        ): Flow<Int> {
            val paddingInsets =
                windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            Log.i("PrinodexImmersiveView", "ignoreVisibility=$paddingInsets")
            windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
            return flowOf(paddingInsets.bottom)
        }

        /**
         * Emits 0 when content has two or fewer children. Otherwise it scans children from last to
         * first for a FrameLayout child whose gravity includes BOTTOM.
         */
        private fun dependsOnView(content: FrameLayout): Flow<Int> {
            return flow {
                val firstAttachView = content.children.toList().run {
                    if (size <= 2) {
                        emit(0)
                        return@flow
                    }
                    var result: View? = null
                    // 从后往前查找第一个底部对齐的子视图。
                    val iterator = listIterator(size)
                    while (iterator.hasPrevious()) {
                        val view = iterator.previous()
                        val layoutParams =
                            (view.layoutParams as? FrameLayout.LayoutParams) ?: continue
                        // This is a mask test, so BOTTOM combined with horizontal flags, such as
                        // BOTTOM|END, still matches, while CENTER_VERTICAL alone does not.
                        if (layoutParams.gravity and Gravity.BOTTOM != Gravity.BOTTOM) {
                            continue
                        }
                        result = view
                        break
                    }
                    result ?: run {
                        emit(0)
                        return@flow
                    }
                }

                firstAttachView.run {
                    // Measured height 0 with WRAP_CONTENT (-2) params gives 0 and falls through to
                    // the post below. Params of 120 px emit 120 at once.
                    val safetyHeight = max(height, layoutParams?.height ?: 0)
                    if (safetyHeight != 0) {
                        emit(safetyHeight)
                        return@flow
                    }
                    // Reads the height when the posted runnable runs, then closes the channel.
                    // toList suspends until that close, so exactly one value is re-emitted.
                    callbackFlow {
                        this@run.post {
                            trySend(this@run.height)
                            close()
                        }
                        awaitClose { }
                    }.toList().forEach {
                        emit(it)
                    }
                }
            }
        }

        /**
         * 通过 UltimateBarX 获取导航栏高度。
         */
        private fun dependsOnUltimateBarX(): Flow<Int> {
            // Delegates to the UltimateBarX helper imported above; the deprecation warning is
            // suppressed.
            @Suppress("DEPRECATION")
            return flowOf(getNavigationBarHeight())
        }

        /**
         * The identifier check only tests that the framework defines the config_showNavigationBar
         * resource; its boolean value is not read. When the resource exists, the height is the
         * framework navigation_bar_height dimension in pixels.
         */
        private fun dependsOnSelf(context: Context): Flow<Int> {
            val result =
                if (context.resources.getIdentifier("config_showNavigationBar", "bool", "android") > 0) {
                    val resourceId: Int =
                        context.resources.getIdentifier(
                            "navigation_bar_height",
                            "dimen",
                            "android"
                        )
                    context.resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            return flowOf(result)
        }
    }

    /**
     * Any value other than TYPE_STATUS_BAR takes the navigation branches in init and
     * setLayoutParams. Only exactly TYPE_NAVIGATION_BAR subscribes to height changes.
     */
    private val immersiveType: Int
    /**
     * Target height in pixels. It is set once here, and afterwards only navigatorObserver changes
     * it.
     */
    private var barHeight = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PrinodexImmersiveView)
        immersiveType =
            ta.getInteger(R.styleable.PrinodexImmersiveView_immersive_type_prinodex, TYPE_STATUS_BAR)
        ta.recycle()
        barHeight = if (immersiveType == TYPE_STATUS_BAR) {
            context.getStatusBarHeight()
        } else {
            // 后续管理高度变化时，只需要更新 _cacheNavigatorBarHeight 即可。
            _cacheNavigatorBarHeight.value ?: 0
        }

        // Tying observeForever to attach state keeps the static LiveData from holding a detached
        // view. On re-attach, LiveData sends the current value at once, and the observer ignores
        // it if unchanged.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (immersiveType == TYPE_NAVIGATION_BAR) {
                    _cacheNavigatorBarHeight.observeForever(navigatorObserver)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (immersiveType == TYPE_NAVIGATION_BAR) {
                    _cacheNavigatorBarHeight.removeObserver(navigatorObserver)
                }
            }
        })
    }

    /**
     * Created on first use with no values; setIntValues in the observer supplies the range before
     * each start.
     */
    private val navigatorAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt().apply {
            duration = 100L
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each frame writes the interpolated height, for example 63 midway through 0 to
                // 126, into the current params.
                val animHeight = animatedValue as? Int
                Log.i(TAG, "animHeight=$animHeight")
                animHeight?.run {
                    val layoutParams = layoutParams.apply {
                        height = animHeight
                    }
                    // Reassigning goes through the overridden setLayoutParams. Frame heights are
                    // never negative, so the navigation branch keeps them, except 0 in a
                    // ConstraintLayout.
                    this@PrinodexImmersiveView.layoutParams = layoutParams
                }
            }
        }
    }

    private val navigatorObserver = Observer<Int> {
        var oldHeight = barHeight
        // Skips the animation when the value delivered on attach equals the height already
        // applied.
        if (oldHeight == it) {
            Log.i(TAG, "navigatorObserver(oldHeight == navigatorHeight)")
            return@Observer
        }
        // _cacheNavigatorBarHeight 比较设置，触发监听方法， barHeight 保存的有值 oldHeight 参数都有值可以动画显示，否则没有动画显示瞬间改变。
        barHeight = it

        // When a change arrives mid-animation, the new run starts from the frame value rather than
        // the old target. If 0 to 126 is paused at 63 and 0 arrives, the view animates 63 to 0
        // with no jump.
        if (navigatorAnimator.isRunning) {
            navigatorAnimator.pause()
            // 启动前判断当前是否正在执行动画，执行则结束动画并获取当前 Value。
            (navigatorAnimator.animatedValue as? Int)?.run {
                Log.i(TAG, "navigatorObserver(oldHeight:$oldHeight, animValue:$this)")
                oldHeight = this
            }
            // Cancelling before setIntValues keeps the stopped animator from applying a final
            // frame over the new range.
            navigatorAnimator.cancel()
        }
        navigatorAnimator.setIntValues(oldHeight, it)
        Log.i(TAG, "navigatorObserver($oldHeight, $it)")
        navigatorAnimator.start()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params are dropped and the view keeps its previous params.
        if (params == null) {
            return
        }
        // 默认状态高度参数设置，传入的任意类型参数都是状态高度
        if (immersiveType == TYPE_STATUS_BAR) {
            // In status-bar mode every incoming height, including MATCH_PARENT or a fixed size, is
            // replaced by barHeight.
            params.height = max(barHeight, 0)
        } else {
            // 提供的参数值为正数情况下，作用于指定高度的业务逻辑不进行初始化默认值
            if (params.height < 0) {
                params.height = max(barHeight, 0)
                /*
                约束布局期望的值[-1，0]，而高度可能默认为 0，解决约束布局锁死问题
                 */
                if (params is ConstraintLayout.LayoutParams && barHeight == 0) {
                    params.height = 1
                }
            } else if (params.height == 0 && params is ConstraintLayout.LayoutParams) {
                // A height of 0 here would mean match-constraint, so 1 px stands in for it.
                params.height = 1
            }
        }
        // The base setLayoutParams stores the adjusted params and requests a layout, so each
        // animator frame resizes the view.
        super.setLayoutParams(params)
    }
}
