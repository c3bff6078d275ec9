/*
 * Shows a full-screen pager of local screenshots that share an ID prefix with the record passed
 * in, opening on that record. Only the three-argument constructor sets context and runs init. init
 * loads the files from mShotPath, orders them newest date first and hands them to a
 * PhotoViewAdapter. Taps from the adapter toggle the top and bottom bars with animations, and page
 * changes refresh the size label and share button and stop any video. Delete asks for
 * confirmation, removes the file and the list entry, broadcasts the change and then picks the next
 * page to show.
 */
package com.landalia.impl_monitor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.package_utils.GwPackageUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.share.ShareUtils;
import com.landalia.common.CommonDialog;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.PhotoViewAdapter;
import com.landalia.image.scale_img.PhotoViewListener;
import com.landalia.image.scale_img.PhotoViewPagerImpl;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own click listener, photo-tap listener and video callback for the adapter, so all UI
 * events route back into the methods below.
 */
public class ScreenShotDialog extends Dialog implements View.OnClickListener, PhotoViewListener, PhotoViewAdapter.VideoPlayCallBack {


    private final static String TAG = "ScreenShotDialog";

    private PhotoViewPagerImpl mViewPager;

    private RelativeLayout rl_content;
    private VideoView videoView;
    private ImageView iv_back, iv_share, iv_delete;
    RelativeLayout rl_bottom;
    RelativeLayout rl_top;

    /**
     * Records shown by the pager; replaced wholesale by sortRecList during init and then shrunk by
     * deletes.
     */
    private List<LocalRec> recList = new ArrayList<>();
    private TextView tvFileSize;


    private PhotoViewAdapter pagerAdapter;

    /**
     * Record on the current page; it must be non-null before init, since getAllLocalRec and initUI
     * both read it.
     */
    private LocalRec currentLocalRec;
    private int lastItem = 0;
    /**
     * True while the top and bottom bars are shown; it flips only when the top bar's animation
     * ends, so it reflects the finished state, not the requested one.
     */
    private boolean isShow = true;
    private CommonDialog deleteDialog;
    private String mShotPath;

    /**
     * Attached only to the top-bar animation, so both bars are hidden or shown together once it
     * ends; the bottom bar's animation has no listener.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {


        @Override
        public void onAnimationStart(Animation animation) {


        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isShow) {
                isShow = false;
                rl_top.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
            } else {
                isShow = true;
                rl_top.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.VISIBLE);
            }

        }

    };

    /**
     * Set only by the three-argument constructor; the other constructors leave it null and build
     * no views.
     */
    private Context context;

    public ScreenShotDialog(Context context, String shotPath, int themeResId) {
        super(context, themeResId);
        mShotPath = shotPath;
    }

    public ScreenShotDialog(Context context, String shotPath, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mShotPath = shotPath;
    }

    public ScreenShotDialog(Context context, LocalRec currentRec, String shotPath) {
        super(context, R_2.style.screenshot_style);
        // context and currentLocalRec must be assigned before init, because the adapter takes
        // context and initUI reads the current record.
        this.context = context;
        this.currentLocalRec = currentRec;
        this.mShotPath = shotPath;
        init();

    }

    private void init() {
        setContentView(com.landalia.impl_monitor.R.layout.dialog_screenshot);
        initUI();
    }

