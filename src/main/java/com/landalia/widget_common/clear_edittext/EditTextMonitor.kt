/*
 * Watches the registered EditTexts and calls the single shared OnEditTextMonitor once a field has
 * gone 500 ms without a text change, on the main thread. Because this is a singleton, the field
 * list and callback are shared by every caller. The usual order is setEditTexts,
 * setEditTextListener, then startMonitor, with stopMonitor or clear to detach. Each monitored
 * field keeps its OnInputListener in its view tag, which is how stopMonitor finds the watcher
 * again later.
 */
package com.landalia.widget_common.clear_edittext

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.annotation.NonNull

import java.lang.ref.WeakReference

object EditTextMonitor {
    /**
     * 消息标志位 注意全局唯一性
     */
    private const val MSG_TAG = 0x520

    /**
     * 消息发送延迟时间
     */
    private const val WAIT_TIME = 500L

    /**
     * 输入框数据
     */
    private val mEditTexts = ArrayList<EditText>()

    /**
     * 事件
     */
    private var mOnEditTextMonitor: OnEditTextMonitor? = null

    /**
     * 输入监听器
     */
    class OnInputListener(editText: EditText) : TextWatcher {

        /**
         * 输入触发器
         */
        private val mInputHandler = InputHandler(Looper.getMainLooper(), editText)

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * Each change cancels any pending message and schedules a new one, so the callback fires
         * only after typing pauses. For example, edits at 0, 200 and 400 ms produce a single
         * callback at 900 ms.
         */
        override fun afterTextChanged(s: Editable) {
            //内容发生变化，发送延时消息
            if (mInputHandler.hasMessages(MSG_TAG)) {
                //存在同名消息，先移除
                mInputHandler.removeMessages(MSG_TAG)
            }
            val message = Message()
            message.what = MSG_TAG
            mInputHandler.sendMessageDelayed(message, WAIT_TIME)
        }

        /**
         * Drops any pending message so no callback arrives after the watcher has been removed.
         */
        fun onDestroy() {
            mInputHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Runs on the main looper. The field is held weakly, so a pending message does not keep the
     * EditText alive.
     */
    class InputHandler(@NonNull looper: Looper, editText: EditText) :
        Handler(looper) {

        /**
         * 输入框
         */
        private val mEditText: WeakReference<EditText> = WeakReference(editText)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The callback is read when the message is delivered, not when it was sent. If the
            // field has been collected or no callback is set, the message is dropped.
            mEditText.get()?.let { mOnEditTextMonitor?.monitor(it) }
        }
    }


    /**
     * 是否设置了输入框
     * @return 是否
     */
    private val isSetEditText: Boolean
        get() = mEditTexts.size > 0


    /**
     * 清除管理数据操作事件
     */
    fun clear() {
        // Listeners are detached first, while the list still holds the fields; clearing the list
        // first would leave the watchers attached.
        stopMonitor()
        mEditTexts.clear()
        mOnEditTextMonitor = null
    }

    /**
     * 设置输入框输入监听操作事件
     * @param onEditTextMonitor
     */
    fun setEditTextListener(onEditTextMonitor: OnEditTextMonitor) {
        mOnEditTextMonitor = onEditTextMonitor
    }

    /**
     * 设置输入框
     * @param edits
     */
    fun setEditTexts(vararg edits: EditText) {
        // The list is filled only while it is empty, so a second call is ignored until clear()
        // runs.
        if (!isSetEditText) {
            mEditTexts.addAll(edits)
        }
    }


    /**
     * 开始监控输入状态
     */
    fun startMonitor() {
        mEditTexts.forEach {
            // Fields that already carry an OnInputListener tag are skipped, so calling this again
            // adds no duplicate watcher. Any tag of another type is overwritten.
            if (it.tag == null || it.tag !is OnInputListener) {
                val listener = OnInputListener(it)
                it.addTextChangedListener(listener)
                it.tag = listener
            }
        }
    }

    /**
     * 关闭监控输入状态
     */
    fun stopMonitor() {
        mEditTexts.forEach {
            // Clearing the tag lets a later startMonitor attach a fresh listener.
            if (it.tag != null && it.tag is OnInputListener) {
                val listener: OnInputListener = it.tag as OnInputListener
                it.removeTextChangedListener(listener)
                listener.onDestroy()
                it.tag = null
            }
        }
    }

    /**
     * 输入框输入监听操作事件
     *
     */
    interface OnEditTextMonitor {

        /**
         * 监听
         *
         * @param editText 输入框
         */
        fun monitor(editText: EditText)

    }
}
