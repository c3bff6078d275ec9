// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): transfer settings (the stand-in keeps the defaults).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
