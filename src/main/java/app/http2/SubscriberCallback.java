package app.http2;

/**
 * Callbacks used by ProgressSubscriber; onStart is delivered on the main thread through
 * StartHandler.
 */
public interface SubscriberCallback {
    void onStart();
    void onNext(Object t);
    void onError(String msg,Throwable e);
}
