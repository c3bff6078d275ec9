/*
 * Binds a settings list with two row kinds to a RecyclerView. Title rows show a heading, a blank
 * spacer or an unbind button, chosen by the item's itemType. Setting rows take their look and
 * click target from the SettingItem's numeric type. The update helpers find the first SettingItem
 * of a given type in the adapter data, change it in place and call setData at its index to rebind
 * it. Clicks and switch toggles are routed by type to the OnSettingItemClickListener given to
 * setClickListener. AP mode is read once at construction and hides the new-version badge.
 */
package com.landalia.device_setting.tdevice;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_ap_mode.api.IApModeApi;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.device_setting.SwitchButton;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.image.ImageUtils;
import com.landalia.t_saas.bean.readonly.BatteryShowType;
import com.landalia.t_saas.listener.OnSettingItemClickListener;
import com.landalia.widget_battery.BatteryStateView;
import com.landalia.widget_common.round_image_view.RoundImageView;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.nordarel.ListItem;
import app.nordarel.SettingItem;

import java.util.List;

public class SettingAdapter extends BaseMultiItemQuickAdapter<event.EventItem, BaseViewHolder> {

    /**
     * View type for ListItem rows; the same value is also the inner itemType that marks a heading.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Inner itemType of a ListItem that shows only the blank spacer; it has no layout of its own
     * registered through addItemType.
     */
    public static final int TYPE_BLANK = 10;
    private OnSettingItemClickListener clickListener;
    /**
     * Set only in the constructor, so a change of AP mode after the adapter is built does not
     * reach the new-version badge.
     */
    private boolean apMode = false;

    /**
     * Device whose cached battery display type and cell count are looked up when a connected
     * device header row is bound.
     */
    private String deviceId;

