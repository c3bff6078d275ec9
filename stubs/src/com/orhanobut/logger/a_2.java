package com.orhanobut.logger;

import android.util.Log;

/**
 * Stand-in for the logger fork's disk format strategy builder (not served): tag, folder, file name,
 * days kept, file mode, file size and file count are taken and the lines go to logcat.
 */
public class a_2 {
    private String tag = "Logger";

    public static a_2 c() {
        return new a_2();
    }

    public a_2 g(String tag) {
        this.tag = tag;
        return this;
    }

    public a_2 e(String folder) {
        return this;
    }

    public a_2 d(String fileName) {
        return this;
    }

    public a_2 f(int days) {
        return this;
    }

    public a_2 b(DiskLogStrategy.CreateFileMode mode) {
        return this;
    }

    public a_2 c(int maxFileSize) {
        return this;
    }

    public a_2 h(int maxFileCount) {
        return this;
    }

    public FormatStrategy a() {
        final String logTag = tag;
        return (priority, onceOnlyTag, message) -> Log.println(priority, logTag, message);
    }
}
