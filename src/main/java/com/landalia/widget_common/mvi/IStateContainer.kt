package com.landalia.widget_common.mvi

import androidx.lifecycle.LifecycleOwner

/**
 * 状态容器管理类，结合LiveData
 */
interface IStateContainer<DataState, UIState> {

    /**
     * 当前状态
     */
    val dataState: DataState?
    val uiState: UIState?

    /**
     * 监听DataState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun observeData(owner: LifecycleOwner, block: (DataState) -> Unit)

    /**
     * 监听部分DataState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听DataState的某个字段的变化，不要依赖于dataState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun <PropertyType : Any> observeData(
        owner: LifecycleOwner,
        watch: (DataState) -> PropertyType,
        block: (PropertyType) -> Unit
    )

    /**
     * 监听DataState，注意内存泄漏，谨慎使用
     */
    fun observeDataForever(block: (DataState) -> Unit)

    /**
     * 监听部分DataState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听DataState的某个字段的变化，不要依赖于dataState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun <PropertyType : Any> observeDataForever(
        watch: (DataState) -> PropertyType,
        block: (PropertyType) -> Unit
    )

    /**
     * 监听UIState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun observeUI(owner: LifecycleOwner, block: (UIState) -> Unit)

    /**
     * 监听部分UIState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听UIState的某个字段的变化，不要依赖于UIState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun <PropertyType : Any> observeUI(
        owner: LifecycleOwner,
        watch: (UIState) -> PropertyType,
        block: (PropertyType) -> Unit
    )

    /**
     * 监听UIState，注意内存泄漏，谨慎使用
     */
    fun observeUIForever(block: (UIState) -> Unit)

    /**
     * 监听部分UIState状态，避免不需要的生命周期内的非必要刷新
     * @param watch 监听UIState的某个字段的变化，不要依赖于UIState本体的hashcode
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    fun <PropertyType : Any> observeUIForever(
        watch: (UIState) -> PropertyType,
        block: (PropertyType) -> Unit
    )

    /**
     * 设置DataState
     */
    fun setDataState(block: (DataState) -> DataState)

    /**
     * 设置UIState
     */
    fun setUIState(block: (UIState) -> UIState)

}