    public SettingAdapter(String deviceId, List<event.EventItem> data) {
        super(data);
        this.deviceId = deviceId;
        addItemType(TYPE_TITLE, R.layout.item_setting_title);
        addItemType(TYPE_ITEM, R.layout.item_setting);
        // If no IApModeApi is registered, apMode stays false and the badge logic treats the
        // adapter as not in AP mode.
        IApModeApi iApModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi.class);
        if (iApModeApi != null) {
            apMode = iApModeApi.isApMode();
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, event.EventItem item) {
        // Dispatch is on the registered view type first; for title rows a second switch on
        // ListItem.itemType picks which of three child blocks is visible. Throughout, the flag
        // given to setGone is true for the view to show, as the paired calls in each branch show.
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                ListItem listItem = (ListItem) item;

                // itemType 0 shows the heading, 10 shows the spacer, and any other value shows the
                // unbind button with the item's label; for example itemType 5 becomes an unbind
                // row.
                switch (listItem.itemType) {
                    case TYPE_TITLE:
                        helper.setGone(R.id.lv_setting_blank, false);
                        helper.setGone(R.id.ll_item_title, true);
                        helper.setGone(R.id.unbind, false);
                        helper.setText(R.id.tv_setting_title, listItem.label);
                        // The checked flag bolds the heading; both branches set the typeface
                        // because a recycled view keeps the previous row's style.
                        if (listItem.checked) {
                            TextView tvItem = helper.getView(R.id.tv_setting_title);
                            tvItem.setTypeface(null, Typeface.BOLD);
                        } else {
                            TextView tvItem = helper.getView(R.id.tv_setting_title);
                            tvItem.setTypeface(null, Typeface.NORMAL);
                        }
                        break;
                    case TYPE_BLANK:
                        helper.setGone(R.id.lv_setting_blank, true);
                        helper.setGone(R.id.ll_item_title, false);
                        helper.setGone(R.id.unbind, false);
                        break;
                    default:
                        helper.setGone(R.id.ll_item_title, false);
                        helper.setGone(R.id.lv_setting_blank, false);
                        helper.setGone(R.id.unbind, true);
                        helper.setText(R.id.tv_unbind, listItem.label);
                        // clickListener is read at click time, so a listener set after binding
                        // still receives the unbind request.
                        helper.getView(R.id.unbind).setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.unBindDevice();
                            }
                        });
                        break;
                }
                break;
            case TYPE_ITEM:
                SettingItem settingItem = (SettingItem) item;
                //整个item布局
                LinearLayout itemLayout = helper.getView(R.id.item_setting);
                //item是否可见
                helper.setGone(R.id.item_setting, settingItem.isVisible);
                // A non-null path marks the device header row. The device picture is loaded from
                // path, with icon_device as both placeholder and error image. count is used
                // directly as the drawable resource for the network icon.
                if (settingItem.path != null) {
                    helper.setGone(R.id.iv_device, true);
                    helper.setGone(R.id.lv_network, true);
                    RoundImageView roundImageView = helper.getView(R.id.iv_device);
                    ImageUtils.glideLoad(mContext, settingItem.path, com.landalia.res_shared.R.drawable.icon_device, com.landalia.res_shared.R.drawable.icon_device, DiskCacheStrategy.AUTOMATIC, roundImageView);
                    helper.setImageResource(R.id.lv_network, settingItem.count);
                    // Battery state is drawn only for a connected device; the display type and
                    // maximum cell count come from the cache for deviceId, not from the item.
                    if (settingItem.connected) {
                        helper.setGone(R.id.battery_view, true);
                        //电量
                        BatteryShowType batteryShowType = DeviceInfoUtils.getInstance().getBatteryShowType(deviceId);
                        int maxCells = DeviceInfoUtils.getInstance().getMaxCells(deviceId);
                        BatteryStateView batteryStateView = helper.getView(R.id.battery_view);
                        batteryStateView.updateCharge(settingItem.batteryLevel, settingItem.voltage, batteryShowType, maxCells);
                        batteryStateView.setViewType(BatteryStateView.ViewType.TYPE_BLACK);
                        batteryStateView.setChargeStatus(settingItem.previousStatus);
                    } else {
                        helper.setGone(R.id.battery_view, false);
                    }
                } else {
                    // Rows without a path hide all three header-only views, which matters when a
                    // recycled header view is reused for an ordinary row.
                    helper.setGone(R.id.iv_device, false);
                    helper.setGone(R.id.lv_network, false);
                    helper.setGone(R.id.battery_view, false);
                }
                //展示item时，用于说明的tips
                if (!TextUtils.isEmpty(settingItem.explanation)) {
                    helper.setGone(R.id.tv_explanation, true);
                    helper.setText(R.id.tv_explanation, settingItem.explanation);
                } else {
                    helper.setGone(R.id.tv_explanation, false);
                }

                ImageView ivMyVas = helper.getView(R.id.iv_my_vas);
                // Type 4 rows show the animated my_vas image; updateCloudStatus writes the
                // right-hand text of the same type, and clicking it calls go2Vas.
                if (settingItem.type == 4) {
                    helper.setGone(R.id.iv_my_vas, true);
                    Glide.with(mContext).asGif().load(com.landalia.res_shared.R.drawable.my_vas).into(ivMyVas);
                } else {
                    helper.setGone(R.id.iv_my_vas, false);
                }

                helper.setText(R.id.tv_name, settingItem.name);
                helper.setText(R.id.tv_right_name, settingItem.rightName);
                SwitchButton sb_switch = helper.getView(R.id.sv_switch);
                // The switch and the arrow exclude each other: a row with needSwitch shows the
                // switch, any other row shows the arrow.
                helper.setGone(R.id.sv_switch, settingItem.needSwitch);
                helper.setGone(R.id.iv_arrow, !settingItem.needSwitch);
                // The right-hand text is hidden only when rightName is null; an empty string still
                // leaves the view shown.
                helper.setGone(R.id.tv_right_name, settingItem.rightName != null);

                // The new-version badge appears only on the type 0 row and only outside AP mode;
                // every other row forces it hidden, so a recycled row cannot keep it.
                if (settingItem.type == 0 && !apMode) {
                    helper.setGone(R.id.iv_new_version, settingItem.hasNewVersion);
                } else {
                    helper.setGone(R.id.iv_new_version, false);
                }

                sb_switch.setOpened(settingItem.switchType);

                // Each bind replaces the row's click handler with one for this item's type,
                // provided a listener is set.
                itemClick(helper.getView(R.id.ll_item_setting), settingItem);

                // Only the end divider of the row layout can be shown; showEndDivider false
                // removes all dividers.
                itemLayout.setShowDividers(settingItem.showEndDivider ? LinearLayout.SHOW_DIVIDER_END : 0);

                // A new listener is attached on every bind so toggles report this row's type; the
                // position comes from getLayoutPosition when the toggle happens, not when the row
                // was bound.
                sb_switch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(SwitchButton sb) {
                        clickTrack(sb, true, helper.getLayoutPosition(), settingItem.type);
                    }

                    @Override
                    public void toggleToOff(SwitchButton sb) {
                        clickTrack(sb, false, helper.getLayoutPosition(), settingItem.type);
                    }
                });
                break;
        }
    }

    /**
     * True for types 16, 17, 18 and 22.
     */
    private boolean shouldHideDividers(SettingItem settingItem) {
        return 17 == settingItem.type ||
                18 == settingItem.type
                || 16 == settingItem.type
                || settingItem.type == 22;
    }

    /**
     * Each updater scans from the top, changes only the first SettingItem with the matching type
     * and stops; if none matches, the data is left as it was. Here the type 0 row takes the new
     * name, so passing "Front door" replaces that row's title.
     */
    public void setContactName(String contactName) {
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 0) {
                    item.name = contactName;
                    // setData at the same index puts the updated item back so its row is rebound.
                    setData(i, item);
                    break;
                }
            }
        }
    }

    //设置时区
    public void setTimeZone(String timeZone) {
        // The time zone goes into the type 1 row's right-hand text; the name on the left is
        // untouched.
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 1) {
                    item.rightName = timeZone;
                    setData(i, item);
                    break;
                }
            }
        }
    }

    public void setConfigModeName(String name) {
        // Sets the right-hand text of the type 21 row, the one whose click opens the network
        // switching page.
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 21) {
                    item.rightName = name;
                    setData(i, item);
                    break;
                }
            }
        }
    }

    //设置操作提醒
    public void setAlert(String alert) {
        // Writes the alert text into the right-hand text of the type 7 row, which opens alarm
        // settings when clicked.
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 7) {
                    item.rightName = alert;
                    setData(i, item);
                    break;
                }
            }
        }
    }

    //更新云服务状态
    public void updateCloudStatus(String status) {
        // Only the type 4 row's right-hand text changes; its animated image is loaded again when
        // the row is rebound.
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 4) {
                    item.rightName = status;
                    setData(i, item);
                    break;
                }
            }
        }
    }

    //打开云守护开关
    public void setUploadOpen() {
        // Turns the type 6 switch on in the data; the rebind then calls setOpened(true) for that
        // row.
        for (int i = 0; i < getData().size(); i++) {
            event.EventItem EventItem = getData().get(i);
            if (EventItem instanceof SettingItem) {
                SettingItem item = (SettingItem) EventItem;
                if (item.type == 6) {
                    item.switchType = true;
                    setData(i, item);
                    break;
                }
            }
        }
    }

    /**
     * Rows react to clicks only if they are bound after this is set, because itemClick attaches
     * nothing without a listener; unbind and switch toggles check the listener at event time
     * instead.
     */
    public void setClickListener(OnSettingItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void itemClick(View v, SettingItem item) {
        if (clickListener == null) {
            return;
        }
        v.setOnClickListener(view -> {
            // Each listed type maps to one listener call; types 5 and 6 and any unlisted value
            // only log an error when clicked. Type 10 also passes along whether a new version is
            // known.
            switch (item.type) {
                case 0:
                    clickListener.go2DeviceInfo();
                    break;
                case 1:
                    clickListener.setTimeZone();
                    break;
                case 2:
                    clickListener.go2SoundAndPicture();
                    break;
                case 3:
                    clickListener.go2RecordSetting();
                    break;
                case 4:
                    clickListener.go2Vas();
                    break;
                case 7:
                    clickListener.go2AlarmSetting();
                    break;
                case 8:
                    clickListener.go2NetSetting();
                    break;
                case 9:
                    clickListener.go2NVRConnect();
                    break;
                case 10:
                    clickListener.updateFirmWare(item.hasNewVersion);
                    break;
                case 11:
                    clickListener.switchNetWordMode();
                    break;
                case 12:
                    clickListener.go2ChangeWiFiPwd();
                    break;
                case 13:
                    clickListener.go2LightSetting();
                    break;
                case 14:
                    clickListener.go2MoreSetting();
                    break;
                case 15:
                    clickListener.goToCallSettingPage();
                    break;
                case 16:
                    clickListener.goToCustomerSys();
                    break;
                case 17:
                    clickListener.goToFeedBack();
                    break;
                case 18:
                    clickListener.resetDevice();
                    break;
                case 19:
                    clickListener.goToWorkMode();
                    break;
                case 20:
                    clickListener.goToScreenSettingPage();
                    break;
                case 21:
                    //切换网络类型页面
                    clickListener.goToSwitchNetPage();
                    break;
                case 22:
                    //分享设备页面
                    clickListener.goToShareDevicePage();
                    break;
                default:
                    RaltaraLogUtils.e(TAG, "unKnow click type");
            }
        });
    }

    /**
     * Only type 6 (cloud guard) and type 15 (key call) react to toggles, each receiving the new
     * state and the row position. A type 15 click opens call settings instead, through itemClick.
     */
    private void clickTrack(SwitchButton sb, boolean isOn, int position, int type) {
        if (clickListener != null) {

            if (type == 6) {
                clickListener.openCloudGuard(isOn, position);
            }
            if (15 == type) {
                clickListener.openKeyCall(isOn, position);
            }
        }
    }

}
