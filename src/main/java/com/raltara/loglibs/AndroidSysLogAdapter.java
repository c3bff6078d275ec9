package com.raltara.loglibs;

import android.util.Log;

/**
 * Writes through android.util.Log under the single tag RaltaraLog. The caller's tag becomes a prefix
 * of the message, so tag "Net" with msg "ok" is written as "Net: ok".
 */
public class AndroidSysLogAdapter implements LogAdapter {

    private final static String TAG = "RaltaraLog";

    public AndroidSysLogAdapter() {
    }

    @Override
    public void SensitiveInfo(String tag, String msg) {
        log(tag, msg, null, 'i');
    }

    @Override
    public void log(String tag, String msg, Throwable throwable, char type) {
        // android log
        msg = tag + ": " + msg;
        // Only the types 'e', 'w', 'd' and 'i' are written. Any other type, including 'v', is
        // dropped silently, with or without a throwable.
        if (throwable != null) {
            if ('e' == type) {
                Log.e(TAG, msg, throwable);
            } else if ('w' == type) {
                Log.w(TAG, msg, throwable);
            } else if ('d' == type) {
                Log.d(TAG, msg, throwable);
            } else if ('i' == type) {
                Log.i(TAG, msg, throwable);
            }
        } else {
            if ('e' == type) {
                Log.e(TAG, msg);
            } else if ('w' == type) {
                Log.w(TAG, msg);
            } else if ('d' == type) {
                Log.d(TAG, msg);
            } else if ('i' == type) {
                Log.i(TAG, msg);
            }
        }
    }

    @Override
    public void init(RaltaraLogUtils.Initializer initializer) {
        // 初始化日志适配器
    }

    @Override
    public void appenderFlush(boolean isToServer) {
        // 强制日志刷新
    }

    @Override
    public void appenderClose() {
        // 关闭
    }

    /**
     * Returns input unchanged. The IP and domain variants below do the same.
     */
    @Override
    public String getPrivateMsg(String input) {
        // 返回匹配到的敏感信息
        return input;
    }

    @Override
    public String getIpPrivateMsg(String input) {
        // 返回匹配到IP的敏感信息
        return input;
    }

    @Override
    public String getDomainPrivateMsg(String input) {
        // 返回匹配到域名的敏感信息
        return input;
    }
}
