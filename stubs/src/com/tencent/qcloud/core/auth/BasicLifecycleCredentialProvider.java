// Stand-in for the Tencent Cloud foundation SDK (com.tencent.qcloud.core, not served): keeps the
// last fetched credentials and fetches new ones when they have run out.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    @Override
    public synchronized QCloudCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            refresh();
        }
        return credentials;
    }

    @Override
    public synchronized void refresh() throws QCloudClientException {
        credentials = fetchNewCredentials();
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
