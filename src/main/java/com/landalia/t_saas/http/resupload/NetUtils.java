/*
 * Static OkHttp helpers for moving resources. downloadFile fetches a URL asynchronously and writes
 * the body to a named file. getHlsSecretKey fetches key bytes on an RxJava IO thread and delivers
 * them on the Android main thread. uploadFileWithSyn blocks while it sends a local file by POST or
 * PUT. The first two report through an IResultListener, using NET_ERROR_INPUT_PARAMS or
 * NET_ERROR_DOWNLOAD_EXCEPTION as codes, while the upload returns a boolean. ResUploadUtils calls
 * the upload for its second step.
 */
package com.landalia.t_saas.http.resupload;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.fenrevo.iotvideo.utils.rxjava.IResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

public final class NetUtils {
    private static final String TAG = "NetUtils";

    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";

    public static final int NET_ERROR_INPUT_PARAMS = -1;
    public static final int NET_ERROR_DOWNLOAD_EXCEPTION = -2;

    private static final String CHARSET = "utf-8"; //设置编码
    /**
     * Shared client used only by getHlsSecretKey; downloadFile and uploadFileWithSyn build a new
     * default client on each call. It is public and not final, so other code can replace it.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();
    private static final int TIME_OUT = 100000000; //超时时间

    /**
     * @param downLoadUrl   待下载数据URL地址
     * @param saveDir       保存路径
     * @param saveFileName  保存文件名
     * @param listener 回调
     */
    public static void downloadFile(String downLoadUrl, String saveDir, String saveFileName, IResultListener<String> listener) {
        RaltaraLogUtils.i(TAG, "downloadFile:" + downLoadUrl);
        // If any of the three strings is null or empty, the listener gets code -1 and no request
        // is made. The listener itself may be null.
        if (TextUtils.isEmpty(downLoadUrl) || TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(saveFileName)) {
            RaltaraLogUtils.e(TAG, "synDownLoadTsFile failure:params invalid");
            if (listener != null) {
                listener.onError(NET_ERROR_INPUT_PARAMS, "input params invalid");
            }
            return;
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(downLoadUrl).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs the callbacks on one of its own background
        // threads, so the listener is called off the caller's thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // A connection or I/O failure before any response reports code -2 with the
                // exception message.
                if (listener != null) {
                    listener.onError(NET_ERROR_DOWNLOAD_EXCEPTION, e.getMessage());
                }
            }

            @Override
            @SuppressWarnings("ResultOfMethodCallIgnored")
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Stays false unless the full copy and flush complete. The listener is told of an
                // error when writing fails after a response has arrived.
                boolean downSuccess = false;
                //开始写文件
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                InputStream is = null;
                File file = null;

                // The directory is created before the status is checked, so it can remain even
                // when the download fails.
                File dir = new File(saveDir);
                if (!dir.exists()) {//判断文件路径
                    dir.mkdirs();
                }
                try {
                    // With a null body, an empty file is still created and reported as success.
                    // A non-2xx HTTP status is treated as a failure before writing.
                    if (response.body() != null) {
                        is = response.body().byteStream();
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("http status " + response.code());
                    }
                    file = new File(dir, saveFileName);

                    // An existing file of the same name is deleted first, so a failure during the
                    // copy can leave a partial or empty file in its place.
                    if (file.exists()) {
                        file.delete(); // 删除之前存在的是同名文件
                    }

                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    if (null != is) {
                        // Copies at most 2048 bytes per read until read returns -1. For example, a
                        // 5000-byte body can arrive as 2048, 2048 and 904 bytes.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    }
                    fos.flush();
                    downSuccess = true;
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "downloadFile failure:" + e.getMessage());
                } finally {
                    // 关闭
                    if (is != null) {
                        try {
                            // A failure to close the input stream is logged but does not change
                            // the result.
                            is.close();
                        } catch (IOException ex) {
                            RaltaraLogUtils.e(TAG, "downloadFile stream close exception:" + ex.getMessage());
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            RaltaraLogUtils.e(TAG, "downloadFile close exception:" + e.getMessage());
                            // 文件关闭失败视为下载失败
                            downSuccess = false;
                        }
                    }
                }
                // The listener is called only after both streams are closed. On success it gets
                // the absolute path of the written file; otherwise it gets code -2.
                if (downSuccess) {
                    if (listener != null) {
                        listener.onSuccess(file.getAbsolutePath());
                    }
                } else if (listener != null) {
                    listener.onError(NET_ERROR_DOWNLOAD_EXCEPTION, "downloadFile failure");
                }

            }
        });
    }

    /**
     * 获取hls播放秘钥，用于解密视频文件
     */
    public static void getHlsSecretKey(String keyUrl, IResultListener<byte[]> listener){
        // Unlike downloadFile, this method requires a listener; with a null listener the call only
        // logs and returns.
        if (TextUtils.isEmpty(keyUrl) || listener == null){
            RaltaraLogUtils.e(TAG, "getHlsSecretKey failure:keyUrl is null");
            if (listener != null){
                listener.onError(NET_ERROR_INPUT_PARAMS, "params is invalid");
            }
            return;
        }
        // subscribeOn and observeOn below run this blocking fetch on an RxJava IO thread and the
        // listener on the Android main thread. Every failure reaches listener.onError with code
        // -1, not -2.
        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            byte[] keyBuf = null;
            try {
                Request request = new Request.Builder().url(keyUrl).build();
                Response response = okHttpClient.newCall(request).execute();
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // bytes reads the whole body into one array.
                    keyBuf = body.bytes();
                }
                response.close();
            } catch (MalformedURLException e) {
                RaltaraLogUtils.e(TAG, "getHlsSecretKey url exception:" + e.getMessage());
            } catch (IOException e) {
                RaltaraLogUtils.e(TAG, "getHlsSecretKey io exception:" + e.getMessage());
            }
            // A null body, an error status or a caught exception all end here as an error. The onComplete that
            // follows an onError is ignored by RxJava.
            if (keyBuf != null) {
                emitter.onNext(keyBuf);
            } else {
                emitter.onError(new Throwable("download key failure"));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener::onSuccess, throwable -> listener.onError(NET_ERROR_INPUT_PARAMS, throwable.getMessage()));
    }

    /**
     * 以同步方法上传资源文件
     * @param netFilePath 网络资源上传路径
     * @param filePath  本地文件绝对路径
     *
     * 注意：需要在子线程中调用
     */
    public static boolean uploadFileWithSyn(String filePath, String netFilePath) {
       // A null method type selects POST in the three-argument version.
       return uploadFileWithSyn(filePath, netFilePath, null);
    }

    /**
     * 以同步方法上传资源文件
     * @param netFilePath 网络资源上传路径
     * @param filePath  本地文件绝对路径
     *
     * 注意：需要在子线程中调用
     */
    public static boolean uploadFileWithSyn(String filePath, String netFilePath, String methodType) {
        // Empty paths or a missing file return false before any request is built.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(netFilePath)) {
            RaltaraLogUtils.e(TAG, "uploadFileToServer failure:file path or requestURL is null");
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            RaltaraLogUtils.e(TAG, "uploadFileToServer failure:file is not exist");
            return false;
        }
        OkHttpClient client = new OkHttpClient();
        // OkHttp reads the file when the request is sent, not here.
        RequestBody body = RequestBody.create(file, MediaType.parse("binary/octet-stream"));//上传的类型是"binary/octet-stream"
        Request.Builder builder = new Request.Builder();
        // Each request carries a Client-ID Authorization value made from a fresh random UUID.
        builder.header("Authorization", "Client-ID " + UUID.randomUUID())
                .url(netFilePath);

        // The method is matched ignoring case. Null, empty or "post" sends POST, "put" sends PUT,
        // and any other value such as "PATCH" returns false without sending.
        if (!TextUtils.isEmpty(methodType) && !methodType.toUpperCase().equals("POST")){
            if (methodType.toUpperCase().equals("PUT")){
                builder.put(body);
            }else {
                RaltaraLogUtils.e(TAG,"uploadFileWithSyn invalid http method");
                return false;
            }
        }else {
            builder.post(body);
        }
        Request request = builder.build();

        Response response = null;
        try {
            // execute blocks the calling thread until the response arrives or an IOException is
            // thrown.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            RaltaraLogUtils.e(TAG,"uploadFileWithSyn exception:" + e.getMessage());
        }
        // Only a response with a 2xx status counts as success. An IOException or a status such as
        // 403 yields false.
        boolean success = response != null && response.isSuccessful();
        if (response != null) {
            // Closing releases the connection; the response body is never read.
            response.close();
        }
        return success;
    }
}
