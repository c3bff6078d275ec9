// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): a transfer's stage changes.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
