/*
 * Shows a device's sound and picture settings as a list of rows built by SettingItemUtils for the
 * contact's id, rendered through SettingAdapter in a RecyclerView. Each row action is forwarded
 * through SettingItemClickListener to the fragment, which either pushes a child fragment, opens a
 * picker dialog, or shows a loading dialog and calls a presenter setter together with isApSetting.
 * The presenter answers through the SoundAndPictureView callbacks: on success the rows are rebuilt
 * from SettingItemUtils, and on failure the error code is toasted. The fragment also registers
 * with VoiceMgr as a Function2 callback, so that the voice row's label is updated when a voice is
 * selected. contact must be set by getArgumentsInfo before initView, initData and getPresenter
 * run, because each of them dereferences contact.contactId.
 */
package com.landalia.device_setting.tdevice.soundandpicture;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.SwitchButton;
import com.landalia.device_setting.entity.VoiceIcon;
import com.landalia.device_setting.tdevice.audiomode.AudioModeFragment;
import com.landalia.device_setting.tdevice.night_vision.NightVisionModeFragment;
import com.landalia.device_setting.tdevice.screenflip.ScreenFlipFragment;
import com.landalia.device_setting.tdevice.smart_voice.VoiceMgr;
import com.landalia.device_setting.tdevice.smart_voice.voice_list.SmartVoiceFragment;
import com.landalia.device_setting.tdevice.view.AlertSeekBar;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.recycle_dialog.RecycleTitleAndCancelDialog;
import com.landalia.wheel_pick_dialog.PickDialog;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter;
import com.prinodex.library.adapter.base.BaseQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import app.nordarel.SettingItem;
import app.nordarel.SettingItemUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import event.EventItem;

