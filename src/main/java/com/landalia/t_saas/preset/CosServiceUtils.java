/*
 * Moves preset pictures between the device's cloud object storage and local files, using a
 * short-lived credential fetched per device. getCosCredential asks the server for that credential
 * and caches it in CosCredentialUtils; initTransferManager then builds a fresh storage service
 * from the cached region and credential for every upload or download. The cache must hold the
 * device's credential before uploadPicture or downloadPicture is called, or building the service
 * fails. Results reach the caller through OnCosServerListener tagged with UPLOAD_PICTURE or
 * DOWNLOAD_PICTURE; progress and state changes are only logged.
 */
package com.landalia.t_saas.preset;

import app.http2.SubscriberCallback;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.t_saas.bean.http.CosCredential;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.fenrevo.iotvideo.accountmgr.HttpService;

/**
 * 预置位cos
 */
public class CosServiceUtils {
    /**
     * Used when the cached credential's region is null or empty.
     */
    private static final String REGION = "ap-guangzhou";
    private static final String TAG = "CosServiceUtils";
    //上传图片
    public static final int UPLOAD_PICTURE = 0;
    //下载图片
    public static final int DOWNLOAD_PICTURE = 1;


    /**
     * Returns the one instance created when SingleHolder is first loaded; every caller shares it.
     */
    public static synchronized CosServiceUtils getInstance() {
        return SingleHolder.getInstance();
    }


    public static class SingleHolder {
        private static final CosServiceUtils INSTANCE = new CosServiceUtils();

        private SingleHolder() {
        }

        public static CosServiceUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * getRegion dereferences the cached credential, so it must already be stored for deviceId;
     * only its region may be missing, which falls back to REGION. Connections use HTTPS and the
     * application context from AppEnv.
     */
    private CosXmlService initService(String deviceId, PresetSessionCredentialProvider credentialProvider) {
        //初始化COS的Service，加入region，未取到时使用默认region
        String region = CosCredentialUtils.getInstance().getRegion(deviceId);
        if ( region == null || TextUtils.isEmpty(region)) {
            region = REGION;
        }
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder().
                setRegion(region).isHttps(true).builder();
        CosXmlService cosXmlService = new CosXmlService(AppEnv.APP, cosXmlServiceConfig, credentialProvider);
        return cosXmlService;
    }

    /**
     * Each call builds a new manager and credential provider with default transfer settings; the
     * provider keeps the credential cached at this moment, so a later refresh of the cache does
     * not reach a manager already built.
     */
    private TransferManager initTransferManager(String deviceId) {

        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().
                build();
        //初始化 TransferManager
        PresetSessionCredentialProvider credentialProvider = new PresetSessionCredentialProvider(deviceId);
        TransferManager transferManager = new TransferManager(initService(deviceId, credentialProvider), transferConfig);
        return transferManager;
    }

    /**
     * The type is UPLOAD_PICTURE or DOWNLOAD_PICTURE, so one listener can tell which transfer
     * finished.
     */
    public interface OnCosServerListener {
        /**
         * @param type 0为上传    1为下载
         */
        void onSuccess(int type);

        /**
         * @param type 0为上传    1为下载
         */
        void onFailed(int type);
    }

    /**
     * Signals only whether a credential was fetched and cached; the credential itself is read from
     * CosCredentialUtils.
     */
    public interface OnHttpCredentialListener {
        void onSuccess();

        void onFailed();

    }


    /**
     * 下载预置位图片
     *
     * @param bucketName       COS存储桶名称
     * @param cosPath          COS对方Path
     * @param localPath        本地路径
     * @param downloadListener 下载回调
     */
    public void downloadPicture(String deviceId, String bucketName, String cosPath, String localPath, String filePath, OnCosServerListener downloadListener) {
        // Bucket and source path come from the caller, not from the cached credential, which is
        // used here only to build the service and sign the request.
        String bucket = bucketName;
        String srcPath = cosPath;
        String savePath = localPath;
        String saveFileName = filePath;
        TransferManager manager = initTransferManager(deviceId);
        RaltaraLogUtils.d(TAG, "downloadPicture,bucketName:" + bucketName + "\t cosPath:" + cosPath + "\t savePathDir:" + localPath + "\t fileName:" + filePath);

        //下载服务，将srcPath中的图片下载到savePath目录下，文件命名为saveFileName
        COSXMLTask cosxmlTask = manager.download(AppEnv.APP, bucket, srcPath, savePath, saveFileName);
//设置下载请求的返回结果监听
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                RaltaraLogUtils.d(TAG, "download Picture success:" + result.printResult());
                downloadListener.onSuccess(DOWNLOAD_PICTURE);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

                // Either exception may be null, so each is checked before getMessage; the listener
                // receives only the type, not the cause.
                RaltaraLogUtils.e(TAG, "download Picture failed:" + (clientException == null ? "null" : clientException.getMessage()) + "-------serviceException:" + (serviceException != null ? serviceException.getMessage() : "null"));
                downloadListener.onFailed(DOWNLOAD_PICTURE);
            }
        });
