/*
 * Shows one list on the developer detail screen, picked by the navigation title: log files, crash
 * files, environment debug switches or log settings. onCreate reads the title from the arguments,
 * onCreateView finds the views, and onResume rebuilds the list, the adapter and the click handlers
 * each time, so every return to the screen reloads from disk and preferences. Each item is a
 * DeveloperBean whose type, 0 to 3, matches the branch that built it. Delete and clear-all share
 * the commonDialog field, which is nulled on every dismissal so the next request can build a new
 * dialog.
 */
package com.landalia.impl_debug.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.base_utils.file.OpenFileUtil;
import com.landalia.base_utils.share.ShareUtils;
import com.landalia.base_utils.web.ParseWebConfigUtil;
import com.landalia.common.CommonDialog;
import com.landalia.impl_debug.mmkv.DebugSPUtils;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeveloperDetailFragment extends BaseFragment {
    private static final String TAG = "DeveloperDetailFragment";
    private TextView back_tv;
    private TextView clear_tv;
    private TextView titleTv;
    private RecyclerView recycleView;
    private Context mContext;
    private String title;
    /**
     * The adapter holds this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<DeveloperBean> lists;
    private DeveloperRecycleAdapter adapter;
    /**
     * Non-null only while a confirmation dialog exists; a delete or clear request made while it is
     * set does nothing.
     */
    private CommonDialog commonDialog;


    /**
     * Appends one bean per regular file in path, skipping names that end in mmap3, with sizes
     * formatted by GwFileUtils. A missing or empty directory returns early, so for type 0 the
     * external Log folder is then not read either.
     */
    private void addLists(String path, int type) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File fileIndex : files) {
            if (fileIndex.isFile() && !fileIndex.getName().endsWith("mmap3")) {
                DeveloperBean bean = new DeveloperBean(type, fileIndex.getName(), fileIndex.getAbsolutePath(), GwFileUtils.displayFileSize(fileIndex.length()));
                lists.add(bean);
            }
        }
        // Log lists (type 0) also take the files of the app's external Log directory and are then
        // sorted. Crash lists keep the order listFiles returns.
        if (type == 0) {
            File externalFilesDir = mContext.getExternalFilesDir("Log");
            File[] files1 = new File(externalFilesDir.getAbsolutePath()).listFiles();
            if (files1 != null && files1.length > 0) {
                for (File fileIndex : files1) {
                    if (fileIndex.isFile()) {
                        DeveloperBean bean = new DeveloperBean(type, fileIndex.getName(), fileIndex.getAbsolutePath(), GwFileUtils.displayFileSize(fileIndex.length()));
                        lists.add(bean);
                    }
                }
            }
            // newest first
            Collections.sort(lists, (first, second) -> {
                // The two arguments are swapped so the order is descending: a file modified at
                // 2000 ms sorts before one modified at 1000 ms.
                File file1 = new File(second.getPath());
                File file2 = new File(first.getPath());
                return Long.compare(file1.lastModified(), file2.lastModified());
            });
        }
    }

    private void getLists(int type) {
        // Emptying the list first keeps repeated loads from duplicating entries; an unknown type
        // leaves the list empty.
        lists.clear();
        switch (type) {
            case 0:
                addLists(StorageManager.LOG_PATH.LOG, type);
                break;
            case 1:
                addLists(StorageManager.LOG_PATH.CRASH, type);
                break;
            case 2:
                initEnvironmentSetLists();
                break;
            case 3:
                initLogSetLists();
                break;
        }
    }

    /**
     * type is 0 for logs or 1 for crashes. An empty list shows a toast instead of asking for
     * confirmation.
     */
    private void clearLists(int type) {
        if (lists.size() == 0) {
            GwToast.showLong(getString(R_2.string.no_content));
            return;
        }
        if (commonDialog == null) {
            commonDialog = new CommonDialog.Builder(mContext).title(getString(R_2.string.sure_to_empty))
                    .leftBtn(getString(R_2.string.cancel_txt))
                    .rightBtn(getString(R_2.string.confirm)).build();
            commonDialog.setLeftBtnColor(getResources().getColor(R_2.color.selector_blue_text_button));
            commonDialog.setRightBtnColor(getResources().getColor(R_2.color.selector_gray_text_button));
            commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                @Override
                public void onLeftBtnClick() {
                    commonDialog.dismiss();
                    commonDialog = null;
                }

                @Override
                public void onRightBtnClick() {
                    commonDialog.dismiss();
                    commonDialog = null;
                    // The in-memory list is cleared before the files are deleted, and the adapter
                    // is refreshed last.
                    lists.clear();
                    // Any type other than 1 clears the log directory; only type 0 also clears the
                    // external Log folder.
                    String path = StorageManager.LOG_PATH.LOG;
                    if (1 == type) {
                        path = StorageManager.LOG_PATH.CRASH;
                    }
                    OpenFileUtil.clearFiles(path);
                    if (0 == type) {
                        OpenFileUtil.clearFiles(mContext.getExternalFilesDir("Log").getAbsolutePath());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            if (!commonDialog.isShowing()) commonDialog.show();
        }
    }

    /**
     * position must still index lists when the user confirms. The file is deleted only when path
     * is non-empty, but the list entry is removed in either case.
     */
    private void deleteOperator(int position, String path) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog.Builder(mContext).title(getString(R_2.string.sure_to_delete))
                    .leftBtn(getString(R_2.string.cancel_txt))
                    .rightBtn(getString(R_2.string.confirm)).build();
            commonDialog.setLeftBtnColor(getResources().getColor(R_2.color.selector_blue_text_button));
            commonDialog.setRightBtnColor(getResources().getColor(R_2.color.selector_gray_text_button));
            commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                @Override
                public void onLeftBtnClick() {
                    commonDialog.dismiss();
                    commonDialog = null;
                }

                @Override
                public void onRightBtnClick() {
                    commonDialog.dismiss();
                    commonDialog = null;
                    if (!TextUtils.isEmpty(path)) {
                        OpenFileUtil.clearFile(path);
                    }
                    lists.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            if (!commonDialog.isShowing()) commonDialog.show();
        }
    }

    /**
     * Runs on every resume: a new list and adapter replace the old ones, and the title decides
     * which data gets loaded.
     */
    private void initData() {
        lists = new ArrayList<>();
        titleTv.setText(title);
        // This must come after lists is created, because showTitleLayout fills lists before the
        // adapter wraps it.
        showTitleLayout(title);
        adapter = new DeveloperRecycleAdapter(mContext, lists);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
        back_tv.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
        // The clear button acts only for the log and crash titles, the two for which
        // showTitleLayout makes it visible.
        clear_tv.setOnClickListener(view -> {
            if (getResources().getString(R_2.string.log_lists).equals(title)) {
                clearLists(0);
                return;
            }
            if (getResources().getString(R_2.string.crash_lists).equals(title)) {
                clearLists(1);
            }
        });
        adapter.setOnFileProcessListener(new DeveloperRecycleAdapter.OnFileProcessListener() {
            @Override
            public void onDeleteFile(int position, String path) {
                deleteOperator( position,  path);
            }

            @Override
            public void onDeleteWebConfig(int position) {

            }

            @Override
            public void onShareFile(String path) {
                ShareUtils.shareFileWithTitle(mContext, path, "Share File");
            }
        });

    }

    /**
     * Builds type 2 beans in a fixed order: four switches read from preferences, then one bean per
     * key parsed from the stored web config with that key's own stored flag, and IOT_WEB_CONFIG
     * last, set to false. The parsed keys appear in whatever order the returned map iterates.
     */
    private void initEnvironmentSetLists() {
        boolean iotAvDebug = DebugSPUtils.getInstance().getIotAvDebug();
        boolean iotP2PDebug = DebugSPUtils.getInstance().getIotP2PDebug();
        boolean iotWebDebug = DebugSPUtils.getInstance().getIotWebDebug();
        boolean iotCloudDebug = DebugSPUtils.getInstance().getIotCloudDebug();
        DeveloperBean iotAv = new DeveloperBean(2, "IOT_AV_DEBUG", iotAvDebug);
        DeveloperBean iotP2P = new DeveloperBean(2, "IOT_P2P_DEBUG", iotP2PDebug);
        DeveloperBean iotWeb = new DeveloperBean(2, "IOT_WEB_DEBUG", iotWebDebug);
        DeveloperBean iotCloud = new DeveloperBean(2, "IOT_CLOUD_DEBUG", iotCloudDebug);
        DeveloperBean iotWebConfig = new DeveloperBean(2, "IOT_WEB_CONFIG", false);
        lists.add(iotAv);
        lists.add(iotP2P);
        lists.add(iotWeb);
        lists.add(iotCloud);
        String iotWebConfig1 = DebugSPUtils.getInstance().getIotWebConfig();
        Map<String, String> map = ParseWebConfigUtil.parseValue(iotWebConfig1);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            boolean iotWebConfigMap = DebugSPUtils.getInstance().getIotWebConfigMap(entry.getKey());
            DeveloperBean config = new DeveloperBean(2, entry.getKey(), iotWebConfigMap);
            lists.add(config);
            RaltaraLogUtils.d(TAG, "parseData：" + entry.getKey() + ": " + entry.getValue());
        }
        lists.add(iotWebConfig);
    }

    /**
     * Type 3 beans hold the stored log level and log size strings, in that order.
     */
    private void initLogSetLists() {
        String logLevel = DebugSPUtils.getInstance().getLogLevel();
        String logSize = DebugSPUtils.getInstance().getLogSize();
        DeveloperBean logLevelBean = new DeveloperBean(3, "LOG_LEVEL", logLevel);
        DeveloperBean logSizeBean = new DeveloperBean(3, "LOG_SIZE", logSize);
        lists.add(logLevelBean);
        lists.add(logSizeBean);
    }

    private void initView(View view) {
        back_tv = view.findViewById(com.landalia.impl_debug.R_2.id.back_tv);
        clear_tv = view.findViewById(com.landalia.impl_debug.R_2.id.clear_tv);
        titleTv = view.findViewById(com.landalia.impl_debug.R_2.id.tv_title);
        recycleView = view.findViewById(com.landalia.impl_debug.R_2.id.recycleView);
    }

    /**
     * The title is compared with localized resource strings, so only those exact texts load a
     * list; any other title, or a null one, leaves the list empty.
     */
    private void showTitleLayout(String title) {
        if (this.getResources().getString(R_2.string.log_lists).equals(title)) {
            getLists(0);
            clear_tv.setVisibility(View.VISIBLE);
        } else if (this.getResources().getString(R_2.string.crash_lists).equals(title)) {
            getLists(1);
            clear_tv.setVisibility(View.VISIBLE);
        } else if (this.getResources().getString(R_2.string.environment_variable).equals(title)) {
            getLists(2);
        } else if (this.getResources().getString(R_2.string.logcat_variable).equals(title)) {
            getLists(3);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the dialogs, the adapter and the directory lookups that run after attach.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments, title stays null and showTitleLayout loads nothing.
            title = DeveloperDetailFragmentArgs.fromBundle(arguments).getTitle();
            RaltaraLogUtils.d(TAG, "title：" + title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.landalia.impl_debug.R_2.layout.fragment_developer_detail, container, false);
        this.initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed so the dialog does not outlive the view. The field is cleared so a new dialog can be built.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreateView refreshes the lists each time the fragment
        // resumes.
        this.initData();
    }

}
