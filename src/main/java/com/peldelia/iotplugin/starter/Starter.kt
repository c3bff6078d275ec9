/*
 * Each subclass says whether it can run (satisfy) and starts the page with the intent it is given
 * (handle). startActivityBg adds the new-task flag, attaches the message and walks the starter
 * list. After each handled starter it waits JUDGE_DELAY, then asks callback.judgeResult. A nonzero
 * result moves on to the next starter, and the last judged result, or -1 when none could run, goes
 * to callback.result.
 */
package com.peldelia.iotplugin.starter

import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.tools.VoipDeviceTools
import java.io.Serializable

/**
 * One way of bringing a page up from the background. startActivityBg tries the starters in turn
 * until the callback judges the page started (0).
 */
abstract class Starter {

    /**
     * start sets this just before handle, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var intent: Intent

    abstract fun satisfy(): Boolean

    abstract fun handle(context: Context)

    companion object {
        private const val TAG = "Starter"
        private const val JUDGE_DELAY = 1000L

        fun startActivityBg(context: Context, intent: Intent, msg: Any?, callback: StarterCallback) {
            RaltaraLogUtils.i(TAG, "startActivityBg ${intent.component?.className} msg $msg")
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The page reads the message it is started for (the call) from its intent.
            if (msg is Serializable) {
                intent.putExtra(VoipDeviceTools.VOIP_DEVICE_INFO, msg)
            }
            // The list holds one starter, so a failed judgement goes straight to callback.result.
            start(context, intent, listOf<Starter>(StarterByApi()).iterator(), callback)
        }

        private fun start(context: Context, intent: Intent, starters: Iterator<Starter>, callback: StarterCallback) {
            while (starters.hasNext()) {
                val starter = starters.next()
                // A starter that does not fit, or one whose handle throws, is skipped without
                // waiting.
                if (!starter.satisfy()) {
                    continue
                }
                starter.intent = intent
                try {
                    starter.handle(context)
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "start ${starter.javaClass.simpleName} error ${e.message}")
                    continue
                }
                // Waits 1000 ms before judging, and resumes the same iterator, so each starter
                // runs at most once.
                BasicCls.getHandler().postDelayed({
                    val result = callback.judgeResult()
                    if (result != 0 && starters.hasNext()) {
                        start(context, intent, starters, callback)
                    } else {
                        callback.result(result)
                    }
                }, JUDGE_DELAY)
                // Returns so that only the delayed judgement reports the result.
                return
            }
            // -1 when no starter is left that could run, including an empty list.
            callback.result(-1)
        }
    }
}
