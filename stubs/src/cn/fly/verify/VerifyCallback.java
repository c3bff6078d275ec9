// Stand-in for the MobTech one-key login SDK verify callback (cn.fly.verify.VerifyCallback).
package cn.fly.verify;

import cn.fly.verify.datatype.VerifyResult;

public abstract class VerifyCallback extends OperationCallback<VerifyResult> {
    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
