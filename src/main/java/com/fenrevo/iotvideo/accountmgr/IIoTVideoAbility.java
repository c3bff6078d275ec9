/*
 * Host-side hooks for account requests. HttpUtils.iotVideoSignature passes its sorted parameter
 * string and chosen key to sha1WithBase256 and uses the result as the signature.
 */
package com.fenrevo.iotvideo.accountmgr;

import com.fenrevo.iotvideo.http.interceptor.RedirectType;

/**
 * 宿主提供给账号管理的能力：匿名密钥、功能位、转发地址与签名
 */
public interface IIoTVideoAbility {
    /**
     * @return [临时accessId, 临时密钥]
     */
    String[] getAnonymousSecureKey();

    Long getVersionFuncSupport();

    String onRedirectRequest(RedirectType type);

    String sha1WithBase256(String signContent, String accessToken);
}
