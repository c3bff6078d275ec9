/*
 * Callback handed a WeChat auth result plus its access token, openId and unionId.
 */
package com.landalia.impl_third;

import com.landalia.impl_third.login.entity.WechatAuthResult;

public interface FollowCallback {

    void getAccessToken(WechatAuthResult result, String accessToken, String openId, String unionId);
}
