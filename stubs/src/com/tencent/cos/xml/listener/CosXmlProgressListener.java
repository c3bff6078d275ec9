// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml, not served): bytes moved so far out of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
