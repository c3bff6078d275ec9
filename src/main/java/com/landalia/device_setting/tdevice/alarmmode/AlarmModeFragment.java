/*
 * Lets the user view and change one device's motion-detection or PIR alarm sensitivity with a seek
 * bar, and saves the choice through AlarmModePresenter. The mode and contact come from the
 * arguments that newInstance builds. initView binds views and sets up the PIR layout, and initData
 * then reads the stored level and maps it onto the seek bar. Each move updates mCurrentProgress,
 * the labels, hint and picture, and enables the confirm button. Confirm writes the value, and the
 * presenter callbacks set both mCurrentProgress and lastProgress to the saved value. Back leaves
 * at once only when these two match; otherwise it asks the user to confirm.
 */
package com.landalia.device_setting.tdevice.alarmmode;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.tdevice.view.AlertSeekBar;
import com.landalia.device_setting.tdevice.workmode.WorkModeFragment;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.bean.prowritable.WorkMode;
import com.landalia.widget_common.titleview.GwCommonTitleView;
import com.prinodex.impl_main.R;

public class AlarmModeFragment extends IotBaseFragment<AlarmModePresenter> {
    /**
     * Values for modeType, but the code itself compares against the literals 0 and 1.
     */
    public static final int MODE_MD = 0;
    public static final int MODE_PIR = 1;
    private static final String TAG = "AlarmModeFragment";

    /**
     * This is not final, unlike SMALL_TXT_SIZE. While both are 15, only the color marks the
     * selected label in setTextColor.
     */
    public static int BIG_TXT_SIZE = 15;
    public static final int SMALL_TXT_SIZE = 15;

    private static final String KEY_MODE_TYPE = "modeType";
    /**
     * Read from the arguments. Branches test 0 for motion detection and treat 1 (or, in some
     * places, any non-zero value) as PIR.
     */
    private int modeType;
    private GwCommonTitleView titleView;
    private ImageView ivSensitivity;
    private TextView tvSensitivityHint;
    private ImageView ivBigPic;
    private TextView tvClose;
    private TextView tvLowSensitivity;
    private TextView tvMidSensitivity;
    private TextView tvHighSensitivity;
    private View viewLow;
    private View viewMiddle;
    private View viewHigh;
    private AlertSeekBar alertSeekBar;
    private CommonDialog notSaveDialog;
    /**
     * The level in the mode's own encoding. For motion detection, 1 to 3 are the levels and a
     * negative value means closed. For PIR it is the seek bar position plus one.
     */
    private int mCurrentProgress;
    private Contact contact;
    private TextView tvNotSleep;
    private RelativeLayout rlLayer;
    private RelativeLayout rlNormal;
    private TextView sensitivity;
    private RelativeLayout rlSensitivitySleep;
    private ModeChangedListener modeChangedListener;
    /**
     * onBackPressed compares this with mCurrentProgress, and equal values mean there is nothing to
     * save. It is set to the saved value when a save succeeds.
     */
    private int lastProgress;

