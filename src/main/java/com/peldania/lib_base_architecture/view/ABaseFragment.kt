/*
 * Base fragment that logs its lifecycle steps and handles the back key. In onResume it makes the
 * root view focusable and focused, then adds a key listener. When interceptBack returns true, that
 * listener sends back presses to onBackPressed.
 */
package com.peldania.lib_base_architecture.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class ABaseFragment : Fragment() {

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RaltaraLogUtils.i(TAG, "onCreate")
    }

    override fun onStart() {
        super.onStart()
        RaltaraLogUtils.i(TAG, "onStart")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        // Key events reach only the focused view, so the listener works only while the root view
        // holds focus.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                // The listener returns true only for a back key ACTION_DOWN when interceptBack is
                // true. Every other event returns false and goes on to the system.
                return@setOnKeyListener if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (interceptBack()) {
                        onBackPressed()
                        true
                    } else {
                        // 不处理事件，让系统继续处理
                        false
                    }
                } else {
                    // 不处理事件，让系统继续处理
                    false
                }
            } else {
                // 不处理事件，让系统继续处理
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RaltaraLogUtils.i(TAG, "onViewCreated")
    }

    /**
     * 屏蔽事件
     */
    open fun interceptBack(): Boolean = false

    /**
     * 处理返回逻辑
     */
    open fun onBackPressed() {
        //子类可以实现
    }

    open fun setFoldUI() {
        //子类实行
    }
}
