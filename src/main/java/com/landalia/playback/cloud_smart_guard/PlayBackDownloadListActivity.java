/*
 * A screen listing video downloads, with two tabs that switch between an in-progress fragment and
 * a finished-downloads fragment inside one container. A top button toggles selection mode on the
 * finished list: it swaps its label, hides the tab bar and back button, and shows a selected-item
 * counter. isCancel tracks whether selection mode is on, and notifyDataCancel passes that state to
 * the finished fragment. That fragment reports its item count and checked count through a
 * listener. A count of zero forces the screen out of selection mode, and the stored count decides
 * whether the select button appears when the finished tab is opened.
 */
package com.landalia.playback.cloud_smart_guard;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.playback.gdevice.cloud.downloadlist.DownLoadedFragment;
import com.landalia.playback.gdevice.cloud.downloadlist.DownLoadingFragment;
import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

public class PlayBackDownloadListActivity extends BaseActivity {
    private final static String TAG = "PlayBackDownloadListActivity";
    private TextView tvSelect;
    private ImageView ivBack;
    private TextView tvSelectedSize;
    /**
     * True while selection mode is on; the select button then reads as cancel.
     */
    private boolean isCancel = false;
    private DownLoadingFragment downLoadingFragment;
    private DownLoadedFragment downLoadedFragment;
    private ConstraintLayout clFragmentTab;
    private ConstraintLayout clDownloaded;
    private TextView tvDownloaded;
    private View viewDownloaded;
    private ConstraintLayout clDownloading;
    private TextView tvDownloading;
    private View viewDownloading;

    /**
     * Last item count reported by the finished fragment; changeFragment uses it to decide if the
     * select button is shown.
     */
    private int downedSize = 0;

    @Override
    public int getActivityInfo_2() {
        return 135;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back_download_list);
        RaltaraLogUtils.i(TAG, "-----是否状态栏颜色-----" + isSetStatusColor());
        tvSelect = findViewById(R.id.top_tv);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isCancel before it is flipped below, so leaving selection mode shows the
                // tab bar again and entering it hides the tab bar.
                clFragmentTab.setVisibility(isCancel ? View.VISIBLE : View.GONE);

                if (isCancel) {
                    tvSelect.setText(getResources().getString(R_2.string.select));
                    isCancel = false;
                    tvSelectedSize.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    tvSelect.setText(getResources().getString(R_2.string.cancel_txt));
                    isCancel = true;
                    // The counter starts at zero on entering selection mode; onItemCheckChanged
                    // then updates it.
                    tvSelectedSize.setText(GwStringUtils.formatStr(getString(R_2.string.have_select), 0));
                    tvSelectedSize.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
                // Passes the new state so the finished list can enter or leave its selection
                // display.
                notifyDataCancel(isCancel);
            }
        });

        ivBack = findViewById(R.id.back_btn);
        ivBack.setOnClickListener((v) -> {
            finish();
        });

        tvSelectedSize = findViewById(R.id.tv_selected_download_size);

        downLoadingFragment = new DownLoadingFragment();
        downLoadedFragment = new DownLoadedFragment();
        downLoadedFragment.setOnDataChangedListener(new DownLoadedFragment.OnDataChangedListener() {
            @Override
            public void onCountChanged(int count) {
                downedSize = count;
                // An empty finished list leaves selection mode and hides the select button,
                // restoring the tab bar, back button and counter to their normal state.
                if (count == 0) {
                    isCancel = false;
                    tvSelect.setText(getResources().getString(R_2.string.select));
                    notifyDataCancel(false);
                    tvSelect.setVisibility(View.GONE);
                    clFragmentTab.setVisibility(View.VISIBLE);

                    tvSelectedSize.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    // The button is shown only while the finished tab is the visible fragment,
                    // since the downloading tab never offers selection.
                    if (!downLoadedFragment.isHidden()) {
                        tvSelect.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onItemCheckChanged(int count, boolean check) {
                // Rewrites the counter from the fragment's checked count; the check flag itself is
                // not used here.
                tvSelectedSize.setText(GwStringUtils.formatStr(getString(R_2.string.have_select), count));
            }
        });
        clFragmentTab = findViewById(R.id.cl_fragment_tab);
        clDownloaded = findViewById(R.id.cl_downloaded);
        tvDownloaded = findViewById(R.id.tv_downloaded);
        viewDownloaded = findViewById(R.id.view_downloaded);
        clDownloading = findViewById(R.id.cl_downloading);
        tvDownloading = findViewById(R.id.tv_downloading);
        viewDownloading = findViewById(R.id.view_downloading);

        clDownloading.setOnClickListener((v) -> {
            changeFragment(true);
        });
        clDownloaded.setOnClickListener((v) -> {
            changeFragment(false);
        });

        // Opens on the downloading tab and adds both fragments to the container on this first
        // call.
        changeFragment(true);
    }

    private void selectFragmentUI(boolean isSelected) {
        // isSelected true means the downloading tab is active: its text turns 2976FF blue and its
        // underline shows, while the finished tab gets black_40 text and no underline.
        tvDownloaded.setTextColor(AppEnv.APP.getResources().getColor(isSelected ? R_2.color.black_40 : R_2.color.color_2976FF));
        tvDownloading.setTextColor(AppEnv.APP.getResources().getColor(isSelected ? R_2.color.color_2976FF : R_2.color.black_40));
        viewDownloading.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        viewDownloaded.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }

    public void changeFragment(boolean isDownLoading) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment is added on the first call; later calls switch between them with hide and
        // show instead of replacing, so both keep their views.
        if (!downLoadingFragment.isAdded()) {
            transaction.add(R.id.fl_container, downLoadingFragment);
        }
        if (!downLoadedFragment.isAdded()) {
            transaction.add(R.id.fl_container, downLoadedFragment);
        }

        selectFragmentUI(isDownLoading);
        if (isDownLoading) {
            // The downloading tab never shows the select button.
            tvSelect.setVisibility(View.GONE);
            transaction.hide(downLoadedFragment).show(downLoadingFragment);
        } else {
            transaction.hide(downLoadingFragment).show(downLoadedFragment);
            // Uses the last count reported by the finished fragment; with none reported yet,
            // downedSize is 0 and the button stays hidden.
            if (downedSize > 0) {
                tvSelect.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setVisibility(View.GONE);
            }
        }

        transaction.commit();
    }

    public void notifyDataCancel(boolean isCancel) {
        // Guards calls made before onCreate has created the fragment.
        if (downLoadedFragment != null) {
            downLoadedFragment.setUpdateData(isCancel);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes on back but still passes the event to super, whose return value is
            // returned.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
