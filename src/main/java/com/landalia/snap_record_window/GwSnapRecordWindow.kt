/*
 * Manages one floating record window per activity through GmFloat, keyed by a fixed prefix plus
 * the activity's localClassName. showWindow either rebinds and reshows an existing window for that
 * key or builds a new one. It stores the window's Lottie, size label and shadow views in shared
 * static fields, then starts a coroutine that hides the window after about 2 seconds unless a
 * touch is in progress. boundTag records which window those fields belong to, so hideWindow and
 * the destroy observer clear them only for their own window. startLottieAnimation and startRedDot
 * act on whichever window was bound last.
 */
package com.landalia.snap_record_window

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.widget_common.float_window.GmFloat
import com.fenrano.widget_gw_business.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GwSnapRecordWindow {
    /**
     * Auto-hide jobs keyed by window tag; a new showWindow for the same tag cancels and replaces
     * the old job.
     */
    private val jobs = HashMap<String, Job>()
    private const val TAG_RECORD_SNAP = "tag_record_snap"

    @SuppressLint("StaticFieldLeak")
    private var mLottieAnimationView: LottieAnimationView? = null

    @SuppressLint("StaticFieldLeak")
    private var mTextView: AppCompatTextView? = null

    @SuppressLint("StaticFieldLeak")
    private var mShadowView: AppCompatTextView? = null
    /**
     * Tag of the window whose views the static fields currently hold; hiding another activity's
     * window leaves those fields untouched because the tag will not match.
     */
    private var boundTag: String? = null
    private fun cancelJob(tag: String) {
        jobs.remove(tag)?.cancel()
    }

    private fun createLottieAnimationView(view: View) {
        // findViewById may return null, which clears the field and skips the listener; if the
        // Lottie animation fails to load, the view falls back to a static icon.
        val lottieView = view.findViewById<LottieAnimationView>(R.id.iv_album)
        mLottieAnimationView = lottieView
        lottieView?.setFailureListener {
            lottieView.setImageResource(com.landalia.res_shared.R.drawable.icon_common_snap_record)
        }
    }

    private fun hideWindow(activity: Activity) {
        if (boundTag == TAG_RECORD_SNAP + activity.localClassName) {
            mLottieAnimationView?.pauseAnimation()
            mLottieAnimationView = null
            mTextView = null
            mShadowView = null
        }
        // The window is hidden by tag whether or not the references were cleared.
        GmFloat.hide(TAG_RECORD_SNAP + activity.localClassName)
    }

    private fun updateSnapRecordParams(activity: Activity) {
        // Repositions only when GmFloat has params for this tag: x is the screen width minus the
        // window width, pinning the window to the right edge, and y is the screen height minus
        // dip2px(240), the same offset used when the window is created.
        val params = GmFloat.getWinParams(TAG_RECORD_SNAP + activity.localClassName)
        params?.let {
            GmFloat.updateFloat(
                TAG_RECORD_SNAP + activity.localClassName,
                DensityUtil.getScreenWidth2(AppEnv.APP) - it.width,
                DensityUtil.getScreenHeight2(AppEnv.APP) - DensityUtil.dip2px(
                    AppEnv.APP, 240
                )
            )
        }
    }


    /**
     * Both location methods compute an [x, y] pair from the current screen size at call time; this
     * one is inset by 28 and 280, and getWindowLocation by 25 and 200, each passed through dip2px.
     */
    fun getSDCardWindowLocation(): IntArray {
        return intArrayOf(
            DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 28),
            DensityUtil.getScreenHeight2(AppEnv.APP) - DensityUtil.dip2px(
                AppEnv.APP, 280
            )
        )
    }

    fun getWindowLocation(): IntArray {
        return intArrayOf(
            DensityUtil.getScreenWidth2(AppEnv.APP) - DensityUtil.dip2px(AppEnv.APP, 25),
            DensityUtil.getScreenHeight2(AppEnv.APP) - DensityUtil.dip2px(
                AppEnv.APP, 200
            )
        )
    }

    /**
     * A single flag shared by all windows; it is true while a finger is down on a reused window,
     * and the auto-hide job checks it.
     */
    private var isAction = false

    @SuppressLint("ClickableViewAccessibility")
    fun showWindow(
        activity: Activity,
        owner: LifecycleOwner,
        fileSize: Int,
        hideDownloadSize: Boolean = true,
        clickListener: (() -> Unit)? = null
    ) {
        // Stops this window's previous auto-hide timer so it cannot hide the window being shown now.
        cancelJob(TAG_RECORD_SNAP + activity.localClassName)
        // From here on, the static view fields, startRedDot and startLottieAnimation refer to this
        // activity's window.
        boundTag = TAG_RECORD_SNAP + activity.localClassName
        val view = GmFloat.getFloatView(TAG_RECORD_SNAP + activity.localClassName)
        // Reuse path: a window already exists for this activity, so it is rebound and shown again
        // rather than created.
        if (view != null) {
            // A press shows the shadow, a release invokes the click listener and hides the window,
            // and a cancel only removes the shadow; MOVE is consumed so the gesture is not passed
            // on.
            view.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isAction = true
                        mShadowView?.visibility = View.VISIBLE
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        isAction = false
                        mShadowView?.visibility = View.GONE
                        clickListener?.invoke()
                        hideWindow(activity)
                        true
                    }

                    MotionEvent.ACTION_MOVE -> true

                    MotionEvent.ACTION_CANCEL -> {
                        isAction = false
                        mShadowView?.visibility = View.GONE
                        true
                    }

                    else -> false
                }
            }
            createLottieAnimationView(view)
            mShadowView = view.findViewById(R.id.view_shadow)
            mTextView = view.findViewById(R.id.tv_size)
            // The size label always receives fileSize but is visible only when hideDownloadSize is
            // false; startRedDot may reveal it later.
            mTextView?.text = "$fileSize"
            mTextView?.visibility = if (hideDownloadSize) View.GONE else View.VISIBLE
            updateSnapRecordParams(activity)
            GmFloat.show(TAG_RECORD_SNAP + activity.localClassName)
        } else {
            // Creation path: the window is built from layout_snap_record_window at dip2px(77) by
            // dip2px(80), anchored to the end edge at the same vertical offset
            // updateSnapRecordParams uses, with dragging turned off.
            GmFloat.with(activity).setTag(TAG_RECORD_SNAP + activity.localClassName)
                .setLayout(R.layout.layout_snap_record_window,
                    DensityUtil.dip2px(AppEnv.APP, 77),
                    DensityUtil.dip2px(AppEnv.APP, 80)
                ) { floatView ->
                    mShadowView = floatView.findViewById(R.id.view_shadow)
                    mTextView = floatView.findViewById(R.id.tv_size)
                    mTextView?.visibility =
                        if (hideDownloadSize) View.GONE else View.VISIBLE
                    createLottieAnimationView(floatView)
                    // Only a plain click listener is set on first creation, so the press shadow
                    // and hide-on-release of the reuse path apply from the next showWindow for
                    // this activity.
                    floatView.setOnClickListener {
                        clickListener?.invoke()
                    }
                    floatView.findViewById<AppCompatTextView>(R.id.tv_size).text = "$fileSize"
                }
                .setGravity(
                    Gravity.END,
                    0,
                    DensityUtil.getScreenHeight2(AppEnv.APP) - DensityUtil.dip2px(
                        AppEnv.APP, 240
                    )
                )
                .setDragEnable(false)
                .show()

            // Registered only when the window is first created. On destroy the window is dismissed
            // and the static view references are dropped if they belong to it.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    if (boundTag == TAG_RECORD_SNAP + activity.localClassName) {
                        mLottieAnimationView?.pauseAnimation()
                        mLottieAnimationView = null
                        mTextView = null
                        mShadowView = null
                    }
                    GmFloat.dismiss(TAG_RECORD_SNAP + activity.localClassName)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }
            })
        }
        // Hide the window after 2 seconds unless the user is touching it
        jobs[TAG_RECORD_SNAP + activity.localClassName] = MainScope().launch(Dispatchers.IO) {
            // Polls every 250 ms, checking eight times over 2000 ms; if a touch is in progress at
            // any check, the job ends and the window is not hidden by the timer.
            var time = 0L
            while (time < 2000) {
                if (isAction) return@launch
                delay(250)
                time += 250
            }
            // Hiding touches views, so it is posted to the main dispatcher, and isAction is
            // checked again there to cover a touch that began during the last delay.
            launch(Dispatchers.Main) {
                if (isAction.not()) hideWindow(activity)
            }
        }
    }

    fun startLottieAnimation() {
        // Acts on the most recently bound window and does nothing once the references have been
        // cleared.
        mLottieAnimationView?.playAnimation()
    }

    fun startRedDot() {
        // Reveals the size label of the most recently bound window even when showWindow hid it;
        // SnapAnimView calls this when a Bezier run ends.
        mTextView?.visibility = View.VISIBLE
    }
}
