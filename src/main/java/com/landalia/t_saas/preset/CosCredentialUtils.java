/*
 * Holds one shared, in-memory map from device id to its storage credential, filled by
 * addCredential and read by the lookup, region and expiry methods. Only getInstance is
 * synchronized; the map itself is a plain HashMap.
 */
package com.landalia.t_saas.preset;

import com.landalia.t_saas.bean.http.CosCredential;

import java.util.HashMap;
import java.util.Map;

public class CosCredentialUtils {

    public static synchronized CosCredentialUtils getInstance() {
        return SingleHolder.getInstance();
    }


    public static class SingleHolder {
        private static CosCredentialUtils INSTANCE = new CosCredentialUtils();

        private SingleHolder() {
        }

        public static CosCredentialUtils getInstance() {
            return INSTANCE;
        }
    }

    private Map<String, CosCredential.Credential> credentialMap = new HashMap<>();

    public void addCredential(String deviceId, CosCredential.Credential credential) {
        credentialMap.put(deviceId, credential);
    }

    public CosCredential.Credential getCredential(String deviceId) {
         return credentialMap.get(deviceId);
    }

    /**
     * Throws NullPointerException when no credential is cached for the device, so a credential
     * must be stored first.
     */
    public String getRegion(String deviceId) {
        CosCredential.Credential credential =  getCredential(deviceId);
        return credential.region;
    }

    /**
     * 获取某台设备的临时密钥是否过期
     * @param deviceId  设备deviceId
     * @return true 过期 false未过期
     */
    public boolean isCredentialExpire(String deviceId) {
        CosCredential.Credential credential = credentialMap.get(deviceId);
        if(credential == null) {
            return true;
        }else {
            // Expiration is in seconds, so milliseconds are divided by 1000; with expiration 1000,
            // the credential counts as expired from second 1000 on.
            long time = System.currentTimeMillis()/1000;
            return time >= credential.expiration ;
        }
    }
}
