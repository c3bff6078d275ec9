/*
 * Lets an implementer expose the whole state-container API by supplying one property, container.
 * Every other member here is a default that forwards its call unchanged to that object, so reads,
 * updates and observer registration all reach the same store. The getters and forwarders read
 * container again on each call and cache nothing. An implementer should therefore return the same
 * instance every time, which a Lazy delegate gives; otherwise a set and an observe could reach
 * different stores.
 */
package com.landalia.widget_common.mvi

import androidx.lifecycle.LifecycleOwner

/**
 * 状态容器管理类，结合LiveData
 */
interface IMVIStateContainer<DataState, UIState> : IStateContainer<DataState, UIState> {

    /**
     * The only member an implementer must provide; each default below reads it afresh on every
     * call.
     */
    val container: IStateContainer<DataState, UIState>

    /**
     * 当前状态
     */
    override val dataState: DataState? get() = container.dataState
    /**
     * Read through on each access, so it gives the container's current value, or null when the
     * container holds null.
     */
    override val uiState: UIState? get() = container.uiState

    /**
     * 设置DataState
     */
    override fun setDataState(block: (DataState) -> DataState) {
        // The container decides whether block runs now or later, so callers should not assume the
        // new state is readable as soon as this returns.
        container.setDataState(block)
    }

    /**
     * 设置UIState
     */
    override fun setUIState(block: (UIState) -> UIState) {
        container.setUIState(block)
    }

    /**
     * 监听DataState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun observeData(owner: LifecycleOwner, block: (DataState) -> Unit) {
        container.observeData(owner, block)
    }

    /**
     * 监听部分DataState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听DataState的某个字段的变化，不要依赖于dataState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun <PropertyType : Any> observeData(
        owner: LifecycleOwner,
        watch: (DataState) -> PropertyType,
        block: (PropertyType) -> Unit
    ) {
        // Passes watch on unchanged, so any filtering on the watched value happens inside the
        // container.
        container.observeData(owner, watch, block)
    }

    /**
     * 监听DataState，注意内存泄漏，谨慎使用
     */
    override fun observeDataForever(block: (DataState) -> Unit) {
        // Takes no owner, so nothing here ties the callback's lifetime to a screen or unregisters
        // it.
        container.observeDataForever(block)
    }

    /**
     * 监听部分DataState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听DataState的某个字段的变化，不要依赖于dataState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun <PropertyType : Any> observeDataForever(
        watch: (DataState) -> PropertyType,
        block: (PropertyType) -> Unit
    ) {
        container.observeDataForever(watch, block)
    }

    /**
     * 监听UIState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun observeUI(owner: LifecycleOwner, block: (UIState) -> Unit) {
        container.observeUI(owner, block)
    }

    /**
     * 监听部分UIState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听UIState的某个字段的变化，不要依赖于UIState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun <PropertyType : Any> observeUI(
        owner: LifecycleOwner,
        watch: (UIState) -> PropertyType,
        block: (PropertyType) -> Unit
    ) {
        container.observeUI(owner, watch, block)
    }

    /**
     * 监听UIState，注意内存泄漏，谨慎使用
     */
    override fun observeUIForever(block: (UIState) -> Unit) {
        container.observeUIForever(block)
    }

    /**
     * 监听部分UIState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听UIState的某个字段的变化，不要依赖于UIState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun <PropertyType : Any> observeUIForever(
        watch: (UIState) -> PropertyType,
        block: (PropertyType) -> Unit
    ) {
        container.observeUIForever(watch, block)
    }

}
