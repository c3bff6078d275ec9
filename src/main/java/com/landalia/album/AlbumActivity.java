/*
 * Lists the recordings and screenshots stored on the device and lets the user filter them by
 * device and by date, or pick items to delete. On create it registers a refresh receiver and then
 * runs requestPermission, which picks whether older file locations may be scanned. getAllRecords
 * scans off the main thread and sets a new GalleryAdapter on the grid. The adapter,
 * selectedDeviceBean, filterOption, currentSelectedDate and the select-mode flags are shared by
 * the click handlers, the popup callbacks and the receiver, and most of them return early while
 * the adapter is null, since it only exists after the first scan. Each filter change is written
 * into filterOption and pushed to the adapter through filteNotifyChange.
 */
package com.landalia.album;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.hdl.calendardialog.CalendarView;
import com.landalia.album.entity.PictureDevice;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_permission.PermissionUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;

import app.nordarel.ScreenShotImage;
import app.nordarel.DropDownItemBean;
import app.nordarel.SelectModeView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import analytics.DeviceSettingsStore;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, SelectModeView {

    public static final int CODE_REQUEST_PERMISSION = 1001;
    private final static String TAG = "AlbumActivity";
    private ImageView btn_del;
    private ImageView iv_exitselmode;
    private TextView tv_selall;
    private RelativeLayout rl_screenshot_alldelete;
    private RelativeLayout rl_content;
    private RecyclerView recyclerView;
    private LinearLayout l_no_pictrue;
    private GalleryAdapter adapter;
    /**
     * True while the adapter is in multi-select mode; selectAll reads it to choose between
     * entering select mode and toggling select-all.
     */
    private boolean isSelectMode;
    private ImageView back_btn;
    private TextView tvFilteDevice;
    private TextView tvFilteTime;
    private FilterOption filterOption;
    /**
     * Current device filter choice; a device id of "-1" stands for all devices. getAllImageDevice
     * compares popup items against this id, so it must be non-null before the device popup opens.
     */
    private DropDownItemBean selectedDeviceBean = null;
    /**
     * Date filter as a zero-padded year-month-day string, or "-1" when no date is chosen; handed
     * to the date popup each time it opens.
     */
    private String currentSelectedDate = "-1";
    /**
     * Becomes true once the user picks from the device popup; while false and only one device
     * exists, getAllImageDevice preselects that device instead of "all devices".
     */
    private boolean haveSelectedDevices = false;
    /**
     * Both fields hold a DateFilterPopup: dateWindow is built with mode 0 and the current date,
     * the device list popup with mode 1. The click handlers rebuild them only when null.
     */
    DateFilterPopup dateWindow;
    DateFilterPopup dropDownPopupWindow;
    private boolean isRegister = false;
    private static final String KEY_ALBUM_ANDROID_11_DIALOG = "key_album_android_11_dialog";
    private static final String KEY_HAVE_REQUEST_PERMISSION = "key_have_request_permission";

    /**
     * Handles the photo refresh broadcast: removes the record named in the extra from the adapter,
     * then switches between the empty view and the Select button.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //更新图片的广播
            switch (action) {
                case "com.prinodex.PHOTO_NEED_REFRESH":
                    // A broadcast can arrive before the first scan has built the adapter; there is
                    // nothing to update then.
                    if (adapter == null) {
                        RaltaraLogUtils.i(TAG, "onReceive: adapter is null");
                        return;
                    }
                    // If the extra is missing, nothing is removed, but the empty or non-empty
                    // state below is still refreshed.
                    LocalRec localRec = (LocalRec) intent.getSerializableExtra("currentLocalRec");
                    if (null != localRec) {
                        adapter.notifyDelImgByRec(localRec);
                    }
                    //删完如果没有图片了要显示没有图片的界面
                    if (adapter.getReclistSize() == 0) {
                        hideSelBtn();
                        showNoPicture();
                    } else {
                        showSelBtn();
                    }
                    break;
            }
        }
    };

    @Override
    public int getActivityInfo_2() {
        return 158;
    }

    @Override
    public boolean isSetStatusColor() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views.
        setContentView(com.prinodex.impl_main.R.layout.activity_album);
        // initView runs first because the scan started in initData reports back into these views.
        initView();
        initData();
    }

    /**
     * Binds views and listeners and builds both filter popups once; a GridLayoutManager with span
     * count 1 lays the grid out as a single column.
     */
    private void initView() {

        filterOption = new FilterOption();
        tvFilteDevice = findViewById(com.prinodex.impl_main.R.id.tv_filte_device);
        tvFilteDevice.setOnClickListener(this);
        tvFilteTime = findViewById(com.prinodex.impl_main.R.id.tv_filte_time);
        tvFilteTime.setOnClickListener(this);
        rl_content = findViewById(com.prinodex.impl_main.R.id.rl_content);
        rl_screenshot_alldelete = findViewById(com.prinodex.impl_main.R.id.rl_screenshot_alldelete);
        // The touch listener only swaps the delete icon's pressed look; the click itself is
        // handled in onClick.
        rl_screenshot_alldelete.setOnTouchListener(onTouchListener);
        rl_screenshot_alldelete.setOnClickListener(this);
        l_no_pictrue = findViewById(com.prinodex.impl_main.R.id.l_no_pictrue);
        iv_exitselmode = findViewById(com.prinodex.impl_main.R.id.iv_exitselmode);
        tv_selall = findViewById(com.prinodex.impl_main.R.id.chat_selall);
        btn_del = findViewById(com.prinodex.impl_main.R.id.iv_delete_one);
        back_btn = findViewById(com.prinodex.impl_main.R.id.back_btn);
        iv_exitselmode.setOnClickListener(this);
        tv_selall.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        recyclerView = findViewById(com.prinodex.impl_main.R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // The date popup starts with "-1", meaning no date is chosen.
        dateWindow = new DateFilterPopup(this, 0, currentSelectedDate);
        dropDownPopupWindow = new DateFilterPopup(this, 1);
    }

    private Disposable disposable;

    /**
     * Registers the refresh receiver with the activity lifecycle, sets the default device choice,
     * then starts the permission check, which in turn starts the first scan.
     */
    private void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinodex.PHOTO_NEED_REFRESH");
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(getApplicationContext(), receiver, intentFilter, true, getLifecycle());

        isRegister = true;
        if (selectedDeviceBean == null) {
            // Default choice is "all devices", marked by the device id "-1" that the popup and
            // filter code test for.
            selectedDeviceBean = new DropDownItemBean(getString(R.string.all_devices), true);
            selectedDeviceBean.setDeviceId("-1");
        }
        // Loading is driven from here, so no records appear until the permission flow reaches
        // getAllRecords.
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prinodex.impl_main.R.id.back_btn) {
            finish();
        } else if (id == com.prinodex.impl_main.R.id.rl_screenshot_alldelete) {
            // Shows the adapter's delete confirmation; ignored before the first scan has finished.
            if (adapter != null) {
                adapter.showDelDialog();
            }
        } else if (id == com.prinodex.impl_main.R.id.iv_exitselmode) {
            hideSelModeView();
        } else if (id == com.prinodex.impl_main.R.id.chat_selall) {
            selectAll();
        } else if (id == com.prinodex.impl_main.R.id.tv_filte_time) {
            new DateFilterPopup(this, "2018-11-1", "2019-1-19");
        }
    }


    /**
     * Returns false so the touch is not consumed and the click still reaches onClick.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    btn_del.setBackgroundResource(R.drawable.screenshot_delete_press);
                    break;
                case MotionEvent.ACTION_UP: {
                    btn_del.setBackgroundResource(R.drawable.screenshot_delete);
                }
                break;
            }
            return false;
        }
    };

    /**
     * @param includeHistory 是否包含旧版本记录和图片
     */
    private void getAllRecords(final boolean includeHistory) {
        // Scans on an io thread and delivers the list on the main thread. Each call builds a
        // brand-new adapter, so any selection or filter state kept in the previous adapter is
        // dropped. Errors are only logged, so a failed first scan leaves the adapter null.
        Observable.create((ObservableOnSubscribe<List<LocalRec>>) e -> {
            List<LocalRec> reclist = getAllLocalRec(includeHistory);
            e.onNext(reclist);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LocalRec>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroy can cancel a scan that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<LocalRec> reclist) {
                        RaltaraLogUtils.i(TAG, "getAllLocalRec next size:" + reclist.size());
                        // The activity is passed twice: as the context and as the SelectModeView
                        // the adapter calls back into.
                        adapter = new GalleryAdapter(AlbumActivity.this, AlbumActivity.this, reclist);
                        recyclerView.setAdapter(adapter);
                        if (adapter.getReclistSize() == 0) {
                            hideSelBtn();
                            showNoPicture();
                        } else {
                            showSelBtn();
                        }
                        // Resets the title bar to normal mode now that the new adapter exists.
                        hideSelModeView();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        RaltaraLogUtils.e(TAG, "queryRecords error:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //拿到所有设备列表
    public List<PictureDevice> getDeviceIDList() {
        // Without an adapter there are no records to read devices from, so an empty list is
        // returned.
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "getDeviceIDList: adapter is null");
            return new ArrayList<>();
        }

        // Uses all records, not the filtered ones, so the device list does not shrink after a
        // filter is applied.
        List<LocalRec> reclistAll = adapter.getReclistAll();

        List<PictureDevice> tempPictureDeviceList = new ArrayList<>();
        Contact contact;

        for (LocalRec localRec : reclistAll) {
            // Looks up the contact for each record through the component mediator; a found contact
            // with a non-empty name supplies the label, and otherwise the raw contact id is shown.
            contact = GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(localRec.getContactId());
            PictureDevice pictureDevice = new PictureDevice();
            pictureDevice.setDeviceId(localRec.getContactId());
            if (null != contact && !TextUtils.isEmpty(contact.contactName)) {
                pictureDevice.setDeviceName(contact.contactName);
            } else {
                pictureDevice.setDeviceName(localRec.getContactId());
            }

            // Duplicates are dropped through PictureDevice equality, keeping the order in which
            // each device first appears among the records.
            if (!tempPictureDeviceList.contains(pictureDevice)) {
                tempPictureDeviceList.add(pictureDevice);
            }
        }


        return tempPictureDeviceList;
    }

    //根据设备id来过滤
    private void filteDeviceById(final FilterOption filterOption) {
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "filteDeviceById: adapter is null");
            return;
        }
        adapter.filteNotifyChange(filterOption);
    }


    /**
     * Runs on the io thread from getAllRecords. Current videos are added first, then current
     * screenshots, then older-location videos and images when allowed. Older locations are read
     * only when the platform is below API 30 (Android 11) and includeHistory is true.
     */
    public List<LocalRec> getAllLocalRec(boolean includeHistory) {
        int AndroidVersion = Build.VERSION.SDK_INT;
        RaltaraLogUtils.i(TAG, "getAllLocalRec:" + includeHistory + ",AndroidVersion:" + AndroidVersion);
        List<LocalRec> localRecs = new ArrayList<>();

        List<File> recFiles = LocalRecUtils.getLocalRecFile();
        List<File> imageFiles = LocalRecUtils.getLocalImageList(IScreenshotApi.SCREENSHOT_PATH);
        addAllFile(localRecs, recFiles, LocalRec.Type.TypeVideo);
        addAllFile(localRecs, imageFiles, LocalRec.Type.TypeImage);
        //Android版本号低于11且要包含历史记录
        if (AndroidVersion < 30 && includeHistory) {
            List<File> histVideo = LocalRecUtils.getHistoryRecFile();
            List<File> histImage = LocalRecUtils.getHistoryImageFile();
            addAllFile(localRecs, histVideo, LocalRec.Type.TypeVideo);
            addAllFile(localRecs, histImage, LocalRec.Type.TypeImage);
        } else if (!includeHistory && !DeviceSettingsStore.getInstance().isAlbumAndroid11DialogShown()) {
            // This method is off the main thread, so the dialog must be posted to the UI thread.
            runOnUiThread(this::showAndroid11MsgDialog);
        }
        return localRecs;

    }

    /**
     * One-time notice: the shown flag is stored right after show(), so the dialog will not appear
     * again however it is closed.
     */
    private void showAndroid11MsgDialog() {
        RaltaraLogUtils.i(TAG, "showAndroid11MsgDialog");
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(getString(R.string.AA2286));
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setTxButton(getString(R.string.i_get_it));
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        DeviceSettingsStore.getInstance().setAlbumAndroid11DialogShown(true);
    }

    /**
     * Converts each file to a LocalRec with the given type; getInfo's result is used without a
     * null check.
     */
    private void addAllFile(List<LocalRec> localRecs, List<File> rawList, int type) {
        LocalRec info;
        for (File file : rawList) {
            info = LocalRecUtils.getInfo(file, type);
            // Records dated 1970-01-01, the Unix epoch day, are left out of the list.
            if (!(info.recDate.equals("1970-01-01"))) {
                localRecs.add(info);
            }
        }
    }

    @Override
    public void initDefaultSelectDevice() {
        if (adapter != null && adapter.getHeaderViewHolder() != null) {
            initDefaultSelectDevice(adapter.getHeaderViewHolder());
            adapter.filteNotifyChange(filterOption);
            tvFilteDevice.setText(getString(R.string.filter_device_no));
        }
        if (getDeviceIDList().size() <= 0) {
            showNoPicture();
        }

    }

    /**
     * getAllImageDevice always puts "all devices" at index 0, so a size of 2 means exactly one
     * real device, which then becomes the selection. With a single device, X, the list is [all, X]
     * and X is chosen; any other size resets to "all" with id "-1". The device id in filterOption
     * is cleared in both cases, so the adapter shows every record.
     */
    public void initDefaultSelectDevice(GalleryAdapter.HeaderViewHolder holder) {
        List<DropDownItemBean> list = getAllImageDevice();
        if (list != null && 2 == list.size()) {
            selectedDeviceBean = list.get(1);
            selectedDeviceBean.setSelected(true);
        } else {
            selectedDeviceBean = new DropDownItemBean(getString(R.string.all_devices), true);
            selectedDeviceBean.setDeviceId("-1");
        }
        isSelectMode = false;
        haveSelectedDevices = false;
        if (holder != null) {
            holder.tvFilter1.setText(selectedDeviceBean.getItemName());
        }
        filterOption.setFilterDeviceId("");
    }

    //如果没有东西要显示空界面
    @Override
    public void showNoPicture() {
        rl_content.setVisibility(View.GONE);
        l_no_pictrue.setVisibility(View.VISIBLE);
    }

    //有图片时显示内容界面
    @Override
    public void hideNoPicture() {
        rl_content.setVisibility(View.VISIBLE);
        l_no_pictrue.setVisibility(View.GONE);
    }

    @Override
    public void showSelBtn() {
        tv_selall.setVisibility(View.VISIBLE);
        tv_selall.setText(R.string.select);
    }

    @Override
    public void hideSelBtn() {
        tv_selall.setVisibility(View.GONE);
    }

    @Override
    public void hideCancelBtn() {
        iv_exitselmode.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDelRel() {
        rl_screenshot_alldelete.setVisibility(View.GONE);
    }

    //关闭编辑模式
    @Override
    public void hideSelModeView() {
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "hideSelModeView: adapter is null");
            return;
        }
        adapter.existSelectMode();

        rl_screenshot_alldelete.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
        iv_exitselmode.setVisibility(View.GONE);
        tv_selall.setText(R.string.select);
        isSelectMode = false;
    }

    //打开选择模式
    @Override
    public void showSelModeView(ScreenShotImage screenShotImage) {
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "showSelModeView: adapter is null");
            return;
        }
        adapter.setSelMode(screenShotImage);
        isSelectMode = true;
        tv_selall.setText(R.string.select_all);
        rl_screenshot_alldelete.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.GONE);
        iv_exitselmode.setVisibility(View.VISIBLE);
    }

    //打开选择模式
    public void showSelModeView() {
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "showSelModeView: adapter is null");
            return;
        }
        adapter.setSelMode();
        isSelectMode = true;
        tv_selall.setText(R.string.select_all);
        rl_screenshot_alldelete.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.GONE);
        iv_exitselmode.setVisibility(View.VISIBLE);
    }

    /**
     * Three steps keyed on the button text: outside select mode the first tap only enters it;
     * "select all" selects everything and changes the text to "cancel"; "cancel" clears the
     * selection and changes the text back. Any other text does nothing.
     */
    private void selectAll() {
        if (!isSelectMode) {
            showSelModeView();
            return;
        }

        // The comparison uses the displayed, localized text, so every place that sets this label
        // must use the same string resources.
        String select_context = tv_selall.getText().toString();
        String select_all = getString(R.string.select_all);
        String cancel_txt = getString(R.string.cancel_txt);
        if (select_context.equals(select_all)) {
            tv_selall.setText(R.string.cancel_txt);
            //如果有东西要全选
            if (adapter != null) {
                adapter.selecteAll();
            }
        } else if (select_context.equals(cancel_txt)) {
            tv_selall.setText(R.string.select_all);
            //取消全选
            if (adapter != null) {
                adapter.cancelSelectAll();
            }
        }


    }

    /**
     * Builds the device popup items: "all devices" with id "-1" at index 0, then one item per
     * device, each marked selected when its id matches selectedDeviceBean. A lone device that the
     * user has not picked yet is marked instead of "all"; for a single device X, the list is [all
     * unmarked, X marked].
     */
    private List<DropDownItemBean> getAllImageDevice() {
        List<DropDownItemBean> devicList = new ArrayList<>();
        List<PictureDevice> devices = getDeviceIDList();
        for (PictureDevice device : devices) {
            if (device != null) {
                // Assumes selectedDeviceBean is non-null, which initData guarantees.
                DropDownItemBean dropDownItemBean = new DropDownItemBean(device.getDeviceName(), selectedDeviceBean.getDeviceId().equals(device.getDeviceId()));
                dropDownItemBean.setDeviceId(device.getDeviceId());
                devicList.add(dropDownItemBean);
            }
        }

        //所有设备的
        DropDownItemBean dropDownItemBean = new DropDownItemBean(getString(R.string.all_devices), false);
        dropDownItemBean.setDeviceId("-1");

        //只有一个设备，且用户没有进行过选择
        if (1 == devicList.size() && !haveSelectedDevices) {
            devicList.get(0).setSelected(true);
        } else if (selectedDeviceBean.getDeviceId().equals(dropDownItemBean.getDeviceId())) {
            dropDownItemBean.setSelected(true);
        }

        // Inserted last but at index 0; initDefaultSelectDevice relies on this position.
        devicList.add(0, dropDownItemBean);

        return devicList;
    }

    /*日历日期点击事件*/
    private void onDateSelectedClick(Calendar calendar) {
        if (adapter == null) {
            RaltaraLogUtils.i(TAG, "onDateSelectedClick: adapter is null");
            return;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String selectedDate = year + "-" + (month < 10 ? "0" + month + "" : month + "") + "-" + (day < 10 ? "0" + day + "" : day + "");
        RaltaraLogUtils.d(TAG, "onDateSelectedClick：" + selectedDate);


        // Checks only the currently shown, filtered records; a substring match means any recDate
        // that contains the formatted date counts.
        List<LocalRec> localRecList = adapter.getReclistCur();
        boolean isExisted = false;
        for (LocalRec localRec : localRecList) {
            String recDate = localRec.getRecDate();
            if (recDate.contains(selectedDate)) {
                isExisted = true;
                break;
            }
        }
        RaltaraLogUtils.d(TAG, "isExisted：" + isExisted);
        // A date with records becomes the date filter and the header label. Otherwise a toast
        // gives the month and day with a no-capture message, and the date filter is reset to none
        // ("-1" and an empty filter time).
        if (isExisted) {
            currentSelectedDate = selectedDate;
            adapter.getHeaderViewHolder().tvFilter2.setText(selectedDate);
            filterOption.setFilterTime(selectedDate);
            adapter.filteNotifyChange(filterOption);
            isSelectMode = false;
        } else {
            String no_captrue = (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
            RaltaraLogUtils.i(TAG, "isExisted false no_captrue:" + no_captrue);
            GwToast.showShort(no_captrue + getString(R.string.no_captrue));
            currentSelectedDate = "-1";
            adapter.getHeaderViewHolder().tvFilter2.setText(R.string.filter_time_no);
            filterOption.setFilterTime("");
            adapter.filteNotifyChange(filterOption);
        }
        // The popup closes in both cases.
        dateWindow.dismiss();
    }

    @Override
    public void onLeftClick(View clickView) {
        clickView.setBackgroundColor(getResources().getColor(R.color.fragment_bacground));
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new DateFilterPopup(this, 1);
        }
        if (adapter != null) {
            adapter.getHeaderViewHolder().tv_filter2_iv.setImageResource(R.drawable.show_up);
        }
        dropDownPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clickView.setBackgroundColor(getResources().getColor(R.color.white_100));
                if (adapter != null) {
                    adapter.getHeaderViewHolder().tv_filter2_iv.setImageResource(R.drawable.drop_down_more);
                }
            }
        });

        dropDownPopupWindow.showAsDropDown(adapter.getHeaderViewHolder().parentView);

        // Items and the listener are set after showAsDropDown, and each open replaces the previous
        // listener.
        dropDownPopupWindow.setItems(getAllImageDevice());
        dropDownPopupWindow.setSelectListener(new DateFilterPopup.DateSelectListener() {
            @Override
            public void onItemSelected(DropDownItemBean itemBean, int position) {
                if (adapter == null) {
                    RaltaraLogUtils.i(TAG, "dropDownPopupWindow onItemClick: adapter is null");
                    return;
                }
                adapter.getHeaderViewHolder().tv_filter2_iv.setImageResource(R.drawable.drop_down_more);
                selectedDeviceBean = itemBean;
                // A real device id filters by that device and gives the date popup only that
                // device's record dates; "-1" clears the device filter and gives it every device's
                // dates.
                if (!"-1".equals(itemBean.getDeviceId())) {
                    filterOption.setFilterDeviceId(itemBean.getDeviceId());
                    filteDeviceById(filterOption);
                    if (dateWindow != null) {
                        dateWindow.setSelectedStamps(adapter.getLocalRecDateListByDeviceId(itemBean.getDeviceId()));
                    }
                } else {
                    filterOption.setFilterDeviceId("");
                    adapter.filteNotifyChange(filterOption);
                    if (dateWindow != null) {
                        dateWindow.setSelectedStamps(adapter.getALLDeviceLocalRecDateList());
                    }
                }
                // A later single-device list will no longer preselect automatically, because the
                // user has now chosen.
                isSelectMode = false;
                haveSelectedDevices = true;
                adapter.getHeaderViewHolder().tvFilter1.setText(selectedDeviceBean.getItemName());

            }
        });


    }

    @Override
    public void onRightClick(View clickView) {
        clickView.setBackgroundColor(getResources().getColor(R.color.fragment_bacground));
        if (dateWindow == null) {
            dateWindow = new DateFilterPopup(this, 0, currentSelectedDate);
        } else {
            dateWindow.setSelectedDate(currentSelectedDate);
        }
        if (adapter != null) {
            adapter.getHeaderViewHolder().tv_filter1_iv.setImageResource(R.drawable.show_up);
        }
        dateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (adapter != null) {
                    adapter.getHeaderViewHolder().tv_filter1_iv.setImageResource(R.drawable.drop_down_more);
                }
                clickView.setBackgroundColor(getResources().getColor(R.color.white_100));
            }
        });

        //筛选之后每个设备的日期不同，要重新赋值
        if (adapter != null && selectedDeviceBean != null && !TextUtils.isEmpty(selectedDeviceBean.getDeviceId())) {
            dateWindow.setSelectedStamps(adapter.getLocalRecDateListByDeviceId(selectedDeviceBean.getDeviceId()));
        } else if (adapter != null) {
            dateWindow.setSelectedStamps(adapter.getALLDeviceLocalRecDateList());
        } else {
            dateWindow.setSelectedStamps((List) null);
        }


        // All three calendar callbacks go through onDateSelectedClick; the today callback passes
        // the current time.
        dateWindow.setCalendarClickListener(new CalendarView.j() {

            @Override
            public void onDayClick(Calendar calendar) {
                onDateSelectedClick(calendar);
            }

            @Override
            public void onDayNotMarkClick(Calendar calendar) {
                onDateSelectedClick(calendar);
            }

            @Override
            public void onTodayClick() {
                onDateSelectedClick(Calendar.getInstance());
            }
        });
        // Cancel clears the date filter back to "-1" and pushes the change.
        dateWindow.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    RaltaraLogUtils.i(TAG, "dateWindow onClick: adapter is null");
                    return;
                }
                currentSelectedDate = "-1";
                adapter.getHeaderViewHolder().tvFilter2.setText(R.string.filter_time_no);
                filterOption.setFilterTime("");
                adapter.filteNotifyChange(filterOption);
            }

        });

        dateWindow.showAsDropDown(adapter.getHeaderViewHolder().parentView);
    }


    /**
     * Cancels a scan that is still running so its callback cannot touch the destroyed views, and
     * clears the permission helper's subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (isRegister) {
            isRegister = false;
        }
        PermissionUtils.clearSubscription();
    }


    /**
     * Decides whether the scan may include older locations. On API 30 or above it is always false.
     * Below 30, once the prompt has been accepted before, the current storage permission decides
     * and no new prompt appears. When never requested, an existing grant means true; otherwise a
     * hint dialog is shown, where cancel gives false without storing the flag, so the hint returns
     * on the next launch.
     */
    private void requestPermission() {
        boolean requestedPermission = DeviceSettingsStore.getInstance().hasRequestedPermission();
        int AndroidVersion = Build.VERSION.SDK_INT;
        if (AndroidVersion >= 30 || requestedPermission) {
            RaltaraLogUtils.i(TAG, "android version:" + AndroidVersion + ",havePermission:" + PermissionUtils.checkStoragePermission(this));
            //Android11及以上版本 或 已经申请过权限, 就不申请了
            if (AndroidVersion < 30 && PermissionUtils.checkStoragePermission(this)) {
                //Android11以下版本-- 且已经有存储权限，则不再弹对话框
                getAllRecords(true);
            } else {
                //Android11以上版本 或 Android11以下版本--没有存储权限 即只能访问APP私有目录
                getAllRecords(false);
            }
        } else {
            if (PermissionUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                getAllRecords(true);
                return;
            }
            PermissionUtils.showHintDialog(this
                    , PermissionUtils.getPermissonStr(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    , false
                    , new PermissionUtils.HintDialogCallBack() {
                        @Override
                        public void onCancel() {
                            getAllRecords(false);
                        }

                        @Override
                        public void onConfirm() {
                            // Stored before the system request, so a denial also keeps later
                            // launches from prompting again.
                            DeviceSettingsStore.getInstance().setPermissionRequested(true);
                            // Only ACCEPT includes older locations; every other result scans
                            // without them.
                            PermissionUtils.getPermissionCombined(AlbumActivity.this, (requestCode, type) -> {
                                switch (type) {
                                    case ACCEPT:
                                        getAllRecords(true);
                                        break;
                                    default:
                                        getAllRecords(false);
                                }
                            }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }
                    });
        }
    }


}
