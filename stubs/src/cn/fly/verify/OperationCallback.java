// Stand-in for the MobTech one-key login SDK callback (cn.fly.verify.OperationCallback).
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
