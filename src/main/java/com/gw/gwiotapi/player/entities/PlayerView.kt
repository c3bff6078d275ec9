/*
 * An open FrameLayout that holds an observable video index and an observable pixel-size pair.
 */
package com.gw.gwiotapi.player.entities

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData

open class PlayerView : FrameLayout {
    val videoIndex = MutableLiveData<Int>()
    val pixelSize = MutableLiveData<Pair<Int, Int>>()

    /**
     * Generates the one-argument constructor for Java callers alongside the two-argument form that
     * layout inflation uses.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
