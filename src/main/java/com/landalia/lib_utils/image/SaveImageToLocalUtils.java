/*
 * Saves images to local files along two routes. downLoadIv has Glide download the image into its
 * own cache on an RxJava io thread, then copies that file to localPath on a new thread, reporting
 * through OnSaveListener; the second overload adapts that listener to a SubscriberCallback. save
 * fetches the URL directly over HttpURLConnection on a plain thread and reports only by posting
 * START_MSG, COMPLETE_MSG or ERROR_MSG to handler. copy is the byte copier used by downLoadIv.
 */
package com.landalia.lib_utils.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveImageToLocalUtils {

    private static final int START_MSG = 0x01;
    private static final int COMPLETE_MSG = 0x03;
    private static final int ERROR_MSG = 0x02;
    private static final String TAG = "SaveImageToLocalUtils";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * instances must be created on a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_MSG:
                    break;
                case COMPLETE_MSG:
                    break;
                case ERROR_MSG:
                    break;
            }
        }
    };

    //复制文件
    public void copy(File source, File target, OnSaveListener listener) {
        FileInputStream fileInputStream = null;
        FileOutputStream outputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop
            // stops only at end of stream.
            while ((len = fileInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A failure reports onError here; the finally block then still reports onComplete if
            // closing succeeds, so a failed copy reaches the listener as onError followed by
            // onComplete.
            if (listener != null) {
                listener.onError();
            }
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (listener != null) {
                    listener.onComplete();
                }
            } catch (IOException e) {
                // A failed close reports onError in place of onComplete.
                if (listener != null) {
                    listener.onError();
                }
                e.printStackTrace();
            }

        }
    }

    /**
     * 下载图片保存到本地
     *
     * @param mContext  上下文
     * @param url       图片URL
     * @param localPath 本地存储路径
     * @param listener  回调
     */
    public void downLoadIv(Context mContext, String url, String localPath, OnSaveListener listener) {
        // onStart runs synchronously on the calling thread before any download work is scheduled.
        if (listener != null) {
            listener.onStart();
        }
        // The download runs on Schedulers.io() and the observer on Schedulers.newThread(), so
        // every listener callback except onStart arrives off the calling thread and UI work must
        // be posted.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                try {
                    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL; get blocks until Glide
                    // has the source file in its disk cache, which is why this runs on the io
                    // scheduler.
                    emitter.onNext(Glide.with(mContext)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get()
                    );
                } catch (Exception e) {
                    // Only the message is kept; the original exception type and stack do not reach
                    // onError.
                    emitter.onError(new Throwable(e.getMessage()));
                }
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        try {
                            File localFile = new File(localPath);
                            // getParentFile is null for a bare name such as "a.jpg", so the
                            // NullPointerException lands in the catch below and reports onError.
                            if (!localFile.exists()) {
                                localFile.getParentFile().mkdirs();
                                localFile.createNewFile();
                            }
                            // copy itself reports onComplete or onError to the same listener.
                            copy(file, localFile, listener);
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /**
     * Same download, reported through a SubscriberCallback: onNext gets localPath once the file is
     * saved, onError gets no code.
     */
    public void downLoadIv(Context mContext, String url, String localPath, app.http2.SubscriberCallback<String> callback) {
        downLoadIv(mContext, url, localPath, new OnSaveListener() {
            // copy() and the stream's end both report completion; only the first is passed on.
            private boolean reported = false;

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError() {
                if (reported) return;
                reported = true;
                callback.onError(null, new Throwable("download image failed"));
            }

            @Override
            public void onComplete() {
                if (reported) return;
                reported = true;
                // On a failed copy onError arrives first and sets reported, so the later
                // onComplete from copy is dropped and the callback sees only the error.
                callback.onNext(localPath);
            }
        });
    }

    /**
     * Callers see onStart first, then onError and/or onComplete, usually on a background thread.
     */
    public interface OnSaveListener {
        void onStart();

        void onError();

        void onComplete();
    }


    /*
     * @描述 保存图片到本地
     */
    public void save(final String url, final String localPath) {

        // START_MSG is posted on the caller's thread before the worker starts.
        handler.sendEmptyMessage(START_MSG);
        new Thread(new Runnable() {
            // Kept as Runnable fields so the finally block can close whatever was opened before a
            // failure.
            private FileOutputStream fileOutputStream = null;
            private BufferedInputStream bufferedInputStream = null;

            @Override
            public void run() {
                InputStream is = null;
                try {
                    URL u = new URL(url);
                    HttpURLConnection http = (HttpURLConnection) u.openConnection();
                    // Timeouts are in milliseconds: 10 s to connect, 5 s between reads.
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(5000);
                    http.setDoOutput(false);
                    http.connect();
                    is = http.getInputStream();
                    File file = new File(localPath);
                    // Parent directories and an empty file are created first; a path without a
                    // parent makes getParentFile null, and that NullPointerException is not an
                    // IOException, so the catch below does not take it.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    fileOutputStream = new FileOutputStream(file);
                    bufferedInputStream = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    // 循环遍历保存每个字节
                    while ((len = bufferedInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    // Only IOException is handled, which includes MalformedURLException from a bad
                    // url and the exception getInputStream throws for an HTTP error response.
                    e.printStackTrace();
                    handler.sendEmptyMessage(ERROR_MSG);
                } finally {
                    try {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        // COMPLETE_MSG is posted from finally, so after an IOException the handler
                        // receives ERROR_MSG followed by COMPLETE_MSG.
                        handler.sendEmptyMessage(COMPLETE_MSG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(ERROR_MSG);
                    }
                }

            }
        }).start();


    }
}
