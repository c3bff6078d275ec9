package com.orhanobut.logger;

import android.os.Handler;

/**
 * Stand-in for the customised disk strategy of the plugin's logger fork (not served), which adds
 * CreateFileMode to the served logger's DiskLogStrategy; it keeps the served class's members.
 */
public class DiskLogStrategy implements LogStrategy {

    public enum CreateFileMode {
        ASCENDING,
        DESCENDING
    }

    private final Handler handler;

    public DiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, String tag, String message) {
        handler.sendMessage(handler.obtainMessage(level, message));
    }
}
