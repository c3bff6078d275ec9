/*
 * Exposes a GwVideoView's render rectangle as LiveData that is built once per view and cached in a
 * view tag, so later calls return the same instance. Values come from the view's render-rect
 * listener and, when the view's context is a FragmentActivity, from configuration changes, which
 * read getRenderRect again after a delay. The configuration listener follows the view's attach
 * state. Because postValue is used, updates reach observers later on the main thread.
 */
package com.landalia.widget_common.ktx

import android.content.res.Configuration
import android.view.View
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.gw.player.entity.GwRect
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.landalia.widget_common.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "_GWVideoView"

fun GwVideoView.renderRectLiveData(): LiveData<GwRect> {
    // A cached value of any other type fails the safe cast and leads to a new LiveData that
    // replaces the tag.
    return (getTag(R.id.prinodex_gw_video_view_render_rect_ld) as? LiveData<GwRect>) ?: run {
        val mutableLd = MutableLiveData<GwRect>()
        (context as? FragmentActivity)?.let { activity ->
            val configurationChangedListener = Consumer<Configuration> {
                activity.lifecycleScope.launch {
                    // This waits 300 ms after the configuration change before reading the
                    // rectangle; the coroutine is tied to the activity's lifecycle.
                    delay(300)
                    mutableLd.postValue(getRenderRect())
                }
            }
            // Registered only while the view is attached, so a view detached or destroyed while
            // the activity lives on is not kept by it.
            if (isAttachedToWindow) activity.addOnConfigurationChangedListener(configurationChangedListener)
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    activity.addOnConfigurationChangedListener(configurationChangedListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    activity.removeOnConfigurationChangedListener(configurationChangedListener)
                }
            })
        }
        setRenderRectListener(object : IGwVideoView.OnRenderRectListener {
            override fun onRenderRectChange(rect: GwRect?) {
                // Null rectangles are dropped, so this source never posts null.
                if (rect != null) {
                    mutableLd.postValue(rect)
                }
            }
        })
        // The tag is stored only after all listeners are wired, so the next call finds a complete
        // instance.
        setTag(R.id.prinodex_gw_video_view_render_rect_ld, mutableLd)
        return@run mutableLd
    }
}
