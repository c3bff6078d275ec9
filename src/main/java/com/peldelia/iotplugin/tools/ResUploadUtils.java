/*
 * Uploads a local file to the plugin server in three chained RxJava steps. First, the
 * P2PProxyService via-service is asked for upload info (URL, token and HTTP method). Next, the
 * file is sent with NetUtils.uploadFileWithSyn. Last, the file's CRC32, length, token, description
 * and retention period are reported back to the server. Each step is an Observable, and flatMap
 * passes the same ResUploadInfoEntity from one step to the next. An error in any step skips the
 * remaining steps and reaches SubscriberListener.onFail. The final JSON reply reaches onSuccess,
 * and both callbacks run on the main thread.
 */
package com.peldelia.iotplugin.tools;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.player.api.IIoTCallback;
import com.fenrevo.iotvideo.utils.FileIOUtils;
import com.fenrevo.iotvideo.utils.JSONUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.peldelia.iotplugin.entity.ResUploadInfoEntity;
import com.peldelia.iotplugin.p2pproxy.P2PProxyService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 文件上传给插件服务器的辅助类
 */
public final class ResUploadUtils {

    private static final String TAG = "ResUploadUtils";

    /**
     * Resource type codes that callers pass as nResType; they are forwarded unchanged to
     * getResUploadInfo and reportResFileInfo.
     */
    public static final int RES_TYPE_AI_FACE_ICON = 1;
    public static final int RES_TYPE_APP_LOG = 2;
    public static final int RES_TYPE_DEV_LOG = 3;
    public static final int RES_TYPE_DEV_ALM_SOUND = 4;
    public static final int RES_TYPE_COMMON = 5;


    /**
     * Public, raw-typed entry point to the report step, delegating to the private factory.
     */
    public static ObservableSource getReportFileInfoObserver(int nResType, int nResFileExpireTime, String resUploadFilePath, String resFileDesc, String keyWord, ResUploadInfoEntity uploadInfoEntity) {
        return createReportFileInoObserver(nResType, nResFileExpireTime, resUploadFilePath, resFileDesc, keyWord, uploadInfoEntity);
    }

    /**
     * Public, raw-typed entry point to the upload step, used by the first flatMap in
     * uploadResFileToServer.
     */
    public static ObservableSource getUploadObserver(String resFileName, ResUploadInfoEntity resUploadInfoEntity) {
        return createUploadObserver(resFileName, resUploadInfoEntity);
    }

