/*
 * Callbacks for a request's start, each of its results, and coded errors.
 */
package app.http2;

public interface SubscriberCallback<T> {
    void onStart();
    void onNext(T t);
    void onError(String errorCode,Throwable e);
}
