// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): one upload or download. Without the SDK no bytes move: once a result listener is set, the
// task reports FAILED and a client error.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLTask {
    protected final CosXmlRequest request;
    protected TransferState state = TransferState.WAITING;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        state = TransferState.FAILED;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
        if (listener != null) {
            listener.onFail(request, new CosXmlClientException(-1, "COS transfer is not available"), null);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }
}
