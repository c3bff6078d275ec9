// Stand-in for the MobTech one-key login SDK entry (cn.fly.verify.FlyVerify): no operator sign-in
// is available, so every verification reports failure ("not signed in").
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public final class FlyVerify {
    public static final int CODE_NOT_SIGNED_IN = 6119999;

    private FlyVerify() {
    }

    public static void submitPolicyGrantResult(CustomController controller, boolean granted) {
    }

    public static void setTimeOut(int timeout) {
    }

    public static void autoFinishOAuthPage(boolean auto) {
    }

    public static void setAdapterClass(Class<?> clazz) {
    }

    public static void finishOAuthPage() {
    }

    public static void preVerify(OperationCallback<?> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(CODE_NOT_SIGNED_IN, "not signed in"));
        }
    }

    public static void verify(VerifyCallback callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException(CODE_NOT_SIGNED_IN, "not signed in"));
        }
    }
}
