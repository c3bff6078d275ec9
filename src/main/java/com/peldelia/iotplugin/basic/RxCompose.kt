/*
 * Supplies reusable RxJava transformers, applied with compose(), that move upstream work to a
 * background scheduler and deliver results on the Android main thread.
 */
package com.peldelia.iotplugin.basic

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 内置默认RxJava 转换器
 */
class RxCompose {

    companion object {
        /**
         * RxJava Flowable IO Schedulers,Main Threads
         */
        fun <T> flowTransformer(): FlowableTransformer<T, T> {
            // subscribeOn picks the io pool, where the upstream subscription and emission start;
            // observeOn then hands each item, error and completion to the main thread, so
            // downstream code can touch views.
            return FlowableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * RxJava Flowable computation,Main Threads
         */
        fun <T> flowTransformerComputation(): FlowableTransformer<T, T> {
            // The computation variants use the scheduler meant for CPU-bound work instead of the
            // io pool; otherwise they behave the same.
            return FlowableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * RxJava Observable IO Schedulers,Main Threads
         */
        fun <T> observableTransformer(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * RxJava Observable computation,Main Threads
         */
        fun <T> observableTransformerComputation(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

}