//设置下载请求的进度监听
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

                RaltaraLogUtils.d(TAG, "download picture onProgress: " + complete + "\t target:" + target);
            }
        });
//设置下载请求的状态监听
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                RaltaraLogUtils.d(TAG, "download picture onStateChanged: " + state.toString());

            }
        });
    }

    /**
     * 获取Coscnmd临时密钥
     *
     * @param ystHttpService http服务
     * @param deviceId       设备的deviceId
     * @param presetNumber   预置位序号
     * @param listener       http获取成功或者失败的回调
     */
    public void getCosCredential(HttpService ystHttpService, String deviceId, int presetNumber, OnHttpCredentialListener listener) {
        // The request itself is made by IoTPresetHttp; this callback decides whether the result is
        // cached and which listener method runs.
        IoTPresetHttp.getPresetCosCredential(ystHttpService, deviceId, presetNumber, new SubscriberCallback<CosCredential>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CosCredential cosCredential) {
                // A null body or a body without a credential caches nothing and is reported
                // through onFailed.
                if (cosCredential != null && cosCredential.credential != null) {
                    RaltaraLogUtils.d(TAG, "get CosCredential success:" + cosCredential.toString());
                    //保存CosCredential到内存中
                    CosCredentialUtils.getInstance().addCredential(deviceId, cosCredential.credential);
                    // The credential is cached before onSuccess, so the listener can start an
                    // upload or download right away.
                    listener.onSuccess();
                } else {
                    RaltaraLogUtils.e(TAG, "get CosCredential failed: no credential in response");
                    listener.onFailed();
                }

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // The error code is dropped; the listener learns only that the fetch failed, and
                // the cache keeps whatever it held before.
                RaltaraLogUtils.e(TAG, "get CosCredential failed:" + throwable.toString());
                listener.onFailed();
            }
        });
    }

    /**
     * Needs the device's credential cached, since the bucket and the key prefix come from it. The
     * key is filePath, a slash, then key: filePath "presets/dev1" and key "2.jpg" give
     * "presets/dev1/2.jpg". The null last argument is the upload id, so a new upload is started
     * rather than one resumed.
     */
    public void uploadPicture(String deviceId, String localPath, String key, OnCosServerListener onUploadListener) {
        //初始化 TransferManager
        TransferManager transferManager = initTransferManager(deviceId);
        CosCredential.Credential credential = CosCredentialUtils.getInstance().getCredential(deviceId);
        //上传 本地文件到cos
        COSXMLTask cosxmlTask = transferManager.upload(credential.bucketName, credential.filePath + "/" + key,
                localPath, null);
        //设置进度回调
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long target) {
                RaltaraLogUtils.d(TAG, "upload picture progress:" + progress + "----target length:" + target);
            }
        });

        //设置返回结果回调
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                RaltaraLogUtils.d(TAG, "upload cos picture success:" + result.printResult());
                onUploadListener.onSuccess(UPLOAD_PICTURE);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Both exceptions are null-checked and logged with toString; as with downloads,
                // only the type reaches the listener.
                RaltaraLogUtils.e(TAG, "upload cos picture failed:" + (exception == null ? "null" : exception.toString()) + "----- service Exception:" + (serviceException == null ? "null" : serviceException.toString()));
                onUploadListener.onFailed(UPLOAD_PICTURE);
            }
        });
//设置任务状态回调, 可以查看任务过程
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                RaltaraLogUtils.d(TAG, "upload cos picture onStateChanged:" + state.toString());
            }
        });
    }

}
