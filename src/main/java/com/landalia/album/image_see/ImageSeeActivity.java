/*
 * Shows a swipeable gallery of local images and recorded videos. It opens on the record passed in
 * the launching intent, and shows either every local file or a filter's results handed over
 * through a static field. onCreate builds the list and gives it to a PhotoViewAdapter inside a
 * ViewPager. Page selection keeps currentLocalRec, lastItem and devicePosition in step so the
 * header text, share button and pano button match the page. Videos play inline through one reused
 * IGWCloudPlayer bound to a GwVideoView, or open a pano viewer activity. Deleting removes the
 * file, broadcasts a refresh and moves to a neighbouring record, finishing when none remain.
 */
package com.landalia.album.image_see;

import pano.PanoSubtypes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gw.player.constants.VideoViewMode;
import com.gw.player.render.GwVideoView;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.LocalCloudPanoActivity;
import com.landalia.album.LocalPanoActivity;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.package_utils.GwPackageUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.share.ShareUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.contact.Contact;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.PhotoViewAdapter;
import com.landalia.image.scale_img.PhotoViewListener;
import com.landalia.image.scale_img.PhotoViewPagerImpl;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.subsection_seekbar.SubsectionSeekBar;
import com.fenrano.GWCloudPlayer;
import com.fenrano.IGWCloudPlayer;
import com.fenrano.plplayer.CloudPlayerListener;
import com.prinodex.impl_main.R;

import app.nordarel.LoadingDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the adapter's photo listener, as the click listener for the back, share and delete
 * buttons, and as the adapter's video callback, so a play request from a page arrives in play().
 */
