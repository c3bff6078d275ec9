/*
 * Fragment base that owns one lazily created LoadingDialog shared by every show overload, so
 * repeated calls reuse the dialog built for the activity at first creation. The two timed
 * overloads skip showing when the dialog is already visible, while the plain overload calls show
 * each time. isShowingLoadingDialog and dismissLoadingDialog handle a dialog that was never
 * created.
 */
package com.landalia.lib_base_architecture.trash;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.loading.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * Created on first use from getActivity() and kept for the fragment's lifetime.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 显示Dialog
     */
    public void showLoadingDialog() {
        // Call only while attached, since this overload passes getActivity() without a null check.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    /**
     * 显示超时Dialog
     */
    public void showLoadingDialog(long millSeconds, LoadingDialog.OnTimeoutListener listener) {
        // Returns early when detached, and below skips activities that are finishing or destroyed,
        // so no dialog is shown over a window that is going away.
        if (getActivity() == null) {
            RaltaraLogUtils.i(TAG, "getActivity is null");
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            mLoadingDialog.showWithTimeout(millSeconds, listener);
        }
    }


    /**
     * 显示带文字的超时Dialog
     */
    public void showLoadingDialog(@NonNull String loadingText, long millSeconds, LoadingDialog.OnTimeoutListener listener) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // The text is set and made visible even when the dialog is already showing; only the show
        // call is skipped then.
        mLoadingDialog.setLoadingText(loadingText);
        mLoadingDialog.visibleLoadTxt(true);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showWithTimeout(millSeconds, listener);
        }
    }

    public boolean isShowingLoadingDialog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * 隐藏Dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
