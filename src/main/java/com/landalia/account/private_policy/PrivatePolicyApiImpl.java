/*
 * Implements PrivatePolicyApi by delegating. The agreement flag is read and written through
 * PrivatePolicyKVMgr, the policy pages open through PrivatePolicyUtils, and the dialog is a
 * PrivatePolicyDialog whose buttons are relayed to the caller's listener.
 */
package com.landalia.account.private_policy;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.landalia.account.key_value.PrivatePolicyKVMgr;
import com.landalia.account.utils.PrivatePolicyUtils;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;

public class PrivatePolicyApiImpl implements PrivatePolicyApi {
    @Override
    public boolean hasAgreedPrivatePolicy() {
        return PrivatePolicyKVMgr.INSTANCE.getHasAgreedPrivatePolicy();
    }

    @Override
    public void setAgreedPrivatePolicy(boolean hasAgreed) {
        PrivatePolicyKVMgr.INSTANCE.setHasAgreedPrivatePolicy(hasAgreed);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    /**
     * The dialog cannot be closed by back or an outside tap, so it ends only through its two
     * buttons. On confirm, the dialog has already stored the agreement flag before this listener's
     * onPolicyConfirm runs.
     */
    @NonNull
    @Override
    public Dialog createPrivatePolicyDialog(@NonNull Context context, @NonNull PolicyDialogEventListener policyDialogEventListener) {
        PrivatePolicyDialog dialog = new PrivatePolicyDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPolicyAndCheckListener(new PrivatePolicyDialog.PolicyListener() {
            @Override
            public void onPolicyCancel() {
                policyDialogEventListener.onPolicyCancel();
            }

            @Override
            public void onPolicyConfirm() {
                policyDialogEventListener.onPolicyConfirm();
            }
        });
        return dialog;
    }

    @Override
    public void gotoPrivacyPolicyPage() {
        PrivatePolicyUtils.gotoPrivacyPolicyPage();
    }

    @Override
    public void gotoUserProtocolPage() {
        PrivatePolicyUtils.gotoUserProtocolPage();
    }
}
