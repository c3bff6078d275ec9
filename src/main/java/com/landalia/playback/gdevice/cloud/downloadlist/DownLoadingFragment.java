/*
 * Shows the list of download tasks the presenter supplies and lets the user start, resume or
 * delete them. The presenter pushes results back through showData, which sorts and shows the list,
 * or showNotFoundDataPage, which shows the empty page. While the fragment is resumed, a single
 * worker thread asks the presenter to refresh every two seconds, always posting that call to the
 * UI thread. showData depends on the adapter created in initView. A mobile-data warning, once
 * confirmed, is remembered in isAllowDownload for later resumes.
 */
package com.landalia.playback.gdevice.cloud.downloadlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.common.CommonDialog;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.lib_base_architecture.trash.mvp.BaseMvpFragment;
import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;
import com.landalia.playback.DownloadingListAdapter;
import com.landalia.res_shared.R;

import app.nordarel.ConfirmCallback;
import app.nordarel.DownloadListPresenter;
import app.nordarel.LoadingDialog2;
import com.landalia.base_utils.network_utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 正在下载的片段
 *
 */
public class DownLoadingFragment extends BaseMvpFragment implements DownloadView {
    /**
     * Period in milliseconds for scheduleAtFixedRate, so the list is refreshed every 2 seconds
     * while resumed.
     */
    private static final int DURATION_REFRESH_TIMEOUT = 2000; //刷新时间间隔

    /**
     * Only ever set to true, in the dialog's confirm callback, so after one confirmation this
     * fragment instance resumes tasks off Wi-Fi without asking again.
     */
    private boolean isAllowDownload = false;

    private RecyclerView rvDownloadingList;
    private LinearLayout llNoDownloadTask;

