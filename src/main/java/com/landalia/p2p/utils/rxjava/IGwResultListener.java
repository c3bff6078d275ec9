package com.landalia.p2p.utils.rxjava;

/**
 * Callbacks for one request; the return of onNext decides whether further results are awaited.
 */
public interface IGwResultListener<T> {
    /**
     * 有结果时触发
     * @param receiveData 接收到的数据
     * @return true 结束该请求，false 继续等待接收
     */
    boolean onNext(T receiveData);

    /**
     * 请求失败时触发
     */
    default void onError(int errorCode, String errorMsg) {}

    /**
     * 开始请求前触发
     */
    default void onStart() {}

    /**
     * 请求结束时触发
     */
    default void onComplete() {}
}
