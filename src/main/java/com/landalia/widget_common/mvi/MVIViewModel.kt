/*
 * ViewModel base that takes its state API from IMVIStateContainer's forwarding defaults, so
 * subclasses only supply container.
 */
package com.landalia.widget_common.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * ViewModel基类，状态的读取、设置与监听均委托给container
 */
abstract class MVIViewModel<DataState, UIState> : ViewModel(),
    IMVIStateContainer<DataState, UIState> {

    abstract override val container: IStateContainer<DataState, UIState>
}
