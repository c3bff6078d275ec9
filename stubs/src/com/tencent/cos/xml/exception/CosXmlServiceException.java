// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): an error the storage service answered with.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
