// Stand-in for the Tencent Cloud foundation SDK (com.tencent.qcloud.core, not served): a credential.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
