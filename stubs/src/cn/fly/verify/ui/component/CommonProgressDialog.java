// Stand-in for the MobTech one-key login SDK progress dialog (cn.fly.verify.ui.component.CommonProgressDialog).
package cn.fly.verify.ui.component;

public class CommonProgressDialog {
    public static void dismissProgressDialog() {
    }
}
