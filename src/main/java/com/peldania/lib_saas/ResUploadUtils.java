/*
 * Uploads a local file to a server in three chained steps: it requests an upload path and token,
 * sends the file to the returned URL, then reports the file's CRC32, length and result. The report
 * goes either over P2P or over the HTTP service, chosen by isViaP2P. The public
 * uploadResFileToServer overloads fill missing arguments with -1 or null and delegate to the
 * widest one. That method checks the path, calls onStart, and builds an RxJava chain that runs on
 * io threads and delivers the result on the Android main thread. Each step emits one value and
 * completes, so an error in any step skips the later steps and reaches the error handler. The
 * returned Disposable cancels the chain, and the callbacks check isDisposed before they emit
 * errors.
 */
package com.peldania.lib_saas;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.player.api.IIoTCallback;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.http.resupload.NetUtils;
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr;
import com.landalia.t_saas.http.resupload.FileIOUtils;
import com.peldelia.iotplugin.entity.ResUploadInfoEntity;
import com.fenrevo.iotvideo.accountmgr.HttpServiceBase;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 资源文件上传工具
 */
public final class ResUploadUtils {
    private static final String TAG = "ResUploadUtils";

    /**
     * Final step: computes the file's CRC32 and length, then reports them with the upload URL and
     * token from the entity over the chosen channel, emitting one JsonObject.
     */
    private static ObservableSource<JsonObject> createReportFileInoObserver(HttpServiceBase service, boolean isViaP2P, int resType, int uploadRet, String filePath, String uploadResultCode, String uploadResultMsg, ResUploadInfoEntity uploadInfo) {
        return Observable.<JsonObject>create(emitter -> {
            long crc32 = FileIOUtils.getCRC32(filePath);
            int fileLength = (int) FileIOUtils.fileLength(filePath);
            // A CRC32 of 0 or a negative length counts as a failed file check, so an error is
            // emitted and no report is sent.
            if (crc32 == 0 || fileLength < 0) {
                emitter.onError(new Throwable("check file info is failure"));
                emitter.onComplete();
                return;
            }
            // The P2P branch uses the shared FileResHttpViaP2PMgr instance, and the other branch
            // uses the injected HttpServiceBase. Both branches receive the same URL, CRC32,
            // length, token, message, code and ret values.
            if (isViaP2P) {
                FileResHttpViaP2PMgr.getInstance().getViaP2PService().reportResFileInfo(resType, uploadInfo.getData().getUploadUrl(), crc32, fileLength, uploadInfo.getData().getToken(), uploadResultMsg, uploadResultCode, uploadRet, new IIoTCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(@Nullable ErrorInfo errorInfo) {
                        RaltaraLogUtils.e(TAG, "report upload info failure");
                        if (!emitter.isDisposed()) {
                            // The ErrorInfo is turned into text by string concatenation, so a null
                            // errorInfo gives the message "null".
                            emitter.onError(new Throwable("" + errorInfo));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The P2P callback returns a String, so it is parsed to JsonObject here to
                        // match the type emitted by the HTTP branch.
                        emitter.onNext(GsonKit.Companion.jsonToEntity(s, JsonObject.class));
                        emitter.onComplete();
                    }
                });
            } else {
                service.reportResFileInfo(true, resType, uploadInfo.getData().getUploadUrl(), crc32, fileLength, uploadInfo.getData().getToken(), uploadResultMsg, uploadResultCode, uploadRet, new SubscriberListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject jsonObject) {
                        RaltaraLogUtils.i(TAG, "reportResFileInfo success" + jsonObject);
                        emitter.onNext(jsonObject);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        RaltaraLogUtils.e(TAG, "reportResFileInfo onFail" + e.getMessage());
                        e.printStackTrace();
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                            emitter.onComplete();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Middle step: performs a synchronous upload to the URL using the method from the entity, on
     * an io thread. A false result is thrown as an Exception, which RxJava turns into onError. On
     * success the same entity is passed on, so the report step can read its URL and token.
     */
    private static ObservableSource<ResUploadInfoEntity> createUploadObserver(String filePath, ResUploadInfoEntity uploadInfoEntity) {
        return Observable.fromCallable(() -> {
            boolean uploadSuccess = NetUtils.uploadFileWithSyn(filePath, uploadInfoEntity.getData().getUploadUrl(), uploadInfoEntity.getData().getMethod());
            RaltaraLogUtils.i(TAG, "uploadFileWithSyn ret:" + uploadSuccess);
            if (!uploadSuccess) {
                throw new Exception("upload res file failure");
            }
            return uploadInfoEntity;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * First step: asks the service for an upload path for this file name, project and device ids.
     * The first argument is the inverse of isViaP2P. The JSON response is turned into a string and
     * handed to handleUploadPath.
     */
    private static Observable<ResUploadInfoEntity> createUploadResFileInfoObserver(HttpServiceBase service, boolean isViaP2P, int resType, String fileName, String projectId, String[] deviceIds) {
        return Observable.create(emitter -> service.getUploadPath(!isViaP2P,
                resType,
                fileName,
                projectId,
                deviceIds,
                new SubscriberListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        RaltaraLogUtils.i(TAG, "getUploadPath response:" + response);
                        // If the chain was disposed while the request was in flight, the response
                        // is logged and dropped, and nothing is emitted.
                        if (emitter.isDisposed()) {
                            RaltaraLogUtils.i(TAG, "getUploadPath error:getUploadPath task is cancel");
                            return;
                        }
                        handleUploadPath(emitter, response.toString());
                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        RaltaraLogUtils.e(TAG, "getUploadPath onFail:" + e.getMessage());
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                            emitter.onComplete();
                        }
                    }
                })
        );
    }

    /**
     * Parses the response into ResUploadInfoEntity and emits it only when parsing succeeds,
     * getCode() is 0 and getData() is non-null. Any other code, such as 1, makes it emit an error
     * instead.
     */
    private static void getUploadPathSuccess(ObservableEmitter<ResUploadInfoEntity> emitter, String response) {
        if (response != null) {
            ResUploadInfoEntity resUploadInfoEntity = GsonKit.Companion.jsonToEntity(response, ResUploadInfoEntity.class);
            if (resUploadInfoEntity != null && resUploadInfoEntity.getCode().intValue() == 0 && resUploadInfoEntity.getData() != null) {
                emitter.onNext(resUploadInfoEntity);
            } else {
                RaltaraLogUtils.e(TAG, "uploadResFileToServer getResUploadInfo failure:json to entity failure");
                emitter.onError(new Throwable("uploadResFileToServer getResUploadInfo failure:json to entity failure"));
                // Returns early, so onComplete is not called after this error.
                return;
            }
        } else {
            emitter.onError(new Throwable("callback getResUploadInfo failure"));
        }
        emitter.onComplete();
    }

    /**
     * Public, raw-typed entry point that forwards to getUploadPathSuccess;
     * createUploadResFileInfoObserver feeds it the path response.
     */
    public static void handleUploadPath(ObservableEmitter emitter, String response) {
        getUploadPathSuccess(emitter, response);
    }

    /**
     * Shortest overload: sets the result code to -1 and the code description, message, project id
     * and device ids to null.
     */
    public static Disposable uploadResFileToServer(HttpServiceBase service, boolean isViaP2P, int resType, String filePath, IIoTCallback<String> callback) {
        return uploadResFileToServer(service, isViaP2P, resType, filePath, -1, null, null, callback);
    }

    /**
     * Sets the message, project id and device ids to null.
     */
    public static Disposable uploadResFileToServer(HttpServiceBase service, boolean isViaP2P, int resType, String filePath, int uploadResultCode, String uploadResultCodeDesc, IIoTCallback<String> callback) {
        return uploadResFileToServer(service, isViaP2P, resType, filePath, uploadResultCode, uploadResultCodeDesc, null, callback);
    }

    /**
     * Sets the project id and device ids to null.
     */
    public static Disposable uploadResFileToServer(HttpServiceBase service, boolean isViaP2P, int resType, String filePath, int uploadResultCode, String uploadResultCodeDesc, String uploadResultMsg, IIoTCallback<String> callback) {
        return uploadResFileToServer(service, isViaP2P, resType, filePath, uploadResultCode, uploadResultCodeDesc, uploadResultMsg, null, null, callback);
    }

    /**
     * Returns null, without calling any callback, when the path is empty or the file does not
     * exist, so callers must null-check the result. onStart runs on the caller's thread before any
     * network work starts.
     */
    public static Disposable uploadResFileToServer(HttpServiceBase service, boolean isViaP2P, int resType, String filePath, int uploadResultCode, String uploadResultCodeDesc, String uploadResultMsg, String projectId, String[] deviceIds, IIoTCallback<String> callback) {
        if (TextUtils.isEmpty(filePath)) {
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:filePath is null");
            return null;
        }

        File resFile = new File(filePath);
        if (!resFile.exists()) {
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:res file is not exist");
            return null;
        }

        if (callback != null) {
            callback.onStart();
        }

        // Only the file's last path segment is sent as the name; for example "/data/logs/a.zip"
        // sends "a.zip". flatMap runs each step only after the previous step has emitted.
        return createUploadResFileInfoObserver(service, isViaP2P, resType, resFile.getName(), projectId, deviceIds).subscribeOn(Schedulers.io()).flatMap(uploadInfoEntity -> {
            RaltaraLogUtils.d(TAG, "upload res file start--------------");
            return createUploadObserver(filePath, uploadInfoEntity);
        }).flatMap(uploadInfoEntity -> createReportFileInoObserver(service, isViaP2P, resType, uploadResultCode, filePath, uploadResultCodeDesc, uploadResultMsg, uploadInfoEntity)).observeOn(AndroidSchedulers.mainThread()).subscribe(jsonObject -> {
            RaltaraLogUtils.i(TAG, "uploadResFileToServer successful");
            if (callback != null) {
                callback.onSuccess(jsonObject.toString());
            }
        }, throwable -> {
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:" + throwable.getMessage());
            if (callback != null) {
                callback.onError(new ErrorInfo());
            }
        });
    }
}
