// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): a client-side failure of a request.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
