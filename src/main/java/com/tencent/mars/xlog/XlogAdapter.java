/*
 * Routes log calls from the logging library's adapter interface into an Xlog instance. init must
 * run first: it loads the native library, closes any earlier instance, applies the file-size,
 * file-index and cache settings, then opens the appender. log adds the tag prefix and maps
 * one-letter levels to numbers; log, flush and close do nothing while no instance is open.
 */
package com.tencent.mars.xlog;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.raltara.loglibs.RaltaraLogUtils;
import com.raltara.loglibs.LogAdapter;

public class XlogAdapter implements LogAdapter {
    private String mTag = "";
    private Xlog mXlog;

    public XlogAdapter() {
    }

    public void init(RaltaraLogUtils.Initializer initializer) {
        Xlog.loadLibrary();
        // Calling init again closes the earlier appender before a new one is opened.
        if(mXlog != null) {
            mXlog.appenderClose();
            mXlog = null;
        }
        this.mTag = initializer.getTagPrefix();
        mXlog = new Xlog();
        Xlog.setMaxFileSize(0,initializer.getMaxFileSize());
        Xlog.setMaxFileIndex(0,initializer.getMaxFileIndex());
        Xlog.open(initializer.getLogLevel(), 0,initializer.getCacheLogPath(), initializer.getLogPath(),initializer.getLogFilePrefix(), initializer.getEncryptKey(),initializer.getMaxFileIndex(),initializer.getMaxFileSize(),initializer.getCacheDays());
        // Converts days to seconds, so 3 days gives 3 * 1440 * 60 = 259200.
        mXlog.setMaxAliveTime(initializer.getCacheDays() * 1440 * 60L);
        mXlog.setConsoleLogOpen(initializer.isConsoleLogOpen());
    }
    /**
     * Any level character other than e, w, d, i or v is dropped without logging.
     */
    public void log(String TAG, String msg, Throwable throwable,char level) {
        String tMsg;
        // The field is read once into a local, so appenderClose setting it to null partway through
        // cannot cause a null dereference.
        Xlog xlog = mXlog;
        if(xlog == null) return;
        if(throwable!=null) {
            tMsg = msg + " error:" + Log.getStackTraceString(throwable);
        }
        else {
            tMsg = msg;
        }
        // Xlog levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error
        if('e' == level){
            // The final id is always the main thread's, whatever thread calls log.
            xlog.log(4, mTag + TAG, "", "", 0, Process.myPid(), Process.myTid(), Looper.getMainLooper().getThread().getId(),tMsg);
        }else if('w' == level){
            xlog.log(3, mTag + TAG, "", "", 0, Process.myPid(), Process.myTid(), Looper.getMainLooper().getThread().getId(),tMsg);
        }else  if('d' == level){
            xlog.log(1, mTag + TAG, "", "", 0, Process.myPid(), Process.myTid(), Looper.getMainLooper().getThread().getId(),tMsg);
        }
        else if('i' == level){
            xlog.log(2, mTag + TAG, "", "", 0, Process.myPid(), Process.myTid(), Looper.getMainLooper().getThread().getId(),tMsg);
        }
        else if('v' == level){
            xlog.log(0, mTag + TAG, "", "", 0, Process.myPid(), Process.myTid(), Looper.getMainLooper().getThread().getId(),tMsg);
        }
    }

    public void appenderFlush(boolean isSync){
        if(mXlog != null) mXlog.appenderFlush(isSync);
    }

    public void appenderClose(){
        if(mXlog != null) mXlog.appenderClose();
        // After close, log is ignored until init runs again.
        mXlog = null;
    }
    @Override
    public void SensitiveInfo(String info, String key) {

    }
    /**
     * Returns an empty string for any input, as do the two methods below.
     */
    @Override
    public String getPrivateMsg(String s) {
        return "";
    }

    @Override
    public String getIpPrivateMsg(String s) {
        return "";
    }

    @Override
    public String getDomainPrivateMsg(String s) {
        return "";
    }

}
