/*
 * Shows an anchored guide popup and makes any number of them appear one at a time. Each show call
 * queues the popup with its anchor, and one main-thread loop in the companion takes entries in
 * order. The loop runs realShow and stays suspended until dismiss signals the popup's own channel.
 * Only then does the next queued popup appear. The popup also removes itself when its lifecycle
 * owner stops or is destroyed.
 */
package com.peldania.lib_widget.popups

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.peldania.lib_utils.ktx.activity
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_utils.ktx.viewScreenLocation
import com.peldania.lib_widget.databinding.GwJalvovelWidgetLayoutGuidePopupBinding
import com.raltara.loglibs.RaltaraLogUtils
import java.lang.ref.SoftReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 引导提示弹窗，多个弹窗按队列依次显示
 */
@SuppressLint("ClickableViewAccessibility")
class GuidePopup(
    context: Context,
    owner: LifecycleOwner,
    @StringRes private val contentRes: Int
) : PopupWindow(context), DefaultLifecycleObserver {


    /**
     * If the owner has been cleared, the observer is neither added nor removed.
     */
    private val ownerRef = SoftReference(owner)
    /**
     * Capacity 1 lets a dismiss that comes before realShow suspends stay buffered, so receive
     * returns at once. Later trySend calls are dropped.
     */
    private val dismissChannel = Channel<Unit>(1)


    private val binding = GwJalvovelWidgetLayoutGuidePopupBinding.inflate(LayoutInflater.from(context))
    private var onIKnowClick: (() -> Unit)? = null

    init {
        ownerRef.get()?.lifecycle?.addObserver(this)


        setContentView(binding.root)
        // Measuring unconstrained here gives realShow measured sizes before the window has ever
        // been shown.
        val w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        contentView.measure(w, h)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = LayoutParams.WRAP_CONTENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Every touch goes straight to the root view. Returning true consumes it, so it skips the
        // window's default handling.
        setTouchInterceptor { _, event ->
            binding.root.dispatchTouchEvent(event)
            true
        }

        initView(binding)
    }

    private fun initView(binding: GwJalvovelWidgetLayoutGuidePopupBinding) {
        binding.tvContent.setText(contentRes)
        binding.tvIKnow.setSingleClickListener {
            dismiss()
            onIKnowClick?.invoke()
        }
    }


    /**
     * A finishing activity returns at once, without waiting, so the queue moves on.
     */
    suspend fun realShow(anchor: View) {
        val context = anchor.context
        val activity = context.activity
        if (activity != null && activity.isFinishing) return

        RaltaraLogUtils.i(TAG, "show:$context")
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight
        val anchorWidth = anchor.measuredWidth
        val anchorHeight = anchor.measuredHeight
        val ivInstructWidth = binding.ivInstruct.measuredWidth
        RaltaraLogUtils.i(TAG, "anchor:($anchorWidth,$anchorHeight),popup:($popupWidth,$popupHeight)")
        // The second post runs after the popup is laid out on screen, so both screen locations are
        // real. It shifts the content so the arrow's centre lines up with the anchor's centre.
        anchor.post {
            RaltaraLogUtils.i(TAG, "anchor.post")
            super.showAsDropDown(anchor, 0, 0)
            binding.root.post {
                RaltaraLogUtils.i(TAG, "binding.root.post")

                val (rootX, rootY) = binding.ivInstruct.viewScreenLocation
                val (anchorX, anchorY) = anchor.viewScreenLocation
                RaltaraLogUtils.i(TAG, "anchorX $anchorX, anchorY $anchorY")

                // Near the left edge only the arrow moves; otherwise the whole content moves. For
                // example, anchorX 500, rootX 400, anchor width 100 and arrow width 20 give
                // 500-400+50-10 = 140.
                if (anchorX < popupWidth) {
                    //靠左侧
                    binding.ivInstruct.translationX = anchorX - rootX + anchorWidth / 2f - ivInstructWidth / 2f
                } else {
                    //靠右侧
                    binding.root.translationX = anchorX - rootX + anchorWidth / 2f - ivInstructWidth / 2f
                }

            }
        }

        // 挂起直到弹窗关闭
        dismissChannel.receive()
    }


    /**
     * Every dismissal path comes here, including the button and lifecycle callbacks, so the queue
     * always resumes.
     */
    override fun dismiss() {
        ownerRef.get()?.lifecycle?.removeObserver(this)
        dismissChannel.trySend(Unit)
        super.dismiss()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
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

    /**
     * Removing the observer on the first dismiss means a later onDestroy no longer reaches this
     * popup.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (isShowing) {
            dismiss()
        }
    }


    fun setOnIKnowClick(onIKnowClick: () -> Unit) {
        this.onIKnowClick = onIKnowClick
    }

    /**
     * This does not show anything directly. A cleared anchor reference makes the loop skip this
     * entry.
     */
    fun show(anchor: View) {
        popupQueue.trySend(SoftReference(anchor) to this)
    }

    companion object {
        private const val TAG = "GuidePopup"

        private const val limit =
            Int.MAX_VALUE

        /**
         * Being on the main scope, both the loop and realShow run on the UI thread.
         */
        private val scope = MainScope()

        private val popupQueue = Channel<Pair<SoftReference<View>, GuidePopup>>(
            Channel.UNLIMITED//无限队列
        )

        init {
            scope.launch {
                while (true) {
                    // Awaiting realShow keeps at most one popup showing from this queue.
                    val (anchorRef, popup) = popupQueue.receive()
                    val anchor = anchorRef.get()
                    if (anchor != null) {
                        //异步执行并等待弹窗关闭
                        async { popup.realShow(anchor) }.await()
                    }
                }
            }
        }


    }
}