    /**
     * The emitted JsonObject is the server's reply to the report. The work starts on a
     * Schedulers.io thread because it reads the whole file to compute the CRC.
     */
    private static ObservableSource<JsonObject> createReportFileInoObserver(int nResFileType, int nRetentionPeriod, String filePath, String resFileDesc, String keyWord, ResUploadInfoEntity resUploadInfoEntity) {
        return Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<JsonObject> emitter) throws Exception {
                long fileCrc32 = FileIOUtils.getCRC32(filePath);
                int fileTotalLength = (int) FileIOUtils.fileLength(filePath);
                // A CRC32 of 0 or a negative length counts as an invalid file, and the report is
                // not sent. The length is cast to int before this check.
                if (fileCrc32 != 0 && fileTotalLength >= 0) {
                    // Passes the upload URL and token obtained in the first step, so the server
                    // can match this report to that upload.
                    P2PProxyService.INSTANCE.getViaService().reportResFileInfo(nResFileType, resUploadInfoEntity.getData().getUploadUrl(),
                            fileCrc32, fileTotalLength, resUploadInfoEntity.getData().getToken(), keyWord, resFileDesc, nRetentionPeriod, new IIoTCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onError(@Nullable ErrorInfo errorInfo) {
                                    RaltaraLogUtils.e(TAG, "report upload info failure");
                                    if (!emitter.isDisposed()) {
                                        // errorInfo may be null, in which case the exception
                                        // carries a null message.
                                        emitter.onError(new RuntimeException(errorInfo != null ? errorInfo.getErrorMsg() : null));
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onSuccess(String response) {
                                    // A null reply becomes an error; no disposal check is made on
                                    // this path.
                                    if (response == null) {
                                        emitter.onError(new Throwable("report response is null"));
                                    } else {
                                        // The reply is parsed as a JSON object and becomes the
                                        // value the caller finally receives in onSuccess.
                                        JsonObject jsonObject = (JsonObject) JsonParser.parseString(response);
                                        emitter.onNext(jsonObject);
                                    }
                                    // If onError was emitted just above, RxJava ignores this
                                    // onComplete.
                                    emitter.onComplete();
                                }
                            });
                } else {
                    emitter.onError(new Throwable("check file info is failure"));
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the same entity it received, so the report step can reuse its URL and token.
     */
    private static ObservableSource<ResUploadInfoEntity> createUploadObserver(String resFileName, ResUploadInfoEntity resUploadInfoEntity) {
        return Observable.create(new ObservableOnSubscribe<ResUploadInfoEntity>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ResUploadInfoEntity> emitter) throws Exception {
                // resFileName is the full local path here, while only the bare name was sent in
                // the first step.
                boolean ret = NetUtils.uploadFileWithSyn(
                        resFileName, resUploadInfoEntity.getData().getUploadUrl(), resUploadInfoEntity.getData().getMethod());
                RaltaraLogUtils.i(TAG, "uploadFileWithSyn ret:" + ret);
                if (ret) {
                    emitter.onNext(resUploadInfoEntity);
                } else {
                    emitter.onError(new Throwable("upload res file failure"));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Has no subscribeOn of its own; uploadResFileToServer adds Schedulers.io. The result arrives
     * through the via-service callback rather than a return value.
     */
    private static Observable<ResUploadInfoEntity> createUploadResFileInfoObserver(int nResFileType, String resFileName, String uuid, String[] keyWords) {
        return Observable.create(new ObservableOnSubscribe<ResUploadInfoEntity>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ResUploadInfoEntity> emitter) throws Exception {
                P2PProxyService.INSTANCE.getViaService().getResUploadInfo(nResFileType, resFileName, uuid, keyWords, new IIoTCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(@Nullable ErrorInfo errorInfo) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new RuntimeException(errorInfo != null ? errorInfo.getErrorMsg() : null));
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        RaltaraLogUtils.d(TAG, "get upload info:" + response);
                        // If the caller has already disposed the chain, the reply is dropped
                        // without emitting.
                        if (emitter.isDisposed()) {
                            RaltaraLogUtils.i(TAG, "uploadResFileToServer error:getResUploadInfo task is cancel");
                            return;
                        }
                        if (response != null) {
                            ResUploadInfoEntity resUploadInfoEntity = JSONUtils.JsonToEntity(response, ResUploadInfoEntity.class);
                            // The reply is accepted only if it parses, has code 0 and carries a
                            // non-null data object, because the later steps read the upload URL,
                            // method and token from that object.
                            if (resUploadInfoEntity == null || resUploadInfoEntity.getCode() != 0 || resUploadInfoEntity.getData() == null) {
                                RaltaraLogUtils.e(TAG, "uploadResFileToServer getResUploadInfo failure:json to entity failure");
                                emitter.onError(new Throwable("uploadResFileToServer getResUploadInfo failure:json to entity failure"));
                                return;
                            }
                            emitter.onNext(resUploadInfoEntity);
                        } else {
                            emitter.onError(new Throwable("callback getResUploadInfo failure"));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Defaults: expire time -1, and a null description, keyword, uuid and keyword array.
     */
    public static Disposable uploadResFileToServer(int nResType, String resFileName, SubscriberListener subscriber) {
        return uploadResFileToServer(nResType, resFileName, -1, null, null, subscriber);
    }

    /**
     * Leaves keyWord, uuid and keyWords null.
     */
    public static Disposable uploadResFileToServer(int nResType, String resFileName, int nResFileExpireTime, String resFileDesc, SubscriberListener subscriber) {
        return uploadResFileToServer(nResType, resFileName, nResFileExpireTime, resFileDesc, null, subscriber);
    }

    /**
     * Leaves uuid and keyWords null.
     */
    public static Disposable uploadResFileToServer(int nResType, String resFileName, int nResFileExpireTime, String resFileDesc, String keyWord, SubscriberListener subscriber) {
        return uploadResFileToServer(nResType, resFileName, nResFileExpireTime, resFileDesc, keyWord, null, null, subscriber);
    }

    /**
     * Returns null without touching the subscriber when the path is empty or the file is missing.
     * Otherwise it calls onStart synchronously on the caller's thread, then returns a Disposable
     * that cancels the chain. At most one of onSuccess or onFail follows.
     */
    public static Disposable uploadResFileToServer(int nResType, String resFileName, int nResFileExpireTime, String resFileDesc, String keyWord, String uuid, String[] keyWords, SubscriberListener subscriber) {
        if (TextUtils.isEmpty(resFileName)) {
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:filePath is null");
            return null;
        }
        File file = new File(resFileName);
        if (!file.exists()) {
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:res file is not exist");
            return null;
        }
        if (subscriber != null) {
            subscriber.onStart();
        }
        // Only the file name is sent to request upload info; the full path is used later for the
        // upload and the CRC.
        return createUploadResFileInfoObserver(nResType, file.getName(), uuid, keyWords)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResUploadInfoEntity, ObservableSource<ResUploadInfoEntity>>() {
                    @Override
                    public ObservableSource<ResUploadInfoEntity> apply(@NonNull ResUploadInfoEntity resUploadInfoEntity) throws Exception {
                        RaltaraLogUtils.d(TAG, "upload res file start--------------");
                        return getUploadObserver(resFileName, resUploadInfoEntity);
                    }
                })
                .flatMap(new Function<ResUploadInfoEntity, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(@NonNull ResUploadInfoEntity resUploadInfoEntity) throws Exception {
                        return getReportFileInfoObserver(nResType, nResFileExpireTime, resFileName, resFileDesc, keyWord, resUploadInfoEntity);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        RaltaraLogUtils.i(TAG, "uploadResFileToServer successful");
                        if (subscriber != null)
                            subscriber.onSuccess(jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:" + throwable.getMessage());
                        if (subscriber != null)
                            subscriber.onFail(throwable);
                    }
                });
    }
}