    private void initUI() {
        rl_content = findViewById(com.landalia.impl_monitor.R.id.rl_content);

        mViewPager = findViewById(com.landalia.impl_monitor.R.id.viewer);
        mViewPager.setOffscreenPageLimit(1);

        // recList is reassigned inside initRecList, so it has to run before the adapter is created
        // with it.
        initRecList();
        pagerAdapter = new PhotoViewAdapter(context, recList, true);
        pagerAdapter.setPhotoClicked(this);
        pagerAdapter.setVideoPlayCallBack(this);
        mViewPager.setAdapter(pagerAdapter);
        // getCurrentRecPosition returns -1 when the record is absent, for example when mShotPath
        // is empty and the list stays empty.
        mViewPager.setCurrentItem(getCurrentRecPosition());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                lastItem = position;
                currentLocalRec = recList.get(position);
                tvFileSize.setText(currentLocalRec.getFileSize());

                if (currentLocalRec.type == LocalRec.Type.TypeVideo) {
                    hideShare();

                } else {
                    showShare();
                }

                // Leaving a page halts any playing video and restores the delete button.
                stopPlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Rebinds the pages only after scrolling stops, so the refresh does not run
                // mid-swipe.
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });

        videoView = (VideoView) findViewById(com.landalia.impl_monitor.R.id.vv_play);

        rl_top = findViewById(com.landalia.impl_monitor.R.id.rl_top);
        iv_back = findViewById(com.landalia.impl_monitor.R.id.iv_back);
        iv_back.setOnClickListener(this);

        rl_bottom = findViewById(com.landalia.impl_monitor.R.id.rl_bottom);

        tvFileSize = findViewById(com.landalia.impl_monitor.R.id.tv_imagegallay_filesize);
        tvFileSize.setText(currentLocalRec.getFileSize());

        iv_share = findViewById(com.landalia.impl_monitor.R.id.iv_share);

        // Share stays hidden outside the Prinodex package; showShare repeats this check so later
        // page changes cannot reveal it.
        if (!GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            iv_share.setVisibility(View.GONE);
        }

        iv_share.setOnClickListener(this);
        if (currentLocalRec.type == LocalRec.Type.TypeVideo) {
            hideShare();
        } else {
            showShare();
        }

        iv_delete = findViewById(com.landalia.impl_monitor.R.id.iv_delete);
        iv_delete.setOnClickListener(this);
    }

    private void initRecList() {
        // Loads the matching files, then sortRecList stores the date-ordered result in recList.
        List<LocalRec> localRecs = getAllLocalRec();
        sortRecList(localRecs);
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == com.landalia.impl_monitor.R.id.iv_back) {
            dismiss();
        } else if (v.getId() == com.landalia.impl_monitor.R.id.iv_share) {
            // The analytics event is logged before sharing, for images and videos alike.
            GA.onEvent("pictureShare", "picture Sharing");
            share();
        } else if (v.getId() == com.landalia.impl_monitor.R.id.iv_delete) {
            showDelDialog();
        }
    }

    private void share() {


        // Images go to ShareUtils with their absolute path and localName; videos only get a
        // not-supported toast.
        if (currentLocalRec.type == LocalRec.Type.TypeImage) {

            ShareUtils.shareImageWithFileName(context, currentLocalRec.file.getAbsolutePath(), currentLocalRec.localName);

        } else if (currentLocalRec.type == LocalRec.Type.TypeVideo) {
            GwToast.showShort(R_2.string.share_type_not_support);
        }
    }

    @Override
    public void onPhotoClicked() {


        // Chooses the out or in animations from isShow; isShow itself flips in animationListener
        // when the top animation ends.
        if (isShow) {
            Animation topAnimation = AnimationUtils.loadAnimation(context, R_2.anim.monitor_top_out);
            topAnimation.setAnimationListener(animationListener);
            Animation bottomAnimation = AnimationUtils.loadAnimation(context, R_2.anim.monitor_buttom_out);
            rl_top.startAnimation(topAnimation);
            rl_bottom.startAnimation(bottomAnimation);
        } else {
            Animation topAnimation = AnimationUtils.loadAnimation(context, R_2.anim.monitor_top_in);
            topAnimation.setAnimationListener(animationListener);
            Animation bottomAnimation = AnimationUtils.loadAnimation(context, R_2.anim.monitor_buttom_in);
            rl_top.startAnimation(topAnimation);
            rl_bottom.startAnimation(bottomAnimation);
        }
    }

    // 删除当前记录后，更新列表并设置viewpager的页面
    public void showDelDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        // This local deleteDialog, not the field of the same name, is the one the listener
        // dismisses.
        CommonDialog deleteDialog = builder.title(context.getString(R_2.string.sure_to_delete)).leftBtn(context.getString(R_2.string.cancel_txt)).rightBtn(context.getString(R_2.string.delete)).build();
        deleteDialog.setRightBtnColor(context.getResources().getColor(R_2.color.color_dialog_point_red));
        deleteDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {

            // Set when the deleted record was last in the list, so the pager returns to the first
            // page instead.
            boolean needBack = false;
            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();

                // The position is taken before removal, and afterwards the same index holds the
                // record that followed. With three records and index 1, index 1 then shows the
                // former third; at index 2, needBack sends the pager to index 0.
                int currentItem = getCurrentRecPosition();

                if (currentItem == recList.size() - 1) {
                    needBack = true;
                }

                if (currentLocalRec.type == LocalRec.Type.TypeImage) {
                    currentLocalRec.file.delete();

                } else if (currentLocalRec.type == LocalRec.Type.TypeVideo) {

                    if (currentLocalRec != null && currentLocalRec.file != null)
                        currentLocalRec.file.delete();
                }

                // Sends the deleted record as an extra on this broadcast action before it leaves
                // the list.
                Intent intentPhotoDelBrocast = new Intent("com.prinodex.PHOTO_NEED_REFRESH");
                intentPhotoDelBrocast.putExtra("currentLocalRec", currentLocalRec);
                context.sendBroadcast(intentPhotoDelBrocast);

                // Removal relies on LocalRec.equals, as getCurrentRecPosition does.
                recList.remove(currentLocalRec);

                pagerAdapter.notifyDataSetChanged();

                // 如果删除完图片列表的数目为0，就关闭预览界面
                if (recList.size() == 0) {
                    iv_share.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);


                    dismiss();
                    return;
                }
                if (needBack) {

                    mViewPager.setCurrentItem(0);
                    currentLocalRec = recList.get(0);
                } else {
                    // The pager is not moved here; after the adapter refresh it stays at
                    // currentItem, which now holds the next record.
                    currentLocalRec = recList.get(currentItem);
                }
                tvFileSize.setText(currentLocalRec.getFileSize());

                // 删除每条视频或者图片后，检查是否需要隐藏分享功能
                if (currentLocalRec.type == LocalRec.Type.TypeVideo) {
                    hideShare();
                } else {
                    showShare();
                }


            }
        });
        deleteDialog.show();
    }

    public void showShare() {

        if (!GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            iv_share.setVisibility(View.GONE);
            return;
        }

        iv_share.setVisibility(View.VISIBLE);
    }

    public void hideShare() {
        iv_share.setVisibility(View.GONE);
    }

    /**
     * Groups records by date in the descending order from getLocalRecDateList, keeping the input
     * order within each date; for example, dates B, A, B with B later become B, B, A. It loops
     * over dates times records.
     */
    private void sortRecList(List<LocalRec> localRecs) {
        List<LocalRec> newRecList = new ArrayList<>();
        List<String> localRecDateList = getLocalRecDateList(localRecs);
        for (int i = 0; i < localRecDateList.size(); i++) {
            String date = localRecDateList.get(i);
            for (int j = 0; j < localRecs.size(); j++) {
                LocalRec localRec = localRecs.get(j);
                if (localRec.recDate.equals(date)) {
                    newRecList.add(localRec);
                }
            }
        }

        // Replaces the field with a new list rather than filling the existing one.
        recList = newRecList;
    }

    private void stopPlay() {

        // videoView is null until initUI runs, and the guard skips all UI work then.
        if (videoView != null) {

            if (videoView.isPlaying()) {
                videoView.pause();
            }

            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.setVisibility(View.GONE);
            }

            iv_delete.setVisibility(View.VISIBLE);
            // Marks the adapter as not playing; the error and completion listeners follow this
            // with notifyDataSetChanged.
            pagerAdapter.setPlaying(false);
        }

    }

    @Override
    public void play(LocalRec localRec) {


        // A visible video view means playback is already running, so repeat calls are ignored
        // until stopPlay hides it.
        if (videoView.getVisibility() != View.VISIBLE) {

            pagerAdapter.setPlaying(true);
            pagerAdapter.notifyDataSetChanged();
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(context));
            // Delete is hidden during playback and restored by stopPlay.
            iv_delete.setVisibility(View.GONE);

            // The URI is parsed from the plain file path rather than built with Uri.fromFile.
            Uri uri = Uri.parse(localRec.getFile().getPath());
            videoView.setVideoURI(uri);
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Error and completion both end playback the same way and then rebind the
                    // pages.
                    stopPlay();
                    pagerAdapter.notifyDataSetChanged();
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                    pagerAdapter.notifyDataSetChanged();
                }
            });
            videoView.start();
        }


    }

    /**
     * 获取当前设备的本地截图，过滤掉日期为 1970-01-01 的记录
     */

    public List<LocalRec> getAllLocalRec() {


        List<LocalRec> recs = new ArrayList<>();
        // With no directory, an empty list is returned and the pager shows nothing.
        if (TextUtils.isEmpty(mShotPath)) {
            RaltaraLogUtils.e(TAG, "getAllLocalRec failure:mShotPath is null");
            return recs;
        }

        // The ID is the file name up to its first underscore, so abc_01.jpg gives abc; a name
        // without one makes indexOf return -1 and substring throw.
        String id = currentLocalRec.getFile().getName();
        id = id.substring(0, id.indexOf("_"));
        List<File> files = LocalRecUtils.getLocalImageListById(id, mShotPath);
        LocalRec localRec;
        for (int i = 0; i < files.size(); i++) {
            // Every file is wrapped as a TypeImage record.
            localRec = LocalRecUtils.getInfo(files.get(i), LocalRec.Type.TypeImage);
            if (!localRec.recDate.equals("1970-01-01"))
                recs.add(localRec);
        }

        return recs;
    }

    /**
     * Linear search by equals over recList; returns -1 if currentLocalRec is not present.
     */
    public int getCurrentRecPosition() {

        for (int i = 0; i < recList.size(); i++) {
            if (this.recList.get(i).equals(currentLocalRec)) {

                return i;
            }
        }

        return -1;
    }


    /**
     * @param dateList 记录列表
     */
    public List<String> getLocalRecDateList(List<LocalRec> dateList) {
        // Collects distinct dates in first-seen order before sorting; contains makes this
        // quadratic in the record count.
        List<String> newDateList = new ArrayList<String>();
        for (int i = 0; i < dateList.size(); i++) {
            String recDate = dateList.get(i).getRecDate();
            if (!newDateList.contains(recDate)) {
                newDateList.add(recDate);
            }
        }

        // 按日期降序排序
        Collections.sort(newDateList, new Comparator<String>() {
            // Same result as date2.compareTo(date1).
            public int compare(String date1, String date2) {
                // Plain string comparison, so zero-padded year-month-day strings sort newest
                // first.
                if (date1.compareTo(date2) > 0) {
                    return -1;
                } else if (date1.compareTo(date2) < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return newDateList;
    }


    public void showDialog() {
        this.show();
        Window window = this.getWindow();
        // Zero decor padding and a MATCH_PARENT width and height make the shown dialog fill the
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
