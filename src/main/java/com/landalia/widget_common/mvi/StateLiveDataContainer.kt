/*
 * Holds the data state and the UI state in two MutableLiveData, each seeded with its constructor
 * value. Reads return the LiveData's current value. Every observe method hands off to the
 * file-level observe helpers and passes a null owner for the forever variants. The setters apply
 * block to the current value on the main thread. They run it at once when already on the main
 * thread, and otherwise launch it on a scope shared by all containers, so the LiveData values are
 * only written from the main thread.
 */
package com.landalia.widget_common.mvi

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 状态容器管理类，结合LiveData
 */
internal class StateLiveDataContainer<DataState, UIState>(
    dataState: DataState,
    uiState: UIState
) : IStateContainer<DataState, UIState> {

    /**
     * A single scope for every container, created lazily on the first update made off the main
     * thread; its SupervisorJob keeps one failed child from cancelling the scope or its other
     * children.
     */
    companion object {
        private val scope by lazy {
            CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    /**
     * Seeded at construction, so an observer receives this initial value once it becomes active,
     * even before any set call.
     */
    private val _dataState = MutableLiveData(dataState)
    private val _uiState = MutableLiveData(uiState)

    /**
     * 当前状态
     */
    override val dataState: DataState?
        get() = _dataState.value

    override val uiState: UIState?
        get() = _uiState.value

    /**
     * 监听DataState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun observeData(owner: LifecycleOwner, block: (DataState) -> Unit) {
        observe(owner, _dataState, block)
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

        // Each call builds its own mapped, de-duplicated LiveData, so block fires only when the
        // result of watch changes, not on every set.
        observe(owner, _dataState, watch, block)
    }

    /**
     * 监听DataState，注意内存泄漏，谨慎使用
     */
    override fun observeDataForever(block: (DataState) -> Unit) {
        // The null owner selects observeForever in the helper, so block runs on every change
        // whatever any lifecycle is doing.
        observe(null, _dataState, block)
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

        observe(null, _dataState, watch, block)
    }

    /**
     * 监听UIState状态回调
     * @param block 监听回调，建议不要直接持有Activity或者Fragment，可能会导致内存泄漏
     */
    override fun observeUI(owner: LifecycleOwner, block: (UIState) -> Unit) {
        observe(owner, _uiState, block)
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
        observe(owner, _uiState, watch, block)
    }

    /**
     * 监听UIState，注意内存泄漏，谨慎使用
     */
    override fun observeUIForever(block: (UIState) -> Unit) {
        observe(null, _uiState, block)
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
        observe(null, _uiState, watch, block)
    }

    /**
     * 设置DataState
     */
    override fun setDataState(block: (DataState) -> DataState) {
        //这里切换到主线程中进行操作，防止多线程设置DataState并发问题
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Runs block synchronously, so dataState returns the new value as soon as this
            // returns; a null current value skips block and the value stays null.
            _dataState.value = dataState?.let { block(it) }
        } else {
            // The current value is read when the coroutine runs on the main thread, not at the
            // time of this call, so block works on the state as it is then.
            scope.launch(Dispatchers.Main) {
                _dataState.value = dataState?.let { block(it) }
            }
        }

    }

    /**
     * 设置UIState
     */
    override fun setUIState(block: (UIState) -> UIState) {
        //这里切换到主线程中进行操作，防止多线程设置UIState并发问题
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Same rule as setDataState: main-thread calls update at once, and calls from other
            // threads are posted to the main thread through scope.
            _uiState.value = uiState?.let { block(it) }
        } else {
            scope.launch(Dispatchers.Main) {
                _uiState.value = uiState?.let { block(it) }
            }
        }
    }

}
