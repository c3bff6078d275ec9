// Stand-in for the MobTech one-key login SDK pre-verify callback (cn.fly.verify.PreVerifyCallback).
package cn.fly.verify;

public abstract class PreVerifyCallback extends OperationCallback<Void> {
}
