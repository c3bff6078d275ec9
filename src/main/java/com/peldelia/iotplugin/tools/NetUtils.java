/*
 * Provides three HTTP helpers built on OkHttp. downloadFile saves a URL's body to a named file
 * asynchronously and reports either the absolute path or an error code to an IResultListener.
 * getHlsSecretKey fetches a key's raw bytes on an RxJava IO thread and delivers them on the
 * Android main thread. uploadFileWithSyn blocks while it POSTs or PUTs a file and returns whether
 * the server answered with a 2xx status. Of the three, only getHlsSecretKey uses the shared static
 * client; the other two build a fresh client for each call.
 */
package com.peldelia.iotplugin.tools;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.utils.rxjava.IResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * 网络下载工具类
 */
public final class NetUtils {

    private static final String TAG = "NetUtils";

    private static final String CHARSET = "utf-8";
    private static final int TIME_OUT = 10 * 10000000;
    /**
     * Shared client used by getHlsSecretKey only; downloadFile and uploadFileWithSyn each create
     * their own instance.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();

    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";


    //网络请求异常
    public final static int NET_ERROR_DOWNLOAD_EXCEPTION = -2;
    //输入参数无效
    public final static int NET_ERROR_INPUT_PARAMS = -1;

    /**
     * Returns at once and reports later through the listener, on OkHttp's callback thread rather
     * than the caller's thread. The listener may be null. If any argument is empty, onError(-1)
     * fires synchronously and no request is made.
     */
    public static void downloadFile(String url, String saveDirect, String fileName, IResultListener<String> listener) {
        RaltaraLogUtils.i(TAG, "downloadFile:" + url);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDirect) || TextUtils.isEmpty(fileName)) {
            // The logged method name differs from this method's name; search logs for this exact
            // text.
            RaltaraLogUtils.e(TAG, "synDownLoadTsFile failure:params invalid");
            if (listener != null) {
                listener.onError(NET_ERROR_INPUT_PARAMS, "input params invalid");
            }
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // A new client is created on every call, so no connection pool is shared between
        // downloads.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (listener != null) {
                    listener.onError(NET_ERROR_DOWNLOAD_EXCEPTION, e.getMessage());
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File newFile = null;

                // 储存下载文件的目录
                File fileDirect = new File(saveDirect);
                // The directory is created before the HTTP status is checked, so a failed download
                // can still leave an empty directory behind.
                if (!fileDirect.exists()) {
                    fileDirect.mkdirs();
                }
                boolean bDownloadSuccess = false;
                try {
                    is = response.body() != null ? response.body().byteStream() : null;
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 lands in the catch below and reaches the
                        // listener as onError(-2, "http status 404").
                        throw new IOException("http status " + response.code());
                    }
                    newFile = new File(fileDirect, fileName);
                    // Any existing file with this name is replaced rather than appended to.
                    if (newFile.exists()) {
                        newFile.delete();
                    }

                    newFile.createNewFile();
                    fos = new FileOutputStream(newFile);
                    // A missing body leaves an empty file, and the download still counts as
                    // successful.
                    if (is != null) {
                        // The body is copied in 2048-byte chunks until read returns -1 at end of
                        // stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    }
                    fos.flush();
                    bDownloadSuccess = true;
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "downloadFile failure:" + e.getMessage());
                    // The flag stays false here, so the listener receives only this error and
                    // never onSuccess.
                    if (listener != null) {
                        listener.onError(NET_ERROR_DOWNLOAD_EXCEPTION, e.getMessage());
                    }
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        RaltaraLogUtils.e(TAG, "downloadFile stream close exception:" + e.getMessage());
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        RaltaraLogUtils.e(TAG, "downloadFile close exception:" + e.getMessage());
                        // 文件未能正常关闭时不回调成功
                        bDownloadSuccess = false;
                    }
                }

                // Success is reported only after both streams are closed, so the file is complete
                // when its path is delivered.
                if (bDownloadSuccess && listener != null) {
                    listener.onSuccess(newFile.getAbsolutePath());
                }
            }
        });
    }

    /**
     * 获取文件的秘钥
     *
     * @param keyUrl url地址
     */
    public static void getHlsSecretKey(String keyUrl, IResultListener<byte[]> listener) {
        // Unlike downloadFile, a listener is required here. Without one the call only logs and
        // returns.
        if (TextUtils.isEmpty(keyUrl) || listener == null) {
            RaltaraLogUtils.e(TAG, "getHlsSecretKey failure:keyUrl is null");
            if (listener != null) {
                listener.onError(-1, "params is invalid");
            }
            return;
        }

        // The blocking execute runs on a Schedulers.io thread, and both listener callbacks are
        // delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) {
                byte[] key = null;
                try {
                    Request request = new Request.Builder().url(keyUrl).build();
                    // Uses the shared static client.
                    Response httpResponse = NetUtils.okHttpClient.newCall(request).execute();
                    ResponseBody response = httpResponse.body();
                    // A non-2xx status or a missing body leaves key null, which becomes the
                    // "download key failure" error below.
                    if (httpResponse.isSuccessful() && response != null) {
                        // bytes() reads the whole body into memory, which suits a small key file.
                        key = response.bytes();
                    }
                    httpResponse.close();
                } catch (MalformedURLException e) {
                    RaltaraLogUtils.e(TAG, "getHlsSecretKey url exception:" + e.getMessage());
                } catch (IOException e) {
                    RaltaraLogUtils.e(TAG, "getHlsSecretKey io exception:" + e.getMessage());
                }
                if (key != null) {
                    emitter.onNext(key);
                } else {
                    emitter.onError(new Throwable("download key failure"));
                }
                // After onError the emitter is already terminated, so RxJava ignores this
                // onComplete.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] key) {
                        listener.onSuccess(key);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Every failure reaches the listener with code -1.
                        listener.onError(-1, throwable.getMessage());
                    }
                });
    }


    /**
     * A null method means POST in the overload below.
     */
    public static boolean uploadFileWithSyn(String filePath, String requestURL) {
        return uploadFileWithSyn(filePath, requestURL, null);
    }

    /**
     * Blocks the calling thread until the server responds; ResUploadUtils calls it from
     * Schedulers.io. Returns false for an empty argument, a missing file, an unsupported method,
     * an I/O failure or a non-2xx status.
     */
    public static boolean uploadFileWithSyn(String filePath, String requestURL, String method) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(requestURL)) {
            RaltaraLogUtils.e(TAG, "uploadFileToServer failure:file path or requestURL is null");
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            RaltaraLogUtils.e(TAG, "uploadFileToServer failure:file is not exist");
            return false;
        }
        boolean bUploadResult = false;
        OkHttpClient client = new OkHttpClient();
        // The body streams the file's bytes as "binary/octet-stream".
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("binary/octet-stream"));
        Request.Builder rbuilder = new Request.Builder();
        // Each request carries a new random UUID in the Authorization header.
        rbuilder.header("Authorization", "Client-ID " + UUID.randomUUID())
                .url(requestURL);
        // The method is matched case-insensitively: null or empty selects POST, "put" selects PUT,
        // and anything else, such as "PATCH", returns false without sending.
        if (TextUtils.isEmpty(method) || method.toUpperCase().equals("POST")) {
            rbuilder.post(fileBody);
        } else if (method.toUpperCase().equals("PUT")) {
            rbuilder.put(fileBody);
        } else {
            RaltaraLogUtils.e(TAG, "uploadFileWithSyn invalid http method");
            return false;
        }
        Request request = rbuilder.build();
        Response response = null;
        try {
            // An IOException leaves response null, so the result stays false.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            RaltaraLogUtils.e(TAG, "uploadFileWithSyn exception:" + e.getMessage());
        }
        if (response != null && response.isSuccessful()) {
            bUploadResult = true;
        }
        if (response != null) {
            // Closing the response releases its connection.
            response.close();
        }
        return bUploadResult;
    }
}
