/*
 * Builds a two-button screen from the arguments that newFragment packs. The bind button hands
 * control to the listener the caller supplied. The create button reads the stored third-party type
 * and login result back out of the arguments. It then opens the district screen with the result's
 * union-id token. The listener is held only in a field, while the type and login result travel in
 * the arguments bundle.
 */
package com.landalia.account.thirdlogin_bind_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landalia.account.district_code_list.activity.RegisterDistrictActivity;
import com.cydara.entity.LoginResult;

/**
 * First step for a third-party account met for the first time: bind it to an existing account
 * (the listener shows the bind step) or create a new account (the district and registration
 * screens).
 */
public class ThirdLoginBindOrCreateAccountFragment extends Fragment {

    /**
     * Supplied by the caller of newFragment and called when the bind button is tapped.
     */
    public interface OnBindAccountListener {
        void onBindAccount();
    }

    private static final String KEY_THIRD_TYPE = "key_third_type";
    private static final String KEY_THIRDLOGIN_RESULT = "key_thirdlogin_result";

    private OnBindAccountListener mBindAccountListener;

    /**
     * Use this factory instead of the constructor. LoginResult goes into the bundle as a
     * Serializable. The listener may be null, in which case the bind button does nothing.
     */
    public static ThirdLoginBindOrCreateAccountFragment newFragment(int thirdType, LoginResult loginResult,
                                                                   OnBindAccountListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_THIRD_TYPE, thirdType);
        bundle.putSerializable(KEY_THIRDLOGIN_RESULT, loginResult);
        ThirdLoginBindOrCreateAccountFragment fragment = new ThirdLoginBindOrCreateAccountFragment();
        fragment.setArguments(bundle);
        fragment.mBindAccountListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.landalia.compo_impl_account.R.layout.fragment_thirdlogin_bind_or_creat_account, container, false);
        view.findViewById(com.landalia.compo_impl_account.R.id.btn_bind_account).setOnClickListener(v -> {
            if (mBindAccountListener != null) {
                mBindAccountListener.onBindAccount();
            }
        });
        view.findViewById(com.landalia.compo_impl_account.R.id.btn_create_account).setOnClickListener(v -> {
            // The arguments bundle is the one newFragment set. A missing type falls back to 1.
            int thirdType = getArguments().getInt(KEY_THIRD_TYPE, 1);
            LoginResult loginResult = (LoginResult) getArguments().getSerializable(KEY_THIRDLOGIN_RESULT);
            // With no login result, or a result without data, the tap does nothing.
            if (loginResult != null && loginResult.getData() != null) {
                RegisterDistrictActivity.startActivityFromThirdLogin(requireContext(), thirdType, loginResult.getData().getUnionIdToken());
            }
        });
        return view;
    }
}
