// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): one request on a bucket and key.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    @Override
    public String toString() {
        return "CosXmlRequest{bucket='" + bucket + "', cosPath='" + cosPath + "'}";
    }
}
