// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): a download of one object to a local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLDownloadTask extends COSXMLTask {
    public final String localSaveDir;
    public final String localSaveFileName;

    COSXMLDownloadTask(String bucket, String cosPath, String localSaveDir, String localSaveFileName) {
        super(new CosXmlRequest(bucket, cosPath));
        this.localSaveDir = localSaveDir;
        this.localSaveFileName = localSaveFileName;
    }
}