public class ImageSeeActivity extends BaseActivity
        implements PhotoViewListener, View.OnClickListener, PhotoViewAdapter.VideoPlayCallBack {

    /**
     * onActivityResult checks this request code and finishes the activity if storage permission is
     * still not granted.
     */
    public static final int CODE_REQUEST_PERMISSION = 1001;
    /**
     * Intent extra under which startActivity stores the starting record as a Serializable.
     */
    private static final String KEY_LOCAL_REC = "localrec";
    private static final String KEY_IMAGE_SEE_REQUEST_STORAGE_PERMISSION = "key_image_see_request_storage_permission";
    private static final String TAG = "ImageSeeActivity";
    /**
     * Carries the filter from startActivity to onCreate, which copies it into filterOption and
     * then clears it so a later launch does not pick it up.
     */
    private static FilterOption sTmpFilterOption;

    private Context mContext;
    private Intent mIntent;
    private ImageView iv_back;
    private ImageView iv_delete;
    private ImageView iv_share;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ImageView ivPlayPause;

    private TextView tvPlayTime;
    private TextView tvTotalTime;
    private TextView tvDeviceName;
    private TextView tvDeviceID;
    private TextView tvFileSize;
    private TextView tvCurProgress;

    private ConstraintLayout clBottomPlayer;
    private ConstraintLayout rl_content;
    private View viewBg;

    private PhotoViewPagerImpl mViewPager;
    private PhotoViewAdapter pagerAdapter;
    /**
     * Rebuilt by initRecList and sortRecList before the adapter exists; after that, delete removes
     * items from this same list before notifying the adapter.
     */
    private List<LocalRec> recList = new ArrayList<>();
    /**
     * Record on the current page; getCurrentRecPosition finds it by equals, so it must equal an
     * element of recList to give a valid index.
     */
    private LocalRec currentLocalRec;

    private GwVideoView videoView;
    private IGWCloudPlayer cloudPlayer;

    /**
     * Index set each time a page is selected.
     */
    private int lastItem = 0;
    /**
     * Index of the starting record, computed once after the list is built.
     */
    private int firstPosition = 0;
    private SubsectionSeekBar seekProgress;
    /**
     * onResume finishes the activity whenever this is true.
     */
    private boolean isPlaying;
    private FilterOption filterOption;
    /**
     * Page index last passed to updateText; play() uses it to find the device of the record being
     * played.
     */
    private int devicePosition;

    private LoadingDialog2 dialog;
    private CommonDialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagegallay);
        mContext = this;
        mIntent = getIntent();
        // Read before initUI so the pager can open on this record's page.
        currentLocalRec = (LocalRec) mIntent.getSerializableExtra(KEY_LOCAL_REC);
        // Takes the static filter for this launch and clears it at once, so initRecList sees it
        // and no later launch does.
        filterOption = sTmpFilterOption;
        sTmpFilterOption = null;
        // initUI builds recList, so the position lookup below must come after it.
        initUI();
        firstPosition = getCurrentRecPosition();
        updateText(firstPosition);
    }

    @SuppressLint("WrongViewCast")
    public void initUI() {
        viewBg = findViewById(R.id.view_black_bg);
        tvDeviceName = (TextView) findViewById(R.id.tv_imagegallay_contactname);
        tvDeviceID = (TextView) findViewById(R.id.tv_imagegallay_contactid);
        tvFileSize = (TextView) findViewById(R.id.tv_imagegallay_filesize);
        tvCurProgress = (TextView) findViewById(R.id.tv_imagegallay_curprogress);
        rl_content = (ConstraintLayout) findViewById(R.id.rl_content);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        // Share is offered only in the Prinodex package; showShare applies the same rule again on
        // each page change and after a delete.
        if (!GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            iv_share.setVisibility(View.GONE);
        }
        iv_share.setOnClickListener(this);

        ivPrevious = (ImageView) findViewById(R.id.iv_previous);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        ivPlayPause = (ImageView) findViewById(R.id.iv_start_pause);
        tvPlayTime = (TextView) findViewById(R.id.tv_play_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        seekProgress = (SubsectionSeekBar) findViewById(R.id.seek_progress);
        clBottomPlayer = (ConstraintLayout) findViewById(R.id.cl_bottom_player);

        // Must run before the adapter is created, because it replaces recList with a new list.
        initRecList();

        pagerAdapter = new PhotoViewAdapter(mContext, recList, true);
        pagerAdapter.setPhotoClicked(this);
        pagerAdapter.setVideoPlayCallBack(this);
        mViewPager = (PhotoViewPagerImpl) findViewById(R.id.viewer);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(getCurrentRecPosition());

        // Step back 2 seconds
        ivPrevious.setOnClickListener(v -> {
            if (cloudPlayer != null && cloudPlayer.isPlaying()) {
                long currentPosition = cloudPlayer.position();
                // Example: at 1500 ms this gives -500, which is clamped to 0; nothing happens
                // unless the player is playing.
                long previousPosition = currentPosition - 2000;
                if (previousPosition <= 0) {
                    previousPosition = 0;
                }
                cloudPlayer.seekTo(previousPosition);
            }
        });

        // Step forward 2 seconds, staying one second before the end
        ivNext.setOnClickListener(v -> {
            if (cloudPlayer != null && cloudPlayer.isPlaying()) {
                long currentPosition = cloudPlayer.position();
                // Example: with a 10000 ms duration and position 9000, the target 11000 reaches
                // the end and becomes 9000, one second before the end.
                long nextPosition = currentPosition + 2000;
                if (nextPosition >= cloudPlayer.duration()) {
                    nextPosition = cloudPlayer.duration() - 1000;
                }
                cloudPlayer.seekTo(nextPosition);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager's idle state; redrawing the pages only after a swipe
                // settles lets them pick up the adapter's current playing flag.
                if (state == 0) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the player bar follows
                // the page being left until the swipe passes the midpoint.
                boolean isVideo = recList.get(position).type == LocalRec.Type.TypeVideo;
                clBottomPlayer.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                // currentLocalRec must be set before updateText, which reads it. stopPlay hides
                // the video view, so the next tap on play builds playback for the new record.
                lastItem = position;
                currentLocalRec = recList.get(position);
                updateText(lastItem);
                viewBg.setVisibility(View.GONE);
                showShare();
                stopPlay();
                showPanoIcon(currentLocalRec);
            }
        });

        videoView = (GwVideoView) findViewById(R.id.v_play);
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no player showing sets one up for the current record. Later taps toggle
                // between pause and start.
                if (cloudPlayer != null && videoView.getVisibility() == View.VISIBLE) {
                    if (cloudPlayer.isPlaying()) {
                        cloudPlayer.pause();
                    } else {
                        // The video view is visible but the player is paused. start(0L) restarts
                        // it, and initPlayUI sets the adapter's playing flag again and keeps
                        // delete hidden.
                        cloudPlayer.start(0L);
                        initPlayUI();
                    }
                } else if (currentLocalRec != null) {
                    // Reached when no player exists or the video view is hidden; initVideoView
                    // sets up and starts playback for the current record.
                    initVideoView(currentLocalRec);
                }
            }
        });

        showShare();
        showPanoIcon(currentLocalRec);

        // Progress is in milliseconds, matching setMax(duration) in the player listener.
        seekProgress.setOnProgressChangeListener(progress -> {
            if (cloudPlayer != null) {
                cloudPlayer.seekTo(progress);
            }
        });
    }

    /**
     * Falls back to all local records, without history, when there is no filter or its result list
     * is empty. The chosen list goes through LocalRecUtils.LocalRecReverse and then sortRecList,
     * which keeps the reversed order inside each date.
     */
    private void initRecList() {
        if (filterOption == null || filterOption.getFilterResults().isEmpty()) {
            recList = getAllLocalRec(false);
        } else {
            recList = filterOption.getFilterResults();
        }
        LocalRecUtils.LocalRecReverse(recList);
        sortRecList(recList);
    }

    // Groups the records by date, newest date first
    private void sortRecList(List<LocalRec> sorted) {
        // Collects one pass over the records for each distinct date. Example: input [A(d1), B(d2),
        // C(d1)] with d2 newer gives [B, A, C], so order inside a date is the input order.
        List<LocalRec> sortedList = new ArrayList<>();
        List<String> dateList = getLocalRecDateList(sorted);
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            for (int j = 0; j < sorted.size(); j++) {
                LocalRec localRec = sorted.get(j);
                if (localRec.recDate.equals(date)) {
                    sortedList.add(localRec);
                }
            }
        }
        // Writes the field rather than the argument, so callers must read recList afterwards.
        recList = sortedList;
    }

    /**
     * Marks the adapter as playing and shows the video view; delete stays hidden while a video is
     * on screen, and stopPlay shows it again.
     */
    private void initPlayUI() {
        pagerAdapter.setPlaying(true);
        pagerAdapter.notifyDataSetChanged();
        videoView.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.GONE);
    }

    private void blueBg(String path) {
    }

    /**
     * Acts only while the video view is hidden, so calls during playback do nothing. One player is
     * created lazily and reused; each call rebinds its data source, view and listener. The black
     * backdrop covers the screen until onInfo reports rendering.
     */
    private void initVideoView(LocalRec localRec) {
        if (videoView.getVisibility() != View.VISIBLE) {
            initPlayUI();
            viewBg.setVisibility(View.VISIBLE);
            if (cloudPlayer == null) {
                cloudPlayer = new GWCloudPlayer(this, 2);
                cloudPlayer.setViewMode(VideoViewMode.ORIGINAL, new ArrayList<>());
            }
            iv_delete.setVisibility(View.GONE);
            String path = localRec.getFile().getAbsolutePath();
            cloudPlayer.setDataResource(path);
            cloudPlayer.setVideoView(videoView);
            cloudPlayer.setChangeTime(100L);
            tvTotalTime.setText("00:00");
            tvPlayTime.setText("00:00");
            videoView.setGestureEnabled(false);
            // Replaces any listener from an earlier record, so callbacks always refer to the
            // current playback.
            cloudPlayer.setListener(new CloudPlayerListener() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // stopPlay hides the video view and clears the adapter's playing flag; the
                    // labels and seek bar are then pinned to the full duration.
                    ImageSeeActivity.this.stopPlay();
                    tvPlayTime.setText(ImageSeeActivity.this.getStrByDuration(cloudPlayer.duration()));
                    seekProgress.setProgress((int) cloudPlayer.duration());
                    // Completion, pause and error all set this same drawable, and rendering start
                    // switches to the other one.
                    ivPlayPause.setImageResource(com.landalia.res_shared.R.drawable.icon_common_video_pause);
                    pagerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onInfo(int what, int extra, long bufferPercent) {
                    switch (what) {
                        case IGWCloudPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        case IGWCloudPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            // Hides the backdrop 100 ms after rendering starts.
                            viewBg.postDelayed(() -> viewBg.setVisibility(View.GONE), 100L);
                            ivPlayPause.setImageResource(com.landalia.res_shared.R.drawable.icon_common_video_play);
                            tvTotalTime.setText(ImageSeeActivity.this.getStrByDuration(cloudPlayer.duration()));
                            // The duration is in milliseconds and is cast to int for the seek bar
                            // maximum.
                            seekProgress.setMax((int) cloudPlayer.duration());
                            break;
                        case IGWCloudPlayer.MEDIA_INFO_VIDEO_FRAME_RENDERING:
                            tvPlayTime.setText(ImageSeeActivity.this.getStrByDuration(cloudPlayer.position()));
                            // The bar takes its value from extra, while the time label reads
                            // position() from the player.
                            seekProgress.setProgress(extra);
                            break;
                        case IGWCloudPlayer.MEDIA_INFO_STATE_CHANGED_PAUSED:
                            ivPlayPause.setImageResource(com.landalia.res_shared.R.drawable.icon_common_video_pause);
                            break;
                    }
                }

                @Override
                public void onSizeChanged(int h, int w) {
                    RaltaraLogUtils.i(ImageSeeActivity.TAG, "onSizeChanged:" + h + ":" + w);
                }

                @Override
                public boolean onError(int errorCode, @Nullable String userInfo, @Nullable String dataSource) {
                    ImageSeeActivity.this.stopPlay();
                    pagerAdapter.notifyDataSetChanged();
                    ivPlayPause.setImageResource(com.landalia.res_shared.R.drawable.icon_common_video_pause);
                    // Resets the UI first, then leaves the return value to the base listener.
                    return super.onError(errorCode, userInfo, dataSource);
                }
            });
            cloudPlayer.start(0L);
        }
    }

    /**
     * Builds a new confirmation dialog on each call; the right button deletes and the left button
     * only closes the dialog.
     */
    public void showDelDialog() {
        deleteDialog = new CommonDialog.Builder(mContext).isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.sure_to_delete))
                .leftBtn(getString(com.landalia.res_shared.R.string.cancel_txt))
                .rightBtn(getString(com.landalia.res_shared.R.string.delete))
                .build();
        deleteDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.color_dialog_point_red));

        deleteDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            // Records whether the deleted item was the final page, which decides where the pager
            // lands afterwards.
            public boolean wasLast = false;

            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                // Checked before removal, because indices shift once the record leaves the list.
                if (getCurrentRecPosition() == recList.size() - 1) {
                    wasLast = true;
                }
                // Image records delete their file directly; video records delete only when they
                // have a file. The result of delete is not checked.
                if (currentLocalRec.type == LocalRec.Type.TypeImage) {
                    currentLocalRec.file.delete();
                } else if (currentLocalRec.type == LocalRec.Type.TypeVideo && currentLocalRec.file != null) {
                    currentLocalRec.file.delete();
                }

                // Tells other screens to drop the record and sends the deleted record with the
                // broadcast.
                Intent intent = new Intent("com.prinodex.PHOTO_NEED_REFRESH");
                intent.putExtra("currentLocalRec", currentLocalRec);
                mContext.sendBroadcast(intent);

                // Index before removal. Afterwards the next record slides into it: deleting index
                // 2 of 5 shows the old index 3 at index 2.
                int currentPos = getCurrentRecPosition();
                recList.remove(currentLocalRec);
                pagerAdapter.notifyDataSetChanged();
                RaltaraLogUtils.i(TAG, "删除之后，当前播放是哪个？" + currentLocalRec);

                // Deleting the only remaining record hides the actions and closes the viewer.
                if (recList.size() == 0) {
                    iv_share.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                    finish();
                } else {
                    // Deleting the final page wraps to the first: deleting index 4 of 5 jumps to
                    // index 0, since currentPos would now be past the end.
                    if (wasLast) {
                        mViewPager.setCurrentItem(0);
                        currentLocalRec = recList.get(0);
                    } else {
                        currentLocalRec = recList.get(currentPos);
                    }
                    showShare();
                }

                // After the list empties, the deleted record is no longer found and this gives -1,
                // so the text update is skipped.
                int newCurrentPos = getCurrentRecPosition();
                if (newCurrentPos >= 0) {
                    updateText(newCurrentPos);
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * A null record also takes the hiding branch. Hiding uses INVISIBLE, which keeps the button's
     * layout space, and drops the click listener.
     */
    private void showPanoIcon(final LocalRec localRec) {
        // The pano button appears only for pano-subtype images in the Prinodex package. 360 subtypes
        // get their own icon, and every other pano subtype gets the 180 icon.
        if (localRec != null
                && PanoSubtypes.isPanoSubtype(localRec.getSubtype())
                && localRec.type == LocalRec.Type.TypeImage
                && GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            ImageView ivPano = (ImageView) findViewById(R.id.iv_pano);
            if (PanoSubtypes.isPano360Subtype(localRec.getSubtype())) {
                ivPano.setImageResource(com.landalia.res_shared.R.drawable.bg_button_pano_local);
            } else {
                ivPano.setImageResource(com.landalia.res_shared.R.drawable.bg_button_pano_local_180);
            }
            ivPano.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No device id is passed, because the pano type comes from the record's
                    // subtype.
                    toLocalPanoMod(localRec, null);
                }
            });
            ivPano.setVisibility(View.VISIBLE);
        } else {
            View ivPano = findViewById(R.id.iv_pano);
            ivPano.setVisibility(View.INVISIBLE);
            ivPano.setOnClickListener(null);
        }
    }

    private void share() {
        // Images are shared by path under the record's local name. Videos whose path ends in "ts"
        // get a not-supported toast; this is a plain suffix test on the absolute path.
        if (currentLocalRec.type == LocalRec.Type.TypeImage) {
            Log.e(TAG, "imageFile = " + currentLocalRec.file);
            ShareUtils.shareImageWithFileName(mContext, currentLocalRec.file.getAbsolutePath(), currentLocalRec.localName);
            return;
        } else if (currentLocalRec.type == LocalRec.Type.TypeVideo) {
            if (currentLocalRec.file.getAbsolutePath().endsWith("ts")) {
                GwToast.showShort(com.landalia.res_shared.R.string.share_type_not_support);
                return;
            } else {
                RaltaraLogUtils.i(TAG, "video path:" + currentLocalRec.file.getAbsolutePath());
                ShareUtils.shareVideoWithTitle(mContext, currentLocalRec.file.getAbsolutePath(), "video");
            }
        }
    }

    /**
     * The record travels as an intent extra, but the filter goes through the static
     * sTmpFilterOption, so it reaches only the next onCreate.
     */
    public static void startActivity(@NotNull Context context, LocalRec recorder, FilterOption filterOption) {
        Intent intent = new Intent();
        intent.setClass(context, ImageSeeActivity.class);
        intent.putExtra(KEY_LOCAL_REC, recorder);
        sTmpFilterOption = filterOption;
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a context that is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Pauses rather than releases, because initVideoView reuses the player; only onDestroy
     * releases it. The videoView check covers calls made before initUI has run.
     */
    private void stopPlay() {
        if (videoView != null) {
            if (cloudPlayer != null && cloudPlayer.isPlaying()) {
                cloudPlayer.pause();
            }
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.setVisibility(View.GONE);
            }
            iv_delete.setVisibility(View.VISIBLE);
            pagerAdapter.setPlaying(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and restores the delete button.
        stopPlay();
    }

    /**
     * Linear scan using LocalRec.equals; returns -1 when the current record is absent, for example
     * after it was deleted.
     */
    public int getCurrentRecPosition() {
        for (int i = 0; i < recList.size(); i++) {
            if (recList.get(i).equals(currentLocalRec)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getActivityInfo_2() {
        return 54;
    }

    /**
     * The device name comes from the device list when a matching contact exists. Otherwise the
     * record's contact id fills both labels, and an empty id leaves the old text in place. The
     * counter is one-based: position 2 of 10 shows "3/10".
     */
    private void updateText(int position) {
        devicePosition = position;
        Contact contact = getDeviceInfoByCurLocalRec(position);
        if (contact != null) {
            tvDeviceName.setText(contact.contactName);
            tvDeviceID.setText("ID: " + contact.getRealContactID());
            blueBg(currentLocalRec.getFile().getAbsolutePath());
        } else {
            String contactId = currentLocalRec.getContactId();
            if (!TextUtils.isEmpty(contactId)) {
                tvDeviceName.setText(contactId);
                tvDeviceID.setText("ID: " + contactId);
            }
        }

        tvFileSize.setText(currentLocalRec.getFileSize());
        tvCurProgress.setText((position + 1) + "/" + recList.size());
    }

    /**
     * Position 0 looks up currentLocalRec rather than recList.get(0); any other in-range index
     * reads the list, and a negative or too-large index gives null. A contact with an empty
     * contactId also counts as not found.
     */
    private Contact getDeviceInfoByCurLocalRec(int position) {
        IDevListApi api = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (api == null) {
            return null;
        } else {
            Contact contact = null;
            if (position == 0) {
                contact = api.obtainDevInfoWithDevId(currentLocalRec.getContactId());
            } else if (position > 0 && recList != null && position < recList.size()) {
                contact = api.obtainDevInfoWithDevId(recList.get(position).getContactId());
            }
            return contact != null && !TextUtils.isEmpty(contact.contactId) ? contact : null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else {
            if (id == R.id.iv_share) {
                GA.onEvent("pictureShare", "picture Sharing");
                share();
            } else if (id == R.id.iv_delete) {
                showDelDialog();
            }
        }
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Lists video files first and then screenshots, without sorting, and drops records whose
     * recDate equals the fixed date literal.
     */
    public List<LocalRec> getAllLocalRec() {
        List<LocalRec> list = new ArrayList<>();
        List<File> videoFileList = LocalRecUtils.getLocalRecFile();
        List<File> imageFileList = LocalRecUtils.getLocalImageList(IScreenshotApi.SCREENSHOT_PATH);

        for (int i = 0; i < videoFileList.size(); i++) {
            LocalRec info = LocalRecUtils.getInfo(videoFileList.get(i), LocalRec.Type.TypeVideo);
            if (!info.recDate.equals("1970-01-01")) {
                list.add(info);
            }
        }

        for (int i = 0; i < imageFileList.size(); i++) {
            LocalRec info = LocalRecUtils.getInfo(imageFileList.get(i), LocalRec.Type.TypeImage);
            if (!info.recDate.equals("1970-01-01")) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Releases the shared player, closes any loading dialog and clears the permission
        // subscription held by PermissionUtils.
        super.onDestroy();
        if (cloudPlayer != null) {
            cloudPlayer.release();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
        PermissionUtils.clearSubscription();
    }

    public void showShare() {
        if (!GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            iv_share.setVisibility(View.GONE);
        } else {
            iv_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as getAllLocalRec() but limited to files that belong to the given contact id.
     */
    public List<LocalRec> getAllLocalRecByContactId(String contactId) {
        List<LocalRec> list = new ArrayList<>();
        List<File> videoFileList = LocalRecUtils.getLocalRecFileById(contactId);
        List<File> imageFileList = LocalRecUtils.getLocalImageListById(contactId, IScreenshotApi.SCREENSHOT_PATH);

        for (int i = 0; i < videoFileList.size(); i++) {
            LocalRec info = LocalRecUtils.getInfo(videoFileList.get(i), LocalRec.Type.TypeVideo);
            if (!info.recDate.equals("1970-01-01")) {
                list.add(info);
            }
        }

        for (int i = 0; i < imageFileList.size(); i++) {
            LocalRec info = LocalRecUtils.getInfo(imageFileList.get(i), LocalRec.Type.TypeImage);
            if (!info.recDate.equals("1970-01-01")) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * History folders are added only when asked for and only below API level 30; the history files
     * follow the current ones in the list.
     */
    public List<LocalRec> getAllLocalRec(boolean includeHistory) {
        int androidVersion = Build.VERSION.SDK_INT;
        RaltaraLogUtils.i(TAG, "getAllLocalRec:" + includeHistory + ",AndroidVersion:" + androidVersion);

        List<LocalRec> list = new ArrayList<>();
        List<File> videoFileList = LocalRecUtils.getLocalRecFile();
        List<File> imageFileList = LocalRecUtils.getLocalImageList(IScreenshotApi.SCREENSHOT_PATH);

        addAllFile(list, videoFileList, LocalRec.Type.TypeVideo);
        addAllFile(list, imageFileList, LocalRec.Type.TypeImage);

        if (androidVersion < 30 && includeHistory) {
            List<File> historyVideoFiles = LocalRecUtils.getHistoryRecFile();
            List<File> historyImageFiles = LocalRecUtils.getHistoryImageFile();
            addAllFile(list, historyVideoFiles, LocalRec.Type.TypeVideo);
            addAllFile(list, historyImageFiles, LocalRec.Type.TypeImage);
        }

        RaltaraLogUtils.i(TAG, "getAllLocalRec:" + list.size());
        return list;
    }

    /**
     * Turns each file into a LocalRec of the given type, skipping those whose recDate equals the
     * fixed date literal.
     */
    private void addAllFile(List<LocalRec> list, List<File> files, int type) {
        for (File file : files) {
            LocalRec info = LocalRecUtils.getInfo(file, type);
            if (!info.recDate.equals("1970-01-01")) {
                list.add(info);
            }
        }
    }

    @Override
    public void play(LocalRec localRec) {
        RaltaraLogUtils.d(TAG, "play video:" + localRec.toString());
        // A pano-subtype video in the Prinodex package opens the pano viewer directly. Otherwise the
        // device model decides between the pano viewer and inline playback.
        if (!(localRec.type != LocalRec.Type.TypeVideo
                || !PanoSubtypes.isPanoSubtype(localRec.getSubtype())
                || !GwPackageUtils.isPrinodexPackage(AppEnv.APP))) {
            toLocalPanoMod(localRec, null);
        } else {
            Contact contact = getDeviceInfoByCurLocalRec(devicePosition);
            IDevModelInfoApi api = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
            if (contact == null || api == null || !api.isPanoDev(contact.getRealContactID())) {
                initVideoView(localRec);
            } else {
                toLocalPanoMod(localRec, contact.getRealContactID());
            }
        }
    }

    /**
     * Records whose file format is "ts" open LocalCloudPanoActivity instead of LocalPanoActivity;
     * the device id extra may be null.
     */
    private void toLocalPanoMod(LocalRec localRec, String deviceID) {
        Intent intent = new Intent(this, LocalPanoActivity.class);
        if (localRec != null && "ts".equals(localRec.getFileFormat())) {
            intent = new Intent(this, LocalCloudPanoActivity.class);
        }
        intent.putExtra("deviceId", deviceID);
        intent.putExtra("LocalRec", localRec);
        mContext.startActivity(intent);
    }

    @Override
    public void onPhotoClicked() {
    }

    /**
     * Reuses the existing dialog if there is one and makes it non-cancelable, so only
     * closeThirdPartySharedDialog removes it.
     */
    public void showThirdPartySharedDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog2(mContext);
        }

        dialog.setMessage(mContext.getResources().getString(com.landalia.res_shared.R.string.login_ing));
        dialog.show();
        dialog.setCancelable(false);
        RaltaraLogUtils.i(TAG, "显示了");
    }

    /**
     * Drops the reference so the next show builds a new dialog.
     */
    public void closeThirdPartySharedDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Collects distinct dates in first-seen order, then sorts them newest first by plain string
     * comparison. This matches date order only for formats like year-month-day with zero padding.
     */
    public List<String> getLocalRecDateList(List<LocalRec> localRecList) {
        List<String> dateList = new ArrayList<>();

        for (int i = 0; i < localRecList.size(); i++) {
            String date = localRecList.get(i).getRecDate();
            if (!dateList.contains(date)) {
                dateList.add(date);
            }
        }

        // Descending order
        Collections.sort(dateList, new Comparator<String>() {
            @Override
            public int compare(String date1, String date2) {
                // Reverses compareTo so larger strings come first; equal strings give 0.
                if (date1.compareTo(date2) > 0) {
                    return -1;
                }
                return date1.compareTo(date2) < 0 ? 1 : 0;
            }
        });

        return dateList;
    }

    /**
     * Example: {1920, 1080} gives " (1920x1080)".
     */
    private String getResulateText(int[] videoWH) {
        return GwStringUtils.formatStr(" (%dx%d)", videoWH[0], videoWH[1]);
    }

    /**
     * Drops sub-second parts. Example: 3725000 ms is 3725 s, giving "01:02:05"; 65000 ms has no
     * hours and gives "01:05".
     */
    private String getStrByDuration(long duration) {
        duration /= 1000L;
        long sec = duration % 60L;
        long min = duration / 60L % 60L;
        long hour = duration / 3600L;
        return hour > 0L ? String.format("%02d:%02d:%02d", hour, min, sec) : String.format("%02d:%02d", min, sec);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (14 == requestCode) {
            if (!PermissionUtils.checkStoragePermission(this)) {
                finish();
            }
        } else if (CODE_REQUEST_PERMISSION == requestCode) {
            if (!PermissionUtils.checkStoragePermission(this)) {
                finish();
            }
        }
    }
}
