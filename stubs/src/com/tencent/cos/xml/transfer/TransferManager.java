// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): starts uploads and downloads through a service.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String saveFileName) {
        return new COSXMLDownloadTask(bucket, cosPath, savePathDir, saveFileName);
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(bucket, cosPath, srcPath);
    }
}
