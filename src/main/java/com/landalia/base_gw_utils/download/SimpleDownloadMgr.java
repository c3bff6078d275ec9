/*
 * Downloads one HTTP URL at a time to `saveDir/fileName` on a new background thread. The shared
 * singleton holds the settings and the busy flag. That thread streams the body into the file and
 * reports progress, completion or failure as messages. A handler bound to the main looper receives
 * those messages and calls the listener, so the listener's callbacks run on the main thread. The
 * `isRunning` flag is set when a download starts and cleared by the handler on finish or any
 * error. A call made while busy is refused through its own listener. Setters return the instance
 * for chaining.
 */
package com.landalia.base_gw_utils.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用于基于 Http 进行文件下载的简单管理器
 */
@Deprecated
public class SimpleDownloadMgr {
    /**
     * Created lazily by `getInstance`.
     */
    private static SimpleDownloadMgr mSimpleDownloadMgr;

    /**
     * Message codes: 1003 to 1005 have no case of their own and reach the handler's default
     * branch.
     */
    private static final int WHAT_DOWNLOAD_PROGRESS = 1001;
    private static final int WHAT_DOWNLOAD_FINISHED = 1002;
    private static final int WHAT_REQ_FAILED = 1003;
    private static final int WHAT_MALFORMED_URL_EXCEPTION = 1004;
    private static final int WHAT_IO_EXCEPTION = 1005;
    private static final int WHAT_TASK_RUNNING = 1006;

    /**
     * Listener of the download now running; a refused call never replaces it.
     */
    private OnFileDownloadListener downloadListener;

    /**
     * 20 × 60000 = 1,200,000 ms, that is 20 minutes, for reads; connecting gets 5000 ms.
     */
    private int readTimeOut = 20 * 60000;// 下载文件超时
    private int connTimeOut = 5000;// 连接超时
    /**
     * 1024 × 50 = 51,200 bytes, the largest amount one read can return.
     */
    private int bufSize = 1024 * 50;// 下载缓冲区大小，每次写入文件后回调一次中间进度
    /**
     * Set true in `dwonload` under the instance lock and set false on the main thread by the
     * handler.
     */
    private boolean isRunning = false;

    /**
     * Bound to the main looper, so listener calls run on the main thread whichever thread posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Hold the last reported total and progress; each progress message overwrites them.
        private long totalSize, curSize;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WHAT_DOWNLOAD_PROGRESS:
                    // The keys must match the ones the download loop writes into the Bundle.
                    Bundle bundle = (Bundle) msg.obj;
                    totalSize = bundle.getLong("contentLength");
                    curSize = bundle.getLong("curProgress");

                    downloadListener.onDownloading(totalSize, curSize);
                    break;

                case WHAT_DOWNLOAD_FINISHED:
                    downloadListener.onFinished();
                    // Cleared after `onFinished`, so `isRunning()` is still true inside that
                    // callback.
                    isRunning = false;
                    break;

                // A call refused while a download runs is told so; the running download keeps the
                // flag and its own listener.
                case WHAT_TASK_RUNNING:
                    ((OnFileDownloadListener) msg.obj).onError(new IOException("download failed"));
                    break;

                // Every other code lands here. It clears the flag and reports a generic
                // IOException without the original cause.
                default:
                    isRunning = false;
                    downloadListener.onError(new IOException("download failed"));
                    break;
            }
        }

    };

    private SimpleDownloadMgr() {
        ;
    }

    public static SimpleDownloadMgr getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (SimpleDownloadMgr.class) {
            if (mSimpleDownloadMgr == null) {
                mSimpleDownloadMgr = new SimpleDownloadMgr();
            }
        }

        return mSimpleDownloadMgr;
    }

    /**
     * 下载文件
     *
     * @param downloadUrl      文件下载链接
     * @param saveDir          文件保存目录
     * @param fileName         文件保存名称
     * @param downloadListener {@link OnFileDownloadListener}
     */
    public synchronized void dwonload(final String downloadUrl, final String saveDir, final String fileName, OnFileDownloadListener downloadListener) {
        // onStart fires before the busy check, so a rejected call still gets onStart; the listener
        // is replaced only when the download starts.
        downloadListener.onStart();

        if (isRunning) {
            // The refused listener travels in `msg.obj`, so the handler does not touch the running
            // one.
            mHandler.obtainMessage(WHAT_TASK_RUNNING, downloadListener).sendToTarget();
            return;
        }

        // The listener and flag are set before the thread starts, so a second call arriving
        // meanwhile is refused.
        this.downloadListener = downloadListener;
        isRunning = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setReadTimeout(readTimeOut);
                    connection.setConnectTimeout(connTimeOut);
                    // `getResponseCode` sends the request. Only 200 counts as success; any other
                    // code, such as 206 or 404, sends `WHAT_REQ_FAILED`.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        byte[] buffer = new byte[bufSize];
                        int len = 0;
                        File file = new File(saveDir);
                        if (!file.exists()) {
                            // Creates `saveDir` and any missing parent directories.
                            file.mkdirs();
                        }

                        // `getContentLength` returns -1 when the server gives no length, and that
                        // -1 is passed on as the total.
                        long contentLength = connection.getContentLength();
                        File apkFile = new File(file, fileName);

                        // `FileOutputStream` replaces an existing file of the same name.
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        long curProgress = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            // A running total of bytes written. For example, reads of 51,200,
                            // 51,200 and 17,600 bytes report 51,200, 102,400, then 120,000.
                            curProgress += len;

                            // Each chunk gets its own Message and Bundle, so queued progress
                            // values are not overwritten.
                            Message message = mHandler.obtainMessage();
                            message.what = WHAT_DOWNLOAD_PROGRESS;
                            Bundle data = new Bundle();
                            data.putLong("contentLength", contentLength);
                            data.putLong("curProgress", curProgress);
                            message.obj = data;

                            mHandler.sendMessage(message);
                        }

                        inputStream.close();
                        fos.close();

                        // Sent after both streams close, so the file is complete when `onFinished`
                        // runs.
                        mHandler.sendEmptyMessage(WHAT_DOWNLOAD_FINISHED);
                    } else {
                        mHandler.sendEmptyMessage(WHAT_REQ_FAILED);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(WHAT_MALFORMED_URL_EXCEPTION);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(WHAT_IO_EXCEPTION);
                }
            }
        }.start();
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * The download thread reads `bufSize` and the timeouts when it reaches each step, not when
     * `dwonload` is called.
     */
    public SimpleDownloadMgr setBufSize(int bufSize) {
        this.bufSize = bufSize;
        return this;
    }

    public SimpleDownloadMgr setConnTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public SimpleDownloadMgr setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    /**
     * `onStart` runs on the thread that calls `dwonload`; the other three callbacks run on the
     * main thread.
     */
    public interface OnFileDownloadListener {
        void onStart();

        void onDownloading(long contentLength, long currentProgress);

        void onFinished();

        void onError(Throwable t);
    }
}
