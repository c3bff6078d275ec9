/*
 * Supplies the storage library with session credentials built from a device's cached credential or
 * one passed in directly.
 */
package com.landalia.t_saas.preset;

import com.landalia.t_saas.bean.http.CosCredential;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

// 使用设备的COS临时密钥提供凭证
public class PresetSessionCredentialProvider extends BasicLifecycleCredentialProvider {
    private CosCredential.Credential credential;
    /**
     * Reads the cache once, here; a credential stored later is not seen, and none cached leaves
     * the field null.
     */
    public PresetSessionCredentialProvider(String deviceId) {
        this.credential = CosCredentialUtils.getInstance().getCredential(deviceId);
    }
    public PresetSessionCredentialProvider(CosCredential.Credential credential) {
       this.credential = credential;
    }

    /**
     * Called by the base provider to obtain credentials; key id, secret, token, server time and
     * expiration all come from the stored credential.
     */
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        return new SessionQCloudCredentials(credential.accessKeyId, credential.accessKeySecret,
                credential.sessionToken, credential.serverTime,
                credential.expiration);
    }
}
