/*
 * Adapts an RxJava Observer to a SubscriberCallback and disposes the subscription as soon as a
 * result, an error or completion arrives. onSubscribe stores the Disposable that releaseResources
 * later disposes, and sendStartMessage sends onStart to the main thread through StartHandler.
 * Results with any of three listed error codes are dropped. Errors reach the listener as a code
 * plus a throwable, and network failures go to an optional RetryCallback.
 */
package app.http2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.http.HttpMethods;

import com.cydara.entity.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class ProgressSubscriber implements Observer {

    public  SubscriberCallback listener;

    public Disposable disposable;

    public RetryCallback retryCallback;

    public StartHandler startHandler;

    /**
     * 构造器
     *
     * @param listener 请求接口返回监听
     */
    public ProgressSubscriber(SubscriberCallback listener) {
        this.listener = listener;
        // 该handler在主线程中创建，实现http请求开始的回调方法,开始请求前的一些工作可以在这里完成
        startHandler=new StartHandler(Looper.getMainLooper(),listener);

    }


    // 主动关闭http连接
    public void releaseResources(){
        // Disposes only once, so the repeated calls from onNext and onComplete leave a null or
        // already disposed subscription untouched.
        if(null!=disposable ){
            if(!disposable.isDisposed()){
                disposable.dispose();
                Log.e("wxy","is gc");
                System.gc();
            }
        }
    }

    /**
     * 开始调用请求接口之前的操作，在主线程中运行
     */
    public void sendStartMessage(){
        if(null!=startHandler){
            startHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void setRetryCallback(RetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }




    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onComplete() {
        releaseResources();
    }

    @Override
    public void onError(Throwable e) {
        releaseResources();
        try {
            // A message that parses as an integer is passed on as the error code; anything else,
            // including a null message, throws and falls into the catch branch.
            Integer.valueOf(e.getMessage());
            if(null!=listener){
                listener.onError(e.getMessage(),e);
            }
        } catch (Exception e1) {
            // Network failures go to retryCallback when one is set; otherwise the listener is told.
            if (e instanceof SocketException
                    || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                HttpMethods.getInstance().getServiceHub().recordCurrentPath();
                if(null!= retryCallback){
                    try {
                        // If retry itself throws, the listener gets the fixed code together with
                        // the retry's exception instead of the network error.
                        retryCallback.retry();
                    }catch (Exception ex){
                        Log.e("ProgressSubscriber","Throwable:__onRetry"+ex.toString());
                        if(null!=listener){
                            listener.onError("30401003",ex);
                        }
                    }
                } else if(null!=listener){
                    listener.onError("30401003",e);
                }
            } else {
                //错误的处理
                Log.e("ProgressSubscriber","Throwable:"+e.toString());
                HttpMethods.getInstance().getServiceHub().recordCurrentPath();
                if(null!=listener){
                    listener.onError("30401003",e);
                }
            }
        }
    }

    @Override
    public void onNext(Object t) {
        releaseResources();
        // reset runs for every item delivered, before the error-code filter below.
        HttpMethods.getInstance().getServiceHub().reset();
        boolean skip = false;
        if (t instanceof HttpResult) {
            String errorCode = ((HttpResult) t).getError_code();
            // A result carrying one of these codes ends here and never reaches the listener.
            if ("10902012".equals(errorCode)
                    || "10901020".equals(errorCode)
                    || "10903007".equals(errorCode)) {
                skip = true;
            }
        }
        if (skip) {
            return;
        }
        if(null!=listener){
            listener.onNext(t);
        }
    }

    public interface RetryCallback{
        void retry();
    }


}
