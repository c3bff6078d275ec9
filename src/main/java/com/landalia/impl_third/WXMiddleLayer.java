/*
 * Process-wide singleton holding at most one FollowCallback, shared by every caller of
 * getInstance. The instance is created when Holder is first loaded. setFollowCallback replaces any
 * earlier callback, and after removeFollowCallback the getter returns null.
 */
package com.landalia.impl_third;

import com.raltara.loglibs.RaltaraLogUtils;

public class WXMiddleLayer {
    private static final String TAG = "WXMiddleLayer";
    private FollowCallback followCallback;

    private String grantType = "authorization_code";

    public static class Holder {
        public static WXMiddleLayer INSTANCE = new WXMiddleLayer();

        private Holder() {
        }
    }

    public static WXMiddleLayer getInstance() {
        return Holder.INSTANCE;
    }

    public FollowCallback getFollowCallback() {
        return followCallback;
    }

    public void removeFollowCallback() {
        RaltaraLogUtils.i(TAG, "removeFollowCallback(), followCallback = null");
        followCallback = null;
    }

    public void setFollowCallback(FollowCallback followCallback) {
        RaltaraLogUtils.i(TAG,"setFollowCallback(..), followCallback = " + followCallback);
        this.followCallback = followCallback;
    }


}
