// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): the stages of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED, UNKNOWN, CONSTRAINED
}
