/*
 * Calls SubscriberCallback.onStart on the handler's looper when a message with what equal to 1
 * arrives; other messages, and a null listener, are ignored.
 */
package app.http2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 实现http请求开始的回调
 */

public class StartHandler extends Handler {
    public SubscriberCallback listener;

    public StartHandler(Looper looper,SubscriberCallback listener) {
        super(looper);
        this.listener=listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if(null!=listener){
                listener.onStart();
            }
        }
    }
}