    @Override
    public void getArgumentsInfo() {
        // These keys must match the ones newInstance puts into the arguments Bundle.
        contact = (Contact) getSerializable("put_contact");
        modeType = getInt(KEY_MODE_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_mode;
    }

    @Override
    public void initData() {
        // This uses views bound in initView, so it must run after initView or the view fields are
        // still null.
        if (modeType == 0) {
            mCurrentProgress = DeviceInfoUtils.getInstance().getMDSensitity(contact.contactId);
            tvClose.setVisibility(View.VISIBLE);
            // Gives seek positions 0 to 4 for motion detection. Position 0 is the close label,
            // which is shown only in this mode.
            alertSeekBar.setMax(4);
        } else {
            if (1 == modeType) {
                mCurrentProgress = DeviceInfoUtils.getInstance().getPirSensitity(contact.contactId);
                tvClose.setVisibility(View.GONE);
                viewLow.setVisibility(View.GONE);
                // Gives four PIR positions, 0 to 3, stored as values 1 to 4.
                alertSeekBar.setMax(3);
            }
        }
        boolean lowBattery = presenter.isLowBattery(contact.contactId);
        // A low-battery PIR device is pinned to value 1 at seek position 0. The listener below
        // also ignores moves in that case, and initPirModeUI disables the bar.
        if (1 == modeType && lowBattery) {
            mCurrentProgress = 1;
            alertSeekBar.setProgress(0);
        } else {
            // PIR stores the position plus one, so a stored 2 puts the bar at position 1. Motion
            // detection uses the stored value directly.
            alertSeekBar.setProgress(1 == modeType ? mCurrentProgress - 1 : mCurrentProgress);
        }
        setTextColor(mCurrentProgress);
        setHint(mCurrentProgress);
        setImageView(mCurrentProgress);
        // This is the baseline that onBackPressed compares against before any change.
        lastProgress = mCurrentProgress;
        alertSeekBar.setOnProgressChangedListener(progress -> {
            if (lowBattery) {
                return;
            }
            // lastProgress takes the value held just before this move, and the close branch below
            // negates it.
            lastProgress = mCurrentProgress;
            if (modeType == 0) {
                // Seek bar position 0 means "closed": store the negated previous level
                if (progress <= 0) {
                    // If the level was 2, this stores -2. setTextColor then highlights the close
                    // label because the value is below zero, and setImageView hides the icon.
                    mCurrentProgress = -lastProgress;
                } else {
                    mCurrentProgress = progress;
                }
            } else {
                if (1 == modeType) {
                    // Example: seek position 0 becomes 1, which is the middle level in
                    // getMiddleProgress, and position 3 becomes 4, the low level.
                    mCurrentProgress = progress + 1;
                }
            }
            setTextColor(mCurrentProgress);
            setHint(mCurrentProgress);
            setImageView(mCurrentProgress);
            // Any accepted move enables confirm. It stays disabled from initView until then.
            enableRightIv(true);
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        titleView.setOnCommonTitleClickListener(new GwCommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                // The presenter callbacks in getPresenter dismiss this loading dialog on success
                // or failure.
                showLoadingDialog_3();
                // mCurrentProgress is sent unchanged, so a closed motion-detection setting is
                // written as a negative level.
                if (getModeType(AlarmModeFragment.this) == 0) {
                    presenter.setMdSensitivity(getCurrentProgress(AlarmModeFragment.this));
                } else {
                    presenter.setPirSensitivity(getCurrentProgress(AlarmModeFragment.this));
                }
            }
        });
    }

    /**
     * Enables or disables the confirm icon and switches it between its normal and disabled
     * drawables.
     */
    private void enableRightIv(boolean enable) {
        titleView.enableRightIv(enable);
        if (enable) {
            titleView.setRightRes(R_2.drawable.icon_common_confirm_black);
        } else {
            titleView.setRightRes(R_2.drawable.icon_common_confirm_black_disable);
        }
    }

    @Override
    public void initView(View converView) {
        titleView = $(converView, R.id.layout_title);
        if (modeType == 0) {
            titleView.setTitleText(getString(R_2.string.AA2247));
        } else {
            titleView.setTitleText(getString(R_2.string.AA2591));
        }
        enableRightIv(false);
        tvSensitivityHint = $(converView, R.id.tv_sensitivity);
        ivBigPic = $(converView, R.id.iv_alarm_pictrue);
        ivSensitivity = $(converView, R.id.iv_sensitivity);
        tvClose = $(converView, R.id.tv_close);
        tvLowSensitivity = $(converView, R.id.tv_low_sensitivity);
        tvMidSensitivity = $(converView, R.id.tv_mid_sensitivity);
        tvHighSensitivity = $(converView, R.id.tv_high_sensitivity);

        viewLow = $(converView, R.id.view_low);
        viewMiddle = $(converView, R.id.view_middle);
        viewHigh = $(converView, R.id.view_high);

        alertSeekBar = $(converView, R.id.seebar_alarm);
        tvNotSleep = $(converView, R.id.tv_not_sleep_tip);
        rlLayer = $(converView, R.id.rl_sleep_layer);
        rlNormal = $(converView, R.id.rl_normal);
        tvNotSleep.setVisibility(View.GONE);
        rlLayer.setVisibility(View.GONE);
        // The empty listener makes the overlay clickable, so it absorbs taps while visible and the
        // controls under it get none.
        rlLayer.setOnClickListener(v -> {
        });
        sensitivity = $(converView, R.id.tv_motion_sensitivity);
        rlSensitivitySleep = $(converView, R.id.rl_sensitivity_sleep);
        // LinkMovementMethod is needed for the ClickableSpan in the tip text to receive taps.
        tvNotSleep.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString ss = setNotSleepText(getString(R_2.string.pir_not_support), getString(R_2.string.change_work_mode), getResources().getColor(R_2.color.color_2976FF));
        tvNotSleep.setText(ss);

        // Runs after every view field is bound, because initPirModeUI uses several of them.
        initPirModeUI();
    }

    /**
     * Only acts in PIR mode. It hides the small sensitivity icon and, while the device's work mode
     * is the not-dormant one, shows the tip and blocking overlay with a 16dp top margin instead of
     * 20dp. For low-battery devices it also shows the sleep labels and disables the seek bar. It
     * runs again through refreshPirModeUi after the work mode changes.
     */
    private void initPirModeUI() {
        if (1 == modeType) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlNormal.getLayoutParams();
            ivSensitivity.setVisibility(View.GONE);
            int workMode = DeviceInfoUtils.getInstance().getWorkMode(contact.contactId);

            // The device's current work mode is read from DeviceInfoUtils each time, so a later
            // call picks up a changed mode.
            if (WorkMode.MODE_NOT_DORMANT.getMode() == workMode) {
                tvNotSleep.setVisibility(View.VISIBLE);
                rlLayer.setVisibility(View.VISIBLE);
                layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 16);
            } else {
                tvNotSleep.setVisibility(View.GONE);
                rlLayer.setVisibility(View.GONE);
                layoutParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 20);
            }
            rlNormal.setLayoutParams(layoutParams);
            // Uses the same low-battery rule as initData, so the disabled bar matches the listener
            // ignoring moves.
            boolean lowBattery = presenter.isLowBattery(contact.contactId);
            sensitivity.setVisibility(lowBattery ? View.VISIBLE : View.GONE);
            rlSensitivitySleep.setVisibility(lowBattery ? View.VISIBLE : View.GONE);
            alertSeekBar.setEnabled(!lowBattery);
        }
    }

    @Override
    public void onBackPressed() {
        RaltaraLogUtils.i(TAG, "onBackPressed lastProgress:" + lastProgress + ",currentProgress:" + mCurrentProgress);
        // Equal values mean nothing is unsaved. Otherwise the user must confirm leaving.
        if (lastProgress == mCurrentProgress){
            // If this is the only fragment in the activity, there is nothing to pop to, so the
            // activity is finished instead.
            if (_mActivity.getSupportFragmentManager().getFragments().size() > 1) {
                pop();
            } else {
                _mActivity.finish();
            }
        }else {
            showNotSaveDialog();
        }
    }

    private void setTvWeight() {
        LinearLayout.LayoutParams tvCloseParams = null;
        LinearLayout.LayoutParams tvLowParams = null;
        LinearLayout.LayoutParams tvMiddleParams = null;
        LinearLayout.LayoutParams tvHighParams = null;
        if (modeType == 0) {
            tvCloseParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tvLowParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2);
            tvMiddleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2);
            tvHighParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        } else {
            if (1 == modeType) {
                tvCloseParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                tvLowParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                tvLowSensitivity.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                tvMidSensitivity.setGravity(Gravity.CENTER);
                tvHighSensitivity.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                viewLow.setVisibility(View.GONE);
                viewMiddle.setVisibility(View.GONE);
                viewHigh.setVisibility(View.GONE);
                tvMiddleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2);
                tvHighParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
        }
        if (tvCloseParams != null) {
            tvClose.setLayoutParams(tvCloseParams);
        }
        if (tvCloseParams != null) {
            tvLowSensitivity.setLayoutParams(tvLowParams);
        }
        if (tvCloseParams != null) {
            tvMidSensitivity.setLayoutParams(tvMiddleParams);
        }
        if (tvCloseParams != null) {
            tvHighSensitivity.setLayoutParams(tvHighParams);
        }
    }

    /**
     * Highlights, in blue, the label whose value equals progress. The close label is highlighted
     * for any negative value. Other labels stay grey.
     */
    private void setTextColor(int progress) {
        tvClose.setTextColor(getResources().getColor(progress < 0 ? R_2.color.color_2976FF : R_2.color.color_888888));

        tvLowSensitivity.setTextColor(getResources().getColor(progress == getLowProgress() ? R_2.color.color_2976FF : R_2.color.color_888888));
        tvMidSensitivity.setTextColor(getResources().getColor(progress == getMiddleProgress() ? R_2.color.color_2976FF : R_2.color.color_888888));
        tvHighSensitivity.setTextColor(getResources().getColor(progress == getHighProgress() ? R_2.color.color_2976FF : R_2.color.color_888888));
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress < 0 ? BIG_TXT_SIZE : SMALL_TXT_SIZE);
        tvLowSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress == getLowProgress() ? BIG_TXT_SIZE : SMALL_TXT_SIZE);
        tvMidSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress == getMiddleProgress() ? BIG_TXT_SIZE : SMALL_TXT_SIZE);
        tvHighSensitivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress == getHighProgress() ? BIG_TXT_SIZE : SMALL_TXT_SIZE);
    }

    /**
     * Maps each label to a stored value for the mode. Motion detection uses low 1, middle 2 and
     * high 3; PIR uses low 4, middle 1 and high 2. For PIR a value of 3 matches no label.
     */
    private int getLowProgress() {
        if (modeType == 0) {
            return 1;
        } else {
            return 4;
        }
    }

    private int getMiddleProgress() {
        if (modeType == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    private int getHighProgress() {
        if (modeType == 0) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * For motion detection it shows the small icon only for levels 1 to 3. For PIR it swaps the
     * big picture.
     */
    private void setImageView(int progress) {
        if (modeType == 0) {
            // The default branch covers the negative closed value, 0 and 4, and hides the icon.
            switch (progress) {
                default:
                    ivSensitivity.setVisibility(View.GONE);
                    ivSensitivity.setImageDrawable(null);
                    break;
                case 1:
                    ivSensitivity.setVisibility(View.VISIBLE);
                    ivSensitivity.setImageResource(R_2.drawable.sensitivity_low);
                    break;
                case 2:
                    ivSensitivity.setVisibility(View.VISIBLE);
                    ivSensitivity.setImageResource(R_2.drawable.sensitivity_mid);
                    break;
                case 3:
                    ivSensitivity.setVisibility(View.VISIBLE);
                    ivSensitivity.setImageResource(R_2.drawable.sensitivity_high);
                    break;

            }
        } else {
            // PIR value 1 shows the middle picture and 4 shows the low picture. Every other value,
            // 3 included, falls to the high picture.
            switch (progress) {
                case 1:
                    ivBigPic.setImageResource(R_2.drawable.ic_dev_setting_pir_middle);
                    break;
                default:
                    ivBigPic.setImageResource(R_2.drawable.ic_dev_setting_pir_high);
                    break;
                case 4:
                    ivBigPic.setImageResource(R_2.drawable.ic_dev_setting_pir_low);
                    break;
            }
        }
    }

    /**
     * The same value-to-case mapping as setImageView. For motion detection the default text covers
     * the closed and out-of-range values.
     */
    private void setHint(int progress) {
        if (modeType == 0) {
            switch (progress) {
                default:
                    tvSensitivityHint.setText(getString(R_2.string.AA2235));
                    break;
                case 1:
                    tvSensitivityHint.setText(R_2.string.sensitivity_low_hint);
                    break;
                case 2:
                    tvSensitivityHint.setText(R_2.string.sensitivity_middle_hint);
                    break;
                case 3:
                    tvSensitivityHint.setText(R_2.string.sensitivity_high_hint);
                    break;

            }
        } else {
            switch (progress) {
                case 1:
                    tvSensitivityHint.setText(R_2.string.pir_mode_middle);
                    break;
                default:
                    tvSensitivityHint.setText(R_2.string.pir_mode_high);
                    break;
                case 4:
                    tvSensitivityHint.setText(R_2.string.pir_mode_low);
                    break;
            }
        }
    }

    /**
     * Builds the arguments that getArgumentsInfo reads, using the same keys.
     */
    public static AlarmModeFragment newInstance(Contact contact, int mode, ModeChangedListener modeChangedListener) {
        Bundle args = new Bundle();
        args.putSerializable("put_contact", contact);
        args.putInt(KEY_MODE_TYPE, mode);
        AlarmModeFragment fragment = new AlarmModeFragment();
        // The listener is kept in a field, not in the Bundle. Every use of it checks for null
        // first.
        fragment.setOnModeChangedListener(modeChangedListener);
        fragment.setArguments(args);
        return fragment;

    }

    private void setOnModeChangedListener(ModeChangedListener modeChangedListener) {
        this.modeChangedListener = modeChangedListener;
    }

    public interface ModeChangedListener {
        void onModeChanged();
    }

    /**
     * Builds the dialog once and reuses it. Confirm leaves without saving, the left button only
     * closes the dialog, and show is skipped if the dialog is already visible.
     */
    private void showNotSaveDialog() {
        if (notSaveDialog == null) {
            notSaveDialog = new CommonDialog.Builder(_mActivity)
                    .isNoTitle(true)
                    .msg(getString(R_2.string.AA2624))
                    .rightBtn(getString(R_2.string.confirm))
                    .leftBtn(getString(R_2.string.cancel_txt))
                    .build();
        }
        notSaveDialog.setLeftBtnColor(getResources().getColor(R_2.color.black_40));
        notSaveDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onRightBtnClick() {
                // Leaving here skips the lastProgress check, so the unsaved level is dropped.
                if (_mActivity.getSupportFragmentManager().getFragments().size() > 1) {
                    pop();
                } else {
                    _mActivity.finish();
                }
            }

            @Override
            public void onLeftBtnClick() {

            }
        });
        if (!notSaveDialog.isShowing()) {
            notSaveDialog.show();
        }
    }

    /**
     * Each callback closes the loading dialog opened by confirm. The presenter is bound to
     * contact.contactId, so contact must already be read from the arguments.
     */
    @Override
    public AlarmModePresenter getPresenter() {
        return new AlarmModePresenter(new AlarmModePresenter.AlarmModeView() {
            @Override
            public void onSaveResult(int cmdStatus, int result) {
                dismissLoadingDialog_3();
                // Status 0 is success. For motion detection, the presenter passes the write error
                // code here as the status.
                if (cmdStatus == 0) {
                    GwToast.showShort(R_2.string.AA991);
                    // Setting both values to the saved level makes onBackPressed leave without
                    // prompting.
                    mCurrentProgress = result;
                    lastProgress = result;
                    if (modeChangedListener != null) {
                        modeChangedListener.onModeChanged();
                    }
                } else {
                    // The non-zero status is shown as an error toast through its string form.
                    HttpErrorToastUtils.showErrorToast(String.valueOf(cmdStatus));
                }
            }

            @Override
            public void onSaveFailed(int errorCode) {
                dismissLoadingDialog_3();
                HttpErrorToastUtils.showErrorToast(String.valueOf(errorCode));
            }

            @Override
            public void onPirSaveSuccess(int data) {
                dismissLoadingDialog_3();
                GwToast.showShort(R_2.string.AA991);
                if (modeChangedListener != null) {
                    modeChangedListener.onModeChanged();
                }
                mCurrentProgress = data;
                lastProgress = data;
            }
        }, contact.contactId);
    }

    /**
     * Joins big and small into one string and makes only the small part a colored, tappable link.
     */
    private SpannableString setNotSleepText(String big, String small, int color) {
        SpannableString ss = new SpannableString(big + small);
        int end = big.length() + small.length();
        // Both spans cover big.length() to the total length. With a 10-character big and a
        // 6-character small part, that is 10 to 16.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the work mode screen for this device. When the mode changes there, the
                // callback rebuilds the PIR layout here and passes the change on to
                // modeChangedListener.
                startFragmentAndAddStack(WorkModeFragment.newInstance(getContact(AlarmModeFragment.this).contactId, () -> {
                    refreshPirModeUi(AlarmModeFragment.this);
                    if (getModeChangedListener(AlarmModeFragment.this) != null) {
                        getModeChangedListener(AlarmModeFragment.this).onModeChanged();
                    }
                }), R.id.fragment_layout);
            }
        }, big.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The draw state is overridden so the link text takes the given color and has no
        // underline.
        ss.setSpan(new UnderlineSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);        // 设定文字颜色
                ds.setUnderlineText(false);    // 设定是否有下划线
            }
        }, big.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    public boolean getNeedInterceptBack() {
        return true;
    }


    /**
     * These static accessors let the anonymous classes in this file read and refresh the
     * fragment's state.
     */
    public static Contact getContact(AlarmModeFragment alarmModeFragment) {
        return alarmModeFragment.contact;
    }

    public static int getModeType(AlarmModeFragment alarmModeFragment) {
        return alarmModeFragment.modeType;
    }

    public static void setCurrentProgress(AlarmModeFragment alarmModeFragment, int progess) {
        alarmModeFragment.mCurrentProgress = progess;
    }

    public static void setLastProgress(AlarmModeFragment alarmModeFragment, int progess) {
        alarmModeFragment.lastProgress = progess;
    }

    public static int getCurrentProgress(AlarmModeFragment alarmModeFragment) {
        return alarmModeFragment.mCurrentProgress;
    }

    public static ModeChangedListener getModeChangedListener(AlarmModeFragment alarmModeFragment) {
        return alarmModeFragment.modeChangedListener;
    }

    public static void refreshPirModeUi(AlarmModeFragment alarmModeFragment) {
        alarmModeFragment.initPirModeUI();
    }
}