    /**
     * One worker thread that only schedules; the refresh lambda hands presenter work to the UI
     * thread, so no presenter call runs on this thread.
     */
    private ScheduledExecutorService refreshTimer = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("DownLoadingFragment-DownLoading-Thread");
            return thread;
        }
    });

    /**
     * This list object is handed to the adapter in initView, and showData refills it in place
     * instead of assigning a new list.
     */
    private List<PlaybackDownload> data = new ArrayList<>();

    private DownloadPresenter presenter = new DownloadListPresenter(this);

    private DownloadingListAdapter adapter;

    /**
     * Handle of the periodic refresh; set in onResume and cleared in onPause so each resume starts
     * exactly one schedule.
     */
    private ScheduledFuture<?> refreshTask;


    @Override
    public BasePresenter bindPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return com.prinodex.impl_main.R.layout.fragment_downloading_list;
    }

    @Override
    public void initData() {
        presenter.refreshData();
    }

    @Override
    public void initView(View rootView) {
        llNoDownloadTask = rootView.findViewById(com.prinodex.impl_main.R.id.ll_no_download_task);
        rvDownloadingList = rootView.findViewById(com.prinodex.impl_main.R.id.rv_downloading_list);
        rvDownloadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadingListAdapter(data, getActivity());
        rvDownloadingList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DownloadingListAdapter.ItemActionListener() {
            @Override
            public void onItemLongClick(View view, PlaybackDownload download) {
                CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                        .isNoTitle(true)
                        .msg(getString(R.string.sure_to_delete))
                        .leftBtn(getString(R.string.cancel_txt))
                        .rightBtn(getString(R.string.delete))
                        .build();

                commonDialog.setRightBtnColor(getResources().getColor(R.color.color_dialog_point_red));
                commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        presenter.deleteDownload(getActivity(), download);
                    }

                    @Override
                    public void onLeftBtnClick() {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
            }

            @Override
            public void onItemClick(View view, PlaybackDownload download) {
                // States 0 and 4 start a download, states 2, 3 and 5 resume one, and any other
                // value, such as 1, matches no case and does nothing.
                switch (download.getState()) {
                    case 0:
                    case 4:
                        presenter.startDownload(getActivity(), download);
                        break;
                    case 2:
                    case 3:
                    case 5:
                        // Off Wi-Fi the resume goes ahead only if the user already confirmed once;
                        // otherwise the confirmation dialog is shown and the resume waits for its
                        // confirm.
                        if (NetworkUtils.isWifiConnected(getActivity())) {
                            //Wifi网络，直接开始下载任务
                            presenter.resumeDownload(getActivity(), download);
                        } else {
                            //4G网络，判断是否勾选了提示后的继续播放选项，如果勾选了，直接下载，没有勾选需要提示用户流量消耗
                            if (isAllowDownload) {
                                presenter.resumeDownload(getActivity(), download);
                            } else {
                                showNetTipDialog(getString(R.string.playback_vedio_wifi_tip),
                                        getString(R.string.playback_continue_dwonload), new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // Set before resuming so that later taps in this
                                                // fragment skip the dialog.
                                                isAllowDownload = true;
                                                presenter.resumeDownload(getActivity(), download);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            }
                        }

                        break;
                }
            }
        });
    }

    /**
     * shutdownNow interrupts the worker and stops the executor; after this it rejects any new
     * schedule.
     */
    @Override
    public void onDestroy() {
        //释放资源
        refreshTimer.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (refreshTask != null) {
            // cancel(false) lets a run in progress finish but stops later runs; a refresh already
            // posted to the UI thread can still run after onPause.
            refreshTask.cancel(false);
            refreshTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // setPackage limits the broadcast to receivers in this app; it is sent on every
            // resume, before the refresh schedule starts.
            Intent intent = new Intent("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");
            intent.setPackage(getActivity().getPackageName());
            getActivity().sendBroadcast(intent);
        }
        // Initial delay 0 gives an immediate refresh, then one every 2000 ms; a tick is skipped
        // while the fragment is hidden or has no activity.
        refreshTask = refreshTimer.scheduleAtFixedRate(() -> {
            if (!isHidden() && getActivity() != null) {
                getActivity().runOnUiThread(() -> presenter.refreshData());
            }
        }, 0, DURATION_REFRESH_TIMEOUT, TimeUnit.MILLISECONDS);
    }


    @Override
    public void showData(List<PlaybackDownload> downloadTaskList) {
        showDataPage();
        data.clear();
        data.addAll(downloadTaskList);
        // Sorts the local copy by PlaybackDownload's natural ordering; the list passed in is not
        // reordered.
        Collections.sort(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotFoundDataPage() {
        // The list and the empty-state layout are toggled as a pair; showDataPage does the
        // reverse.
        rvDownloadingList.setVisibility(View.GONE);
        llNoDownloadTask.setVisibility(View.VISIBLE);
    }

    private void showDataPage() {
        rvDownloadingList.setVisibility(View.VISIBLE);
        llNoDownloadTask.setVisibility(View.GONE);
    }

    /**
     * 4G提示窗口
     */
    public void showNetTipDialog(String message,
                                 String attention,
                                 final ConfirmCallback confirmCallback) {
        // When detached, returns without showing anything, so neither callback method is invoked.
        if (getActivity() == null) {
            return;
        }
        final LoadingDialog2 tipsDialog = new LoadingDialog2(getActivity());
        tipsDialog.setCancelable(false);
        tipsDialog.setMessage(message);
        tipsDialog.setTitle(getActivity().getString(R.string.prompt));
        tipsDialog.setConfirmText(attention);
        tipsDialog.setCancelText(getActivity().getString(R.string.cancel_txt));
        tipsDialog.setConfirmListener(new LoadingDialog2.ConfirmListener() {

            @Override
            public void onConfirm() {
                confirmCallback.onConfirm();
            }
        });
        // Cancelling the dialog is forwarded to the callback's onCancel; confirming goes to
        // onConfirm above.
        tipsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                confirmCallback.onCancel();
            }
        });
        tipsDialog.show();
    }
}
