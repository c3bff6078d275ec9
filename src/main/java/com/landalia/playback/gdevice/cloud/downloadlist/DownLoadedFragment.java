/*
 * Shows the finished playback downloads, lets the user open, delete or batch-delete them, and
 * reports counts and selection to an outer listener. Data arrives through showData or
 * showNotFoundDataPage; showDataView copies and sorts it into the list given to
 * DownloadedListAdapter. While the fragment is resumed, a single-thread scheduler posts a tick to
 * the UI thread every DURATION_REFRESH_TIMEOUT ms, and that tick calls presenter.stopRefresh
 * unless edit mode is on. setUpdateData switches edit mode, which shows or hides the delete bar.
 * selectAll mirrors the select-all checkbox and is updated both by the adapter's selection
 * callback and by the checkbox click.
 */
package com.landalia.playback.gdevice.cloud.downloadlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.album.image_see.ImageSeeActivity;
import com.landalia.base_appenv.AppEnv;
import com.landalia.common.CommonDialog;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;
import com.landalia.lib_skin.ThemeTintImageView;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.playback.DownloadedListAdapter;
import com.landalia.res_shared.R_2;
import com.prinodex.impl_main.R;

import app.nordarel.DownloadListPresenter;
import app.nordarel.LoadingDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DownLoadedFragment extends BaseMvpFragment implements DownloadView {
    private static final String TAG = "DownLoadedFragment";
    /**
     * Used as the scheduleAtFixedRate period in onResume.
     */
    private static final int DURATION_REFRESH_TIMEOUT = 3000;//刷新时间定义（与定时获取下载信息的周期一致） 3s
    private LinearLayout llNoDownloadTask;
    private RecyclerView rvDownloadingList;
    private LinearLayout delete_ll;
    private LinearLayout ll_select_all;
    private ImageView img_select_all;
    private TextView tx_select_all;
    private LinearLayout ll_delete;
    /**
     * Mirrors the select-all checkbox; the checkbox click reads it before toggling, and it is
     * reset to false whenever the selection is cleared.
     */
    private boolean selectAll = false;
    /**
     * True while edit mode is on; the refresh tick does nothing while it is set.
     */
    private boolean cancel;
    /**
     * Handle of the repeating refresh; it is set in onResume and set back to null in onPause.
     */
    private ScheduledFuture<?> refreshTask;

    private DownloadedListAdapter adapter;

    /**
     * One named worker thread runs the refresh ticks for the fragment's whole life; onDestroy
     * shuts it down.
     */
    private ScheduledExecutorService refreshTimer = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("DownLoadedFragment-DownLoaded-Thread");
            return thread;
        }
    });

    /**
     * Backing list passed to the adapter; showDataView refills this same instance instead of
     * replacing it.
     */
    private List<PlaybackDownload> data = new ArrayList<>();

    /**
     * Built with this fragment as its DownloadView.
     */
    private DownloadPresenter presenter = new DownloadListPresenter(this);
    public OnDataChangedListener listener;

    @Override
    public BasePresenter bindPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_downloading_list;
    }

    @Override
    public void initView(View view) {
        llNoDownloadTask = view.findViewById(R.id.ll_no_download_task);
        rvDownloadingList = view.findViewById(R.id.rv_downloading_list);
        delete_ll = view.findViewById(R.id.delete_ll);
        ll_select_all = view.findViewById(R.id.ll_select_all);
        img_select_all = view.findViewById(R.id.img_select_all);
        tx_select_all = view.findViewById(R.id.tx_select_all);
        ll_delete = view.findViewById(R.id.ll_delete);
        ThemeTintImageView img_delete = view.findViewById(R.id.img_delete);
        img_delete.forceTintImageViewWithTheme(img_delete);

        rvDownloadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadedListAdapter(data, getActivity());
        rvDownloadingList.setAdapter(adapter);

        // Adapter-side selection changes copy isSelect into selectAll and the checkbox, then pass
        // the count and flag to the outer listener.
        adapter.setNotifyDataChangeListener(new DownloadedListAdapter.SelectChangeListener() {
            @Override
            public void onSelectionChanged(int count, boolean isSelect) {
                selectAll = isSelect;
                if (isSelect) {
                    img_select_all.setImageResource(R_2.drawable.bg_checkbox_check_1);
                    tx_select_all.setTextColor(getResources().getColor(R_2.color.bg_protocol_blue));
                } else {
                    img_select_all.setImageResource(R_2.drawable.icon_bottom_no_choose);
                    tx_select_all.setTextColor(getResources().getColor(R_2.color.gray_text2));
                }
                if(listener != null){
                    listener.onItemCheckChanged(count,isSelect);
                }
            }
        });

        adapter.setOnItemClickListener(new DownloadedListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, PlaybackDownload localRec) {
                // Asks for confirmation before deleting the single record; only the right button
                // calls the presenter.
                CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                        .isNoTitle(true)
                        .msg(getString(R_2.string.sure_to_delete))
                        .leftBtn(getString(R_2.string.cancel_txt))
                        .rightBtn(getString(R_2.string.delete))
                        .build();
                commonDialog.setRightBtnColor(getResources().getColor(R_2.color.color_dialog_point_red));
                commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        presenter.deleteDownload(getActivity(),localRec);
                    }

                    @Override
                    public void onLeftBtnClick() {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();

            }

            @Override
            public void onItemClickWithPath(View view, final PlaybackDownload item, final String path) {
                // A record whose file still exists opens in the image viewer; otherwise a dialog
                // offers to delete the record whose file is gone.
                File file = new File(path);
                RaltaraLogUtils.i(TAG,path + "");
                if (file.exists()) {
                    toImageSeeActivity(item, path);
                } else {
                    LoadingDialog2 loadingDialog = new LoadingDialog2(getActivity(),getString(R_2.string.delete),getString(R_2.string.playback_imagesee_file_not_found),getString(R_2.string.delete),getString(R_2.string.cancel_txt));
                    loadingDialog.setOnConfirmListener(new LoadingDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.deleteDownload(getActivity(),item);
                        }
                    });
                    loadingDialog.showDialog();
                }
            }
        });



        ll_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when the adapter is null.
                int count = 0;
                // The UI is switched based on the old value of selectAll, which is flipped only
                // afterwards; when it is false, this click selects everything.
                if (!selectAll) {
                    img_select_all.setImageResource(R_2.drawable.bg_checkbox_check_1);
                    tx_select_all.setTextColor(getResources().getColor(R_2.color.bg_protocol_blue));
                    if (adapter != null){
                        adapter.showSelectAll(true);
                    }
                } else {
                    img_select_all.setImageResource(R_2.drawable.icon_bottom_no_choose);
                    tx_select_all.setTextColor(getResources().getColor(R_2.color.gray_text2));
                    if (adapter != null){
                        adapter.showSelectAll(false);
                    }
                }
                selectAll = !selectAll;
                if (adapter != null) {
                    // Read after showSelectAll so the count reflects the selection that was just
                    // applied.
                    count = adapter.getSelectList().size();
                }
                if (listener != null){
                    listener.onItemCheckChanged(count,selectAll);
                }
            }
        });
        //删除选中命令
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<PlaybackDownload> selectList = adapter.getSelectList();
                // An empty or null selection only shows a toast; no dialog is built.
                if (selectList == null || selectList.size() == 0) {
                    GwToast.showShort(getString(R_2.string.no_choose));
                    return;
                } else {
                    final CommonDialog deleteDialog = new CommonDialog.Builder(mContext)
                            .isNoTitle(true)
                            .leftBtn(getString(R_2.string.cancel_txt))
                            .rightBtn(getString(R_2.string.delete))
                            .build();

                    deleteDialog.setRightBtnColor(getResources().getColor(R_2.color.color_dialog_point_red));

                    // The message depends on whether every loaded record is selected: with 5
                    // records, selecting all 5 asks to delete everything, while selecting 3 asks
                    // to delete the selection.
                    if (selectList.size() == data.size()) {
                        deleteDialog.setMsg(getString(R_2.string.confirm_delete_all));
                    } else {
                        deleteDialog.setMsg(getString(R_2.string.confirm_delete_selected));
                    }
                    deleteDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                        @Override
                        public void onRightBtnClick() {
                            // One presenter delete call per selected record, in selection order.
                            for (int i = 0; i < selectList.size(); i++) {
                                presenter.deleteDownload(getActivity(),selectList.get(i));
                            }

                            if (deleteDialog.isShowing()) {
                                deleteDialog.dismiss();
                            }

                            // The null check guards only the clear; the reset of selectAll, the
                            // checkbox and the listener below always runs.
                            if (adapter != null)
                                selectList.clear();
                            selectAll = false;
                            img_select_all.setImageResource(R_2.drawable.icon_bottom_no_choose);
                            tx_select_all.setTextColor(getResources().getColor(R_2.color.gray_text2));
                            if (listener != null){
                                listener.onItemCheckChanged(0,false);
                            }
                            // The same presenter call that the refresh tick and initData make,
                            // issued once after all deletes are requested.
                            presenter.stopRefresh();
                        }

                        @Override
                        public void onLeftBtnClick() {
                            if (deleteDialog.isShowing()) {
                                deleteDialog.dismiss();
                            }
                        }
                    });
                    deleteDialog.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Makes the same presenter call that the periodic tick repeats, without waiting for the
        // first tick.
        presenter.stopRefresh();
    }

    @Override
    public void onDestroy() {
        // shutdownNow stops the worker thread and drops pending ticks; the executor cannot
        // schedule tasks again after this.
        refreshTimer.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (refreshTask != null) {
            // cancel(false) lets a tick that is already running finish but stops later runs; null
            // marks that nothing is scheduled.
            refreshTask.cancel(false);
            refreshTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules one repeating task on the same executor; onPause cancels it.
        // The first tick runs at once (delay 0), then every
        // DURATION_REFRESH_TIMEOUT ms.
        refreshTask = refreshTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; ticks are skipped while the fragment is hidden or
                // detached, and the presenter call is posted to the UI thread.
                if (!isHidden() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the UI thread, so a tick queued before edit mode began
                            // still sees the current flag.
                            if (!cancel) {
                                //自动刷新
                                presenter.stopRefresh();
                            }
                        }
                    });
                }
            }
        }, 0, DURATION_REFRESH_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangedListener{
        /**
         * Receives the total number of loaded records, or 0 when none were found.
         */
        void onCountChanged(int count);
        /**
         * Receives the number of selected records and the select-all state.
         */
        void onItemCheckChanged(int count,boolean isSelect);
    }

    /**
     * Needs initView to have run, since it uses delete_ll and adapter. Both modes reset the
     * checkbox to unchecked; leaving edit mode also clears the selection and selectAll.
     */
    public void setUpdateData(boolean cancel) {
        this.cancel = cancel;
        if (cancel) {
            delete_ll.setVisibility(View.VISIBLE);
        } else {
            selectAll = false;
            delete_ll.setVisibility(View.GONE);
            adapter.getSelectList().clear();
        }
        img_select_all.setImageResource(R_2.drawable.icon_bottom_no_choose);
        tx_select_all.setTextColor(getResources().getColor(R_2.color.gray_text2));
        // Switches the adapter's per-item delete views to match the mode.
        adapter.setShowDeleteView(cancel);
    }

    @Override
    public void showData(List<PlaybackDownload> data) {
        showDataView(data);
    }

    private void showMsg(String msg) {
        // The toast is skipped once the fragment has no activity.
        if (getActivity() != null)
            GwToast.showShort(msg);
    }

    /**
     * Reports the new count before copying, then shows the list page and redraws every row.
     */
    private void showDataView(List<PlaybackDownload> data) {
        if(listener != null){
            listener.onCountChanged(data.size());
        }
        showDataPage();

        this.data.clear();
        this.data.addAll(data);
        // Requires PlaybackDownload to be Comparable; the order is whatever its compareTo defines.
        Collections.sort(this.data);
        adapter.notifyDataSetChanged();
    }

    private void showDataPage() {
        rvDownloadingList.setVisibility(View.VISIBLE);
        llNoDownloadTask.setVisibility(View.GONE);
    }

    @Override
    public void showNotFoundDataPage() {
        rvDownloadingList.setVisibility(View.GONE);
        // The delete bar is hidden as well, even in edit mode, because there is nothing to select.
        delete_ll.setVisibility(View.GONE);
        llNoDownloadTask.setVisibility(View.VISIBLE);
        if (listener != null){
            listener.onCountChanged(0);
        }
    }

    private void toImageSeeActivity(PlaybackDownload download, String path) {
        FilterOption filterOption = new FilterOption();
        filterOption.setFilterDeviceId(download.getDeviceId());
        // The filter carries the device id and the presenter's local records for that device.
        filterOption.setFilterResults(presenter.getLocalRecs(download.getDeviceId()));
        LocalRec localRecord = new LocalRec();
        // The opened file is always treated as a video.
        localRecord.type = LocalRec.Type.TypeVideo;
        localRecord.setFile(new File(path));
        // Started with the application-wide context from AppEnv rather than the fragment's
        // activity.
        ImageSeeActivity.startActivity(AppEnv.APP, localRecord, filterOption);
    }

}
