// Stand-in for the Tencent Cloud foundation SDK (com.tencent.qcloud.core, not served): a credential
// that holds for a time span.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** "begin;end" in seconds. */
    String getKeyTime();

    boolean isValid();
}
