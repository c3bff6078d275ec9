// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): an upload of one local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLUploadTask extends COSXMLTask {
    public final String srcPath;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath) {
        super(new CosXmlRequest(bucket, cosPath));
        this.srcPath = srcPath;
    }
}
