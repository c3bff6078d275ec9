// Stand-in for the Tencent Cloud foundation SDK (com.tencent.qcloud.core, not served): the client-side
// error its credential providers throw.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(Throwable cause) {
        super(cause);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
