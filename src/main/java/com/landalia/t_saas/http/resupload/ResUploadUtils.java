/*
 * Uploads a local resource file as a three-step RxJava chain. It asks the P2P service for upload
 * info for the file name, sends the file to the returned URL with NetUtils, then reports that URL,
 * the file's CRC32, its length and the token back through the service. Shorter overloads fill the
 * missing arguments with -1 and nulls. The steps run on IO threads, and the final JSON, or an
 * error with code -1, reaches the IIoTCallback on the Android main thread. The returned Disposable
 * can cancel the chain; null is returned when the file is missing.
 */
package com.landalia.t_saas.http.resupload;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.player.api.IIoTCallback;
import com.landalia.lib_json_kit.GsonKit;
import com.peldelia.iotplugin.entity.ResUploadInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import androidx.annotation.Nullable;

public final class ResUploadUtils {
    private static final String TAG = "ResUploadUtils";

    public static Disposable uploadResFileToServer(int devType, String filePath, IIoTCallback<String> listener) {
        // cloudSpaceID -1 and a null resource type and device id are passed on to the report step.
        return uploadResFileToServer(devType, filePath, -1, null, null, listener);
    }

    public static Disposable uploadResFileToServer(int devType, String filePath, int cloudSpaceID, String resType, IIoTCallback<String> listener){
        return uploadResFileToServer(devType, filePath, cloudSpaceID, resType, null, listener);
    }

    public static Disposable uploadResFileToServer(int devType, String filePath, int cloudSpaceID, String resType, String devId, IIoTCallback<String> callback){
        // The device version and message list are left null for the upload-info request.
        return uploadResFileToServer(devType, filePath, cloudSpaceID, resType, devId,null, null, callback);
    }