public class SoundAndPictureFragment extends IotBaseFragment<SoundAndPicturePresenter>
        implements Function2<String, VoiceIcon, Unit> {
    /**
     * Progress values of the video-quality seek bar that setColor matches against its five labels:
     * ULTRA_LOW is 0 and the others run from 1 to 4.
     */
    private static final int LOW = 1;
    private static final int MEDUIUM = 2;
    private static final int HIGH = 3;
    private static final int ULTIMATE = 4;
    private static final int ULTRA_LOW = 0;
    private static final String TAG = "SoundAndPictureFragment";
    /**
     * Read from the "iot_ap_connect" argument and passed unchanged to every presenter setter.
     */
    private boolean isApSetting;
    private RecyclerView recyclerView;
    private SettingAdapter settingAdapter;
    private Contact contact;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * The entry checked in the anti-flicker dialog. It is reset to null each time that dialog
     * opens, so pressing confirm without tapping a row sends nothing.
     */
    private AntiFlickEntity selectedEntity = null;
    /**
     * At most one anti-flicker dialog is held here at a time. dismissAntiFlickDialog closes it and
     * clears the field.
     */
    private RecycleTitleAndCancelDialog antiFlickDialog;
    /**
     * Only the first list handed to the adapter is kept here. Later refreshes pass freshly built
     * lists to setNewData rather than changing this one.
     */
    private List<EventItem> settingItems;

    /**
     * Clearing the field after dismissing makes repeated calls harmless: the open path, the
     * confirm button and the close button all call this, and only the first of those calls does
     * anything.
     */
    private void dismissAntiFlickDialog() {
        if (antiFlickDialog != null) {
            antiFlickDialog.dismiss();
            antiFlickDialog = null;
        }
    }

    /**
     * Builds the rows once from SettingItemUtils for contact.contactId, so contact must already
     * have been read from the arguments.
     */
    private void initRecycler(View view) {
        recyclerView = (RecyclerView) $(view, R.id.recycler_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        settingItems = SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId);
        settingAdapter = new SettingAdapter(settingItems);
        recyclerView.setAdapter(settingAdapter);
    }

    /**
     * The bundle keys must match the ones getArgumentsInfo reads back. The contact is stored as a
     * Serializable.
     */
    public static SoundAndPictureFragment newInstance(Contact contact, boolean isApSetting) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("put_contact", contact);
        bundle.putBoolean("iot_ap_connect", isApSetting);
        SoundAndPictureFragment fragment = new SoundAndPictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a bottom-aligned dialog as wide as the screen, listing presenter.getAntiFlickList().
     * Taps make a single choice, and confirm sends that choice. Any dialog already open is closed
     * first, so only one is ever referenced.
     */
    private void showAntiFlickDialog() {
        dismissAntiFlickDialog();
        antiFlickDialog = new RecycleTitleAndCancelDialog.Builder(_mActivity)
                .cancelColor(AppEnv.APP.getResources().getColor(com.landalia.res_shared.R.color.white_100))
                .width(DensityUtil.getScreenWidth(AppEnv.APP))
                .cancelBg(com.landalia.res_shared.R.drawable.shape_radius_22_2976ff)
                .gravity(Gravity.BOTTOM)
                .theme(com.landalia.res_shared.R.style.shape_top_14_dialog)
                .cancel(getString(com.landalia.res_shared.R.string.confirm))
                .build();
        antiFlickDialog.setTitleText(getString(com.landalia.res_shared.R.string.AA1972));
        antiFlickDialog.setLeftDrawable(null);
        selectedEntity = null;
        BaseQuickAdapter adapter = new AntiFlickAdapter(presenter.getAntiFlickList());
        antiFlickDialog.setAdapter(adapter);
        // Single choice: every checked entity is unchecked before the tapped one is checked, so at
        // most one stays checked. notifyDataSetChanged redraws all rows because the previously
        // checked row can be anywhere in the list.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            List<?> data = quickAdapter.getData();
            for (Object item : data) {
                if (item instanceof AntiFlickEntity) {
                    if (((AntiFlickEntity) item).getChecked()) {
                        ((AntiFlickEntity) item).setChecked(false);
                    }
                }
            }
            Object tappedItem = data.get(position);
            if (tappedItem instanceof AntiFlickEntity) {
                selectedEntity = (AntiFlickEntity) tappedItem;
                selectedEntity.setChecked(true);
            }
            quickAdapter.notifyDataSetChanged();
        });
        // The dialog is closed before the request is sent. The loading dialog shown here stays up
        // until the presenter reports back through showAntiFlickResult.
        antiFlickDialog.setOnBottomListener(view -> {
            dismissAntiFlickDialog();
            if (selectedEntity != null) {
                showLoadingDialog();
                presenter.setAntiFlick(selectedEntity.getFlickType(), isApSetting);
            }
            return null;
        });
        // The close button only dismisses the dialog, so any tapped selection is dropped without a
        // request.
        antiFlickDialog.setOnCloseClickListener(view -> {
            dismissAntiFlickDialog();
            return null;
        });
        antiFlickDialog.show();
    }

    /**
     * Offers the night-view options in a wheel picker with the device's current mode preselected.
     * The auto option is listed first, and only when the device supports it.
     */
    private void showNightDialog() {
        if (contact == null) {
            RaltaraLogUtils.e(TAG, "showNightDialog contact is null");
            return;
        }
        List<String> data = new ArrayList<>();
        boolean autoNightView = DeviceInfoUtils.getInstance().isSupportAutoNightView(contact.contactId);
        if (autoNightView) {
            data.add(getString(com.landalia.res_shared.R.string.AA2351));
        }
        int nightViewMode = DeviceInfoUtils.getInstance().getNightViewMode(contact.contactId);
        data.add(getString(com.landalia.res_shared.R.string.AA2352));
        data.add(getString(com.landalia.res_shared.R.string.AA2350));
        PickDialog pickDialog = new PickDialog(getContext());
        pickDialog.setData(data);
        pickDialog.setCyclic(false);
        pickDialog.setTitle("");
        // The mode is treated as 0, 1 or 2, matching the values the listener sends, but the list
        // drops the first entry when auto is unsupported, so the index is shifted down by one.
        // Example: mode 2 without auto gives index 1. Mode 0 without auto would give -1 and is
        // clamped to 0. A mode of 5 with auto would be clamped to size - 1 = 2.
        int selectMode = nightViewMode;
        if (!autoNightView) {
            selectMode -= 1;
        }
        if (selectMode < 0) {
            selectMode = 0;
        }
        if (selectMode >= data.size()) {
            selectMode = data.size() - 1;
        }
        pickDialog.setSelected(selectMode);
        pickDialog.show();
        // The choice is mapped by comparing the row text rather than the position, so the value
        // sent stays 0, 1 or 2 whether or not the auto row is present. For example, without auto,
        // position 0 is the AA2352 row and is sent as 1.
        pickDialog.setPickDataListener((String item, int position) -> {
            int selected;
            if (getString(com.landalia.res_shared.R.string.AA2351).equals(item)) {
                selected = 0;
            } else if (getString(com.landalia.res_shared.R.string.AA2352).equals(item)) {
                selected = 1;
            } else {
                selected = 2;
            }
            showLoadingDialog();
            presenter.setNightViewMode(selected, isApSetting);
        });
    }

    /**
     * Reads back what newInstance stored. contact stays null if the fragment was created without
     * these arguments, and only showNightDialog checks for that.
     */
    @Override
    public void getArgumentsInfo() {
        super.getArgumentsInfo();
        contact = (Contact) getSerializable("put_contact");
        isApSetting = getBoolean("iot_ap_connect");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound_picture;
    }

    /**
     * Registers this fragment so that invoke receives voice selections, then asks VoiceMgr to load
     * this device's voice list. The listener is cleared again in onDestroy.
     */
    @Override
    public void initData() {
        VoiceMgr.INSTANCE.setVoiceSelectListener(this);
        VoiceMgr.INSTANCE.loadDevVoiceList(contact.contactId, null);
    }

    /**
     * Depends on initView having run, since ivBack and settingAdapter are dereferenced here. Every
     * handler that changes a setting shows the loading dialog before calling the presenter, and
     * the matching view callback dismisses it.
     */
    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> pop());
        settingAdapter.setOnClickListener(new SettingAdapter.SettingItemClickListener() {
            @Override
            public void onReverseChanged(boolean checked, int position) {
                showLoadingDialog();
                presenter.setScreenFlip(checked, isApSetting);
            }

            @Override
            public void onVideoQualityChanged(int progress, int position) {
                showLoadingDialog();
                presenter.setVideoLevel(progress, isApSetting);
            }

            @Override
            public void openAudioMode(int position) {
                startFragmentAndAddStack(AudioModeFragment.newInstance(contact), R.id.fragment_layout);
            }

            // The callback given to NightVisionModeFragment rebuilds the rows from
            // SettingItemUtils when that fragment invokes it, so the list reflects a mode changed
            // there.
            @Override
            public void openNightVisionMode() {
                startFragmentAndAddStack(NightVisionModeFragment.newInstance(contact.contactId, () ->
                {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                }), R.id.fragment_layout);
            }

            // The seek-bar position is converted by presenter.indexToRate before it is sent,
            // whereas onVideoQualityChanged sends its progress directly.
            @Override
            public void onVolumeChanged(int progress, int position) {
                int rate = presenter.indexToRate(progress);
                showLoadingDialog();
                presenter.setIntercomVolume(rate, isApSetting);
            }

            @Override
            public void openAntiFlickerDialog(int position) {
                showAntiFlickDialog();
            }

            @Override
            public void openScreenFlip() {
                startFragmentAndAddStack(ScreenFlipFragment.newInstance(contact.contactId), R.id.fragment_layout);
            }

            @Override
            public void openNightViewDialog(int position) {
                showNightDialog();

            }

            @Override
            public void openSmartVoice() {
                startFragmentAndAddStack(SmartVoiceFragment.newInstance(contact.contactId), R.id.fragment_layout);
            }

            @Override
            public void onSoundSwitchChanged(boolean isChecked) {
                showLoadingDialog();
                presenter.setCloseUp(isApSetting, isChecked);
            }
        });
    }

    /**
     * Must run before initListener, because it creates the adapter and the back button reference
     * that initListener uses.
     */
    @Override
    public void initView(View v) {
        ivBack = $(v, R.id.back_btn);
        tvTitle = $(v, R.id.tv_setting);
        tvTitle.setText(com.landalia.res_shared.R.string.screen_with_sound);
        initRecycler(v);
    }

    /**
     * Clearing the listener stops VoiceMgr from calling invoke on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        VoiceMgr.INSTANCE.setVoiceSelectListener(null);
        super.onDestroy();
    }

    /**
     * The presenter is bound to this device's id. Each callback dismisses the loading dialog its
     * request opened. A result of 0 (or "0" for the string variants) rebuilds the rows from
     * SettingItemUtils, and any other value is shown as an error toast through its string form.
     */
    @Override
    public SoundAndPicturePresenter getPresenter() {
        return new SoundAndPicturePresenter(new SoundAndPicturePresenter.SoundAndPictureView() {
            @Override
            public void showVideoLevelResult(int result) {
                dismissLoadingDialog();
                if (result == 0) {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(result));
                }
            }

            @Override
            public void showIntercomVolumeResult(int result) {
                dismissLoadingDialog();
                if (result == 0) {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(result));
                }
            }

            @Override
            public void showCloseUpResult(String errorCode) {
                dismissLoadingDialog();
                // The rows are rebuilt before the error check, so on failure the switch again
                // shows what SettingItemUtils reports rather than the position the user toggled.
                settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                if (!"0".equals(errorCode)) {
                    HttpErrorToastUtils.showErrorToast(errorCode);
                    return;
                }
                // On success, the monitor component is told about the change for this device, if
                // GwCompoMediator returns an implementation.
                IMonitorCompoApi iMonitorCompoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class);
                if (iMonitorCompoApi != null) {
                    iMonitorCompoApi.onCloseUpChanged(contact.contactId);
                }
            }

            @Override
            public void showMultiFlipResult(int result) {
                dismissLoadingDialog();
                if (result == 0) {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(result));
                }
            }

            @Override
            public void showAntiFlickResult(int result) {
                dismissLoadingDialog();
                if (result == 0) {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(String.valueOf(result));
                }
            }

            @Override
            public void showNightViewResult(String errorCode, String value) {
                dismissLoadingDialog();
                if ("0".equals(errorCode)) {
                    settingAdapter.setNewData(SettingItemUtils.buildDeviceSettingItems(_mActivity, contact.contactId));
                } else {
                    HttpErrorToastUtils.showErrorToast(errorCode);
                }
            }
        }, contact.contactId);
    }

    /**
     * Called by VoiceMgr with the selected voice. Selections for other devices are ignored, and a
     * null voiceIcon changes nothing. The label of the first SettingItem of type 8 is replaced
     * with the voice name, and only that row is redrawn. Returning null satisfies the Unit return
     * type of Function2.
     */
    @Override
    public Unit invoke(String deviceId, VoiceIcon voiceIcon) {
        RaltaraLogUtils.i(TAG, "invoke deviceId:" + deviceId + ",selectVoice:" + voiceIcon);
        if (deviceId.equals(contact.contactId)) {
            List<EventItem> items = settingAdapter.getData();
            for (EventItem item : items) {
                if (item instanceof SettingItem && voiceIcon != null) {
                    SettingItem settingItem = (SettingItem) item;
                    // 8: 智能语音
                    if (settingItem.type == 8) {
                        int index = items.indexOf(item);
                        settingItem.rightName = voiceIcon.getVoiceName();
                        if (index != -1) {
                            settingAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A multi-type list adapter: the view type reported for each item selects one of the five
     * layouts registered in the constructor, and convert binds each type separately.
     */
    public static class SettingAdapter extends BaseMultiItemQuickAdapter<EventItem, BaseViewHolder> {
        private static final String TAG = "SettingAdapter";
        /**
         * Holds a single listener that may be null, and every handler checks it before forwarding.
         */
        public SettingItemClickListener mOnItemClickListener;

        public SettingAdapter(List<EventItem> data) {
            super(data);
            addItemType(0, R.layout.item_image_reverse);
            addItemType(1, R.layout.item_volume);
            addItemType(2, R.layout.item_video_quality);
            addItemType(3, R.layout.item_anti_flicker);
            addItemType(4, R.layout.item_setting);
        }

        /**
         * Only type 6 is forwarded; switch changes on any other row type are ignored here.
         */
        private void onSwitchChanged(int type, boolean checked) {
            switch (type) {
                // 6: 声音开关
                case 6:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSoundSwitchChanged(checked);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Highlights the one label whose constant equals the progress value and greys the rest.
         * Example: progress 2 highlights tv_medium, and the other four are grey. A value outside 0
         * to 4 leaves every label grey.
         */
        private void setColor(int position, BaseViewHolder helper) {
            helper.setTextColor(R.id.tv_ultra_low, mContext.getResources().getColor(position == ULTRA_LOW ? com.landalia.res_shared.R.color.color_2976FF : com.landalia.res_shared.R.color.color_888888));
            helper.setTextColor(R.id.tv_low, mContext.getResources().getColor(position == LOW ? com.landalia.res_shared.R.color.color_2976FF : com.landalia.res_shared.R.color.color_888888));
            helper.setTextColor(R.id.tv_medium, mContext.getResources().getColor(position == MEDUIUM ? com.landalia.res_shared.R.color.color_2976FF : com.landalia.res_shared.R.color.color_888888));
            helper.setTextColor(R.id.tv_high, mContext.getResources().getColor(position == HIGH ? com.landalia.res_shared.R.color.color_2976FF : com.landalia.res_shared.R.color.color_888888));
            helper.setTextColor(R.id.tv_ultimate, mContext.getResources().getColor(position == ULTIMATE ? com.landalia.res_shared.R.color.color_2976FF : com.landalia.res_shared.R.color.color_888888));
        }

        /**
         * 实现这个方法，完成数据的绑定
         * 如果你只在意完成item的第一种类型的布局，则可不增加此条件判断
         * 如果你有多种类型的item的布局，或者说不同条目的布局都是不一样的，则一定要做此条件判断
         *
         * @param helper 通过此对象，你可以为item的各个子view赋值相应属性
         * @param item   这就是getItemType中，你所传进去的每一项数据，强转成你的对象实体类，使用即可
         */
        @Override
        public void convert(final BaseViewHolder helper, EventItem item) {
            // Holders are recycled, so listeners are reattached on every bind. Callbacks read
            // getAdapterPosition when the event fires, not when the row was bound.
            switch (helper.getItemViewType()) {
                //镜像翻转
                case 0: {
                    SettingItem settingItem = (SettingItem) item;
                    // setGone shows the view when its flag is true and uses GONE otherwise. So the
                    // row appears only when isVisible is set, the switch only for needSwitch rows,
                    // and the arrow only for the rest.
                    helper.setGone(R.id.item_image_reverse, settingItem.isVisible);
                    SwitchButton switchButton = (SwitchButton) helper.getView(R.id.sv_reverse_img);
                    helper.setGone(R.id.sv_reverse_img, settingItem.needSwitch);
                    switchButton.setOpened(settingItem.switchType);
                    helper.setGone(R.id.iv_arrow, !settingItem.needSwitch);
                    View view = helper.getView(R.id.item_image_reverse);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The first row in the list gets no top margin, and every later row gets a
                    // 12dp gap.
                    if (helper.getLayoutPosition() == 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin= DensityUtil.dip2px(mContext, 12);
                    }
                    // Rows without a switch act as a link to the screen-flip page instead.
                    if (!settingItem.needSwitch) {
                        view.setOnClickListener(v -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.openScreenFlip();
                            }
                        });
                    }
                    switchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                        @Override
                        public void toggleToOn(SwitchButton view) {
                            if (mOnItemClickListener == null) {
                                return;
                            }
                            mOnItemClickListener.onReverseChanged(true, helper.getAdapterPosition());
                        }

                        @Override
                        public void toggleToOff(SwitchButton view) {
                            if (mOnItemClickListener == null) {
                                return;
                            }
                            mOnItemClickListener.onReverseChanged(false, helper.getAdapterPosition());
                        }
                    });
                }
                break;
                //音量
                case 1: {
                    SettingItem settingItem = (SettingItem) item;
                    helper.setGone(R.id.item_volume, settingItem.isVisible);
                    TextView tvPt = (TextView) helper.getView(R.id.pt_volume);
                    AlertSeekBar seekbarVolume = (AlertSeekBar) helper.getView(R.id.seekBar_volume);
                    // The seek bar and the text beside it show the stored progress and rightName.
                    // Every progress report then triggers a new volume request through the
                    // fragment.
                    seekbarVolume.setProgress(settingItem.progress);
                    tvPt.setText(settingItem.rightName);
                    RaltaraLogUtils.d(TAG, settingItem.rightName);
                    seekbarVolume.setOnProgressChangedListener(progress -> {
                        if (mOnItemClickListener == null) {
                            return;
                        }
                        mOnItemClickListener.onVolumeChanged(progress, helper.getAdapterPosition());
                    });
                }
                break;
                //视频质量
                case 2: {
                    SettingItem settingItem = (SettingItem) item;
                    helper.setGone(R.id.item_video_quality, settingItem.isVisible);
                    AlertSeekBar mSeekBar = (AlertSeekBar) helper.getView(R.id.seekbar_video_quality);
                    mSeekBar.setProgress(settingItem.progress);
                    // Labels are coloured from the bound progress, not from the live drag, so the
                    // highlight moves only after a successful result rebuilds the rows.
                    setColor(settingItem.progress, helper);
                    mSeekBar.setOnProgressChangedListener(progress -> {
                        if (mOnItemClickListener == null) {
                            return;
                        }
                        mOnItemClickListener.onVideoQualityChanged(progress, helper.getAdapterPosition());
                    });
                }
                break;
                //抗闪烁、夜视
                case 3: {
                    SettingItem settingItem = (SettingItem) item;
                    RaltaraLogUtils.d(TAG, "是否支持抗闪烁：" + settingItem.isVisible);
                    helper.setText(R.id.tv_name, settingItem.name);
                    helper.setGone(R.id.item_anti_flicker, settingItem.isVisible);
                    helper.setText(R.id.tv_rate, settingItem.rightName);
                    helper.setOnClickListener(R.id.item_anti_flicker, v -> {
                        if (mOnItemClickListener == null) {
                            return;
                        }
                        // 3: 抗闪烁, 7: 夜视模式
                        if (3 == settingItem.type) {
                            mOnItemClickListener.openAntiFlickerDialog(helper.getAdapterPosition());
                        } else if (7 == settingItem.type) {
                            mOnItemClickListener.openNightVisionMode();
                        } else {
                            mOnItemClickListener.openNightViewDialog(helper.getAdapterPosition());
                        }
                    });
                }
                break;
                //普通设置项
                case 4: {
                    SettingItem settingItem = (SettingItem) item;
                    helper.setText(R.id.tv_name, settingItem.name);
                    helper.setOnClickListener(R.id.item_setting, v -> {
                        if (mOnItemClickListener == null) {
                            return;
                        }
                        // 5: 音频模式, 8: 智能语音
                        if (5 == settingItem.type) {
                            mOnItemClickListener.openAudioMode(helper.getAdapterPosition());
                        } else if (8 == settingItem.type) {
                            mOnItemClickListener.openSmartVoice();
                        }
                    });
                    RecyclerView.LayoutParams paramsZZ = (RecyclerView.LayoutParams) helper
                            .getView(R.id.item_setting).getLayoutParams();
                    if (helper.getLayoutPosition() == 0) {
                        paramsZZ.topMargin = 0;
                    } else {
                        paramsZZ.topMargin = DensityUtil.dip2px(mContext, 12);
                    }
                    helper.setGone(R.id.sv_switch, settingItem.needSwitch);
                    helper.setGone(R.id.iv_arrow, !settingItem.needSwitch);
                    helper.setText(R.id.tv_right_name, settingItem.rightName);
                    // The right-hand text is hidden when rightName is null. invoke fills it in for
                    // the voice row once a voice is selected.
                    helper.setGone(R.id.tv_right_name, settingItem.rightName != null);
                    SwitchButton mSwitchB = (SwitchButton) helper.getView(R.id.sv_switch);
                    mSwitchB.setOpened(settingItem.switchType);
                    mSwitchB.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                        @Override
                        public void toggleToOn(SwitchButton view) {
                            onSwitchChanged(settingItem.type, true);
                        }

                        @Override
                        public void toggleToOff(SwitchButton view) {
                            onSwitchChanged(settingItem.type, false);
                        }
                    });
                    ((LinearLayout) helper.getView(R.id.item_setting)).setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                }
                break;
                default:
                    break;
            }
        }

        /**
         * Most callbacks receive a row position, but the fragment's implementation ignores it and
         * acts on the setting itself.
         */
        public interface SettingItemClickListener {
            void onReverseChanged(boolean isOpened, int onLayoutPosition);

            void onVideoQualityChanged(int progress, int onLayoutPosition);

            void openAudioMode(int onLayoutPosition);

            void openNightVisionMode();

            void onVolumeChanged(int progress, int onLayoutPosition);

            void openAntiFlickerDialog(int onLayoutPosition);

            void openScreenFlip();

            void openNightViewDialog(int onLayoutPosition);

            void openSmartVoice();

            void onSoundSwitchChanged(boolean isChecked);
        }

        /**
         * Replaces the single listener. The fragment sets it in initListener, after the adapter is
         * created in initView.
         */
        public void setOnClickListener(SettingItemClickListener l) {
            this.mOnItemClickListener = l;
        }


    }
}
