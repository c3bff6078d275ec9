// Stand-in for the MobTech one-key login SDK page adapter (cn.fly.verify.ui.component.LoginAdapter).
// The SDK never opens its page here, so the views stay null.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {
    private Activity activity;

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getBodyView() {
        return null;
    }

    public ViewGroup getContainerView() {
        return null;
    }

    public RelativeLayout getTitlelayout() {
        return null;
    }

    public Button getLoginBtn() {
        return null;
    }

    public TextView getSecurityPhoneText() {
        return null;
    }

    public CheckBox getAgreementCheckbox() {
        return null;
    }

    public TextView getSwitchAccText() {
        return null;
    }

    public String getOperatorName() {
        return null;
    }
}