    public static Disposable uploadResFileToServer(int devType, String filePath,  int cloudSpaceID, String resType, String devId, String devVersion, String[]messages, IIoTCallback<String> callback){
        // For an empty path or a missing file, null is returned and the callback is not called at
        // all, not even onStart.
        if (TextUtils.isEmpty(filePath)){
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:filePath is null");
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()){
            RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:res file is not exist");
            return null;
        }
        if (callback != null){
            // onStart runs synchronously on the caller's thread before the chain is subscribed.
            callback.onStart();
        }
        // Each flatMap starts only after the step before it emits. An error in any step skips the
        // later steps and goes to the error consumer below.
        return createUploadResFileInfoObserver(devType, file.getName(), devVersion, messages)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResUploadInfoEntity, ObservableSource<ResUploadInfoEntity>>() {

                    @Override
                    public ObservableSource<ResUploadInfoEntity> apply(@NonNull ResUploadInfoEntity resUploadInfoEntity) throws Exception {
                        RaltaraLogUtils.d(TAG, "upload res file start--------------");
                        return createUploadObserver(filePath, resUploadInfoEntity);
                    }
                })
                .flatMap(info -> createReportFileInoObserver(devType, cloudSpaceID, filePath, resType, devId, info))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(retJson -> {
                    RaltaraLogUtils.i(TAG, "uploadResFileToServer successful");
                    if (callback != null)
                        callback.onSuccess(retJson.toString());
                }, throwable -> {
                    RaltaraLogUtils.e(TAG, "uploadResFileToServer failure:" + throwable.getMessage());
                    if (callback != null)
                    {
                        // Every failure, whatever its cause, reaches the callback as error code
                        // -1; the message is only logged.
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(-1);
                        callback.onError(errorInfo);
                    }
                });
    }

    private static Observable<ResUploadInfoEntity> createUploadResFileInfoObserver(int devType, String fileName, String devVersion, String[] messages){
        // The request goes out when the chain subscribes, and the IIoTCallback turns its reply
        // into a single item or an error.
        return Observable.create(emitter -> FileResHttpViaP2PMgr.getInstance().getViaP2PService().getResUploadInfo(devType, fileName, devVersion, messages, new IIoTCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(@Nullable ErrorInfo error) {
                RaltaraLogUtils.e(TAG, "get upload info failure:" + error);
                // The error text is String.valueOf(error), so a null ErrorInfo gives "null". The
                // onComplete after onError has no effect.
                if (!emitter.isDisposed()){
                    emitter.onError(new Throwable(String.valueOf(error)));
                    emitter.onComplete();
                }
            }

            @Override
            public void onSuccess(String result) {
                RaltaraLogUtils.d(TAG, "get upload info:" + result);
                if (emitter.isDisposed()){
                    RaltaraLogUtils.i(TAG, "uploadResFileToServer error:getResUploadInfo task is cancel");
                    return;
                }
                if (result != null) {
                    ResUploadInfoEntity info = GsonKit.Companion.jsonToEntity(result, ResUploadInfoEntity.class);
                    // Only a parsed entity with code 0 and non-null data moves on. For example,
                    // code 1 or a reply that fails to parse ends the chain with an error.
                    if (info != null && info.getCode() == 0 && info.getData() != null) {
                        emitter.onNext(info);
                    } else {
                        String errMsg = "uploadResFileToServer getResUploadInfo failure:json to entity failure";
                        RaltaraLogUtils.e(TAG, errMsg);
                        emitter.onError(new Throwable(errMsg));
                        return;
                    }
                } else {
                    emitter.onError(new Throwable("callback getResUploadInfo failure"));
                }
                emitter.onComplete();
            }
        }));
    }

    private static ObservableSource<ResUploadInfoEntity> createUploadObserver(String filePath, ResUploadInfoEntity uploadInfo){
        // The upload blocks its thread, so subscribeOn places it on an IO thread. The HTTP method
        // comes from the upload info, and a null or empty method sends POST.
        return Observable.create((ObservableOnSubscribe<ResUploadInfoEntity>) emitter -> {
            boolean ret = NetUtils.uploadFileWithSyn(filePath, uploadInfo.getData().getUploadUrl(), uploadInfo.getData().getMethod());
            RaltaraLogUtils.i(TAG, "uploadFileWithSyn ret:" + ret);
            if (ret) {
                emitter.onNext(uploadInfo);
            } else {
                emitter.onError(new Throwable("upload res file failure"));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private static ObservableSource<JsonObject> createReportFileInoObserver(int devType, int cloudType, String filePath, String fileType, String devId, ResUploadInfoEntity uploadInfo) {
        return Observable.<JsonObject>create(emitter ->{
            long crc32 = FileIOUtils.getCRC32(filePath);
            // The long length is cast to int, so a file larger than 2,147,483,647 bytes wraps. For
            // example, 3,221,225,472 bytes becomes -1,073,741,824 and fails the check below.
            int fileLength = (int) FileIOUtils.fileLength(filePath);
            // A CRC32 of 0 or a negative length ends the chain with an error before the report is
            // sent.
            if (crc32 == 0 || fileLength < 0) {
                emitter.onError(new Throwable("check file info is failure"));
                emitter.onComplete();
                return;
            }
            // The report reuses the upload URL and token returned by step one.
            FileResHttpViaP2PMgr.getInstance().getViaP2PService().reportResFileInfo(devType, uploadInfo.getData().getUploadUrl(), crc32, fileLength, uploadInfo.getData().getToken(), devId, fileType, cloudType, new IIoTCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(@Nullable ErrorInfo errorInfo) {
                    RaltaraLogUtils.e(TAG, "report upload info failure");
                    // Like step one, onError emits only while the emitter is not disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable(String.valueOf(errorInfo)));
                        emitter.onComplete();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // The reply is parsed into a JsonObject, which becomes the chain's single
                    // result; callback.onSuccess receives its toString.
                    emitter.onNext(GsonKit.Companion.jsonToEntity(result, JsonObject.class));
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io());
    }

}
