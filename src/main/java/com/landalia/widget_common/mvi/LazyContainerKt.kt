/*
 * Public factory that hides the internal LazyContainer; it works as a delegate, as in "val
 * container by lazyContainer(data, ui)".
 */
@file:JvmName("LazyContainerKt")

package com.landalia.widget_common.mvi

import kotlin.Lazy

fun <DataState, UIState> lazyContainer(dataState: DataState,uiState: UIState):Lazy<IStateContainer<DataState, UIState>>{
    return LazyContainer(dataState, uiState)
}
