/*
 * Binds a list of EventItem rows into two layouts, title rows and setting rows, for a settings
 * list. Element 0 of the data is read on every bind as a SettingItem, and its switchType acts as
 * the master alert state that drives row visibility, the displayed switch state and which taps
 * reach the listener. The isMaster flag, fixed at construction, decides whether an action goes to
 * OnSmartItemClickListener or is reported through visitorNoPermission. Switch toggles run through
 * switchOpenOrClose and row taps through setItemClick, and each picks a listener method by the
 * item's numeric type.
 */
package com.landalia.device_setting.tdevice.smartalert;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.device_setting.SwitchButton;
import com.landalia.t_saas.listener.OnSmartItemClickListener;
import com.prinodex.impl_main.R;
import com.prinodex.library.adapter.base.BaseMultiItemQuickAdapter;
import com.prinodex.library.adapter.base.BaseViewHolder;

import app.nordarel.ListItem;
import app.nordarel.SettingItem;

import java.util.List;

import event.EventItem;

public class SmartAlertAdapter extends BaseMultiItemQuickAdapter<EventItem, BaseViewHolder> {
    /**
     * Stays null until setClickListener is called, so every use checks it first.
     */
    private OnSmartItemClickListener clickListener;
    /**
     * Set only in the constructor, so permission checks stay the same for the adapter's whole
     * life.
     */
    private boolean isMaster;

    public SmartAlertAdapter(List<EventItem> data, boolean isMaster) {
        super(data);
        this.isMaster = isMaster;
        // Each view type key is linked to its layout here, and convert chooses its binding branch
        // by the same key.
        addItemType(TYPE_TITLE, R.layout.item_setting_title);
        addItemType(TYPE_ITEM, R.layout.item_setting);
    }

    public static final int TYPE_TITLE = 0;

    public static final int TYPE_ITEM = 1;

    @Override
    public void convert(BaseViewHolder helper, EventItem item) {
        // Precondition: the data is non-empty and element 0 is a SettingItem, or this cast or get
        // fails on every bind. The value is read again on each bind, so rows see a changed master
        // state only after they are rebound.
        boolean isAlertOpen = ((SettingItem) getData().get(0)).switchType;
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                helper.setGone(R.id.ll_item_title, isAlertOpen);
                ListItem listItem = (ListItem) item;

                helper.setText(R.id.tv_setting_title, listItem.label);


                helper.setGone(R.id.unbind, false);
                if (listItem.checked) {
                    TextView tvTitle = helper.getView(R.id.tv_setting_title);
                    tvTitle.setTypeface(null, Typeface.BOLD);
                }
                break;
            case TYPE_ITEM:
                // The second test is true for the first row after any headers, so that row's
                // visibility does not follow the master state the way the rows below it do.
                helper.setGone(R.id.item_setting, isAlertOpen || helper.getLayoutPosition() - getHeaderLayoutCount() <= 0);
                LinearLayout itemLayout = helper.getView(R.id.item_setting);
                SettingItem settingItem = (SettingItem) item;
                // The index has the header count removed so it matches positions in getData(),
                // which setDivider looks up.
                setDivider(itemLayout, helper.getBindingAdapterPosition() - getHeaderLayoutCount(), getData().size(), settingItem);
                /*Name*/
                helper.setText(R.id.tv_name, settingItem.name);

                /*Explanation*/
                helper.setGone(R.id.tv_explanation, settingItem.explanation != null);
                helper.setText(R.id.tv_explanation, settingItem.explanation);

                /*Switch*/
                helper.setGone(R.id.sv_switch, settingItem.needSwitch);
                helper.setGone(R.id.iv_arrow, !settingItem.needSwitch);

                // An iconRes of 0 means no custom icon, so the shared right-arrow drawable is
                // shown instead.
                if (settingItem.iconRes != 0) {
                    helper.setImageResource(R.id.iv_arrow, settingItem.iconRes);
                } else {
                    helper.setImageResource(R.id.iv_arrow, com.landalia.res_shared.R.drawable.ic_right_arrow);
                }

                /*Right name*/
                helper.setGone(R.id.tv_right_name, settingItem.rightName != null && !TextUtils.isEmpty(settingItem.rightName));
                helper.setText(R.id.tv_right_name, settingItem.rightName);

                SwitchButton mSwitch = helper.getView(R.id.sv_switch);
                ConstraintLayout constraintLayout = helper.getView(R.id.ll_item_setting);

                // Visitor rows are left enabled here; for visitors, whether a tap does anything is
                // decided later by setCanChange and the click handlers.
                if (isMaster) {
                    constraintLayout.setEnabled(isAlertOpen);
                    constraintLayout.setClickable(isAlertOpen);
                }
                //Not move track, otherwise follow alert switch's status
                if (settingItem.type != 5) {
                    // Example: with the master switch off, an item of type 7 whose switchType is
                    // true still shows as off, while its stored switchType stays true.
                    if (isAlertOpen) {
                        mSwitch.setOpened(settingItem.switchType);
                    } else {
                        mSwitch.setOpened(false);
                    }
                } else {
                    mSwitch.setOpened(settingItem.switchType);
                }

                // Only types 0 and 5 are locked for visitors; the other switches can always
                // change.
                if (settingItem.type == 0 || settingItem.type == 5) {
                    mSwitch.setCanChange(isMaster);
                } else {
                    mSwitch.setCanChange(true);
                }

                // This runs only for a visitor on one of the locked types 0 or 5, and then reports
                // the missing permission. Taps on other types, or by the master, do nothing here.
                mSwitch.setOnClickListener(view -> {
                    if (clickListener != null && !isMaster) {
                        if (settingItem.type == 0 || settingItem.type == 5) {
                            clickListener.visitorNoPermission();
                        }
                    }
                });
                // The position is read when the toggle happens, not when the row is bound, so it
                // stays current if rows move. The settingItem captured at bind time is the one
                // that gets updated.
                mSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                    @Override
                    public void toggleToOff(SwitchButton view) {
                        switchOpenOrClose(helper.getAdapterPosition(), settingItem, false);
                    }

                    @Override
                    public void toggleToOn(SwitchButton view) {
                        switchOpenOrClose(helper.getAdapterPosition(), settingItem, true);
                    }
                });
                //不会有点击事件的类型: 0, 3, 6, 以及未启用的 5
                if (settingItem.type == 0 ||
                        (settingItem.type == 5 && !settingItem.enabled) ||
                        settingItem.type == 6 ||
                        settingItem.type == 3
                ) {
                    helper.getView(R.id.ll_item_setting).setClickable(false);
                } else {
                    // Rows bound before setClickListener is called get no tap handler until they
                    // are rebound, because setItemClick returns early when the listener is null.
                    setItemClick(helper, settingItem, isAlertOpen);
                }

                // Holders are recycled, so rows of other types clear the arrow's listener and
                // clickability. Without this, a row once bound as type 24 would keep opening the
                // dialog.
                if (settingItem.type == 24) {
                    helper.getView(R.id.iv_arrow).setOnClickListener(v -> {
                        if (clickListener != null) {
                            clickListener.showSquirrelRightsDialog();
                        }
                    });
                } else {
                    helper.getView(R.id.iv_arrow).setOnClickListener(null);
                    helper.getView(R.id.iv_arrow).setClickable(false);
                }
                // The right padding is 0 and the other three sides get 16 passed through
                // DensityUtil.dip2px. This is set again on every bind.
                helper.getView(R.id.ll_item_setting).setPadding(DensityUtil.dip2px(AppEnv.APP, 16),
                        DensityUtil.dip2px(AppEnv.APP, 16),
                        0,
                        DensityUtil.dip2px(AppEnv.APP, 16));
                break;
        }
    }

    /**
     * Short-circuit evaluation means index + 1 is read only when index is not the last position.
     * Example: with size 5, index 4 shows no divider; at index 2, if element 3 is a ListItem, the
     * row also shows no divider because the next row is a title.
     */
    private void setDivider(LinearLayout itemLayout, int index, int size, SettingItem settingItem) {

        boolean isEndItem = index == size - 1 || (getData().get(index + 1) instanceof ListItem);
        if (isEndItem) {
            itemLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        } else itemLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
    }

    /**
     * Returns true only for types 14, 12, 10 and 3.
     */
    private boolean shouldHideDividers(SettingItem settingItem) {
        return 14 == settingItem.type ||
                12 == settingItem.type ||
                10 == settingItem.type ||
                3 == settingItem.type;
    }

    /**
     * isAlertOpen is captured when the row is bound, while the position is read at tap time. Types
     * not listed in the switch do nothing when tapped.
     */
    private void setItemClick(BaseViewHolder helper, SettingItem settingItem, boolean isAlertOpen) {
        RaltaraLogUtils.d(TAG, "isAlertOpen:" + isAlertOpen);
        if (clickListener == null) {
            return;
        }
        helper.getView(R.id.ll_item_setting).setOnClickListener(view -> {
            RaltaraLogUtils.i(TAG, "settingItem:" + settingItem);
            switch (settingItem.type) {
                case 1:
                    // The master always gets the action. A visitor gets the no-permission callback
                    // only while the master alert is on, and otherwise nothing happens.
                    if (isMaster) {
                        clickListener.setAlertTime(helper.getAdapterPosition());
                    } else {
                        if (isAlertOpen) clickListener.visitorNoPermission();
                    }
                    break;
                case 4:
                    // Unlike the other cases, a visitor with the alert on reaches setPushTime
                    // itself rather than the no-permission callback.
                    if (isMaster || (!isMaster && isAlertOpen)) {
                        clickListener.setPushTime(helper.getAdapterPosition());
                    }
                    break;
                case 7:
                    if (isMaster) {
                        clickListener.setBuzzer(helper.getAdapterPosition());
                    } else {
                        if (isAlertOpen) clickListener.visitorNoPermission();
                    }
                    break;
                case 10:
                    if (isMaster) {
                        clickListener.go2AlarmVoice();
                    } else {
                        if (isAlertOpen) clickListener.visitorNoPermission();
                    }
                    break;
                case 2:
                    // A type-2 row with a switch is driven through switchOpenOrClose, so only the
                    // arrow form of this row opens the alarm mode.
                    if (!settingItem.needSwitch) {
                        if (isMaster) {
                            clickListener.go2AlarmMode();
                        } else {
                            if (isAlertOpen) clickListener.visitorNoPermission();
                        }
                    }
                    break;
                case 11:
                    if (isMaster) {
                        clickListener.gotoAlertArea();
                    } else {
                        if (isAlertOpen) clickListener.visitorNoPermission();
                    }
                    break;
                case 14:
                    if (isMaster) {
                        clickListener.changePirMode();
                    } else {
                        if (isAlertOpen) clickListener.visitorNoPermission();
                    }
                    break;
                case 20:
                    // Visitors get no feedback at all for this type, not even the no-permission
                    // callback.
                    if (isMaster) {
                        clickListener.gotoEventRecordSetting();
                    }
                    break;

            }
        });
    }

    private void switchOpenOrClose(int pos, SettingItem settingItem, boolean opened) {
        // The new state is written to the item before the null check, so a later rebind shows it
        // even with no listener. If this item is data element 0, the change also becomes the
        // master state read by convert. No notify call is made here.
        settingItem.switchType = opened;
        if (clickListener == null) {
            return;
        }
        switch (settingItem.type) {
            case 0:
                clickListener.openAlert(pos, opened);
                break;
            case 2:
                // Sensitivity is passed as a level, not a flag: on maps to 2 and off maps to 0.
                clickListener.openSensitity(opened ? 2 : 0);
                break;
            case 3:
                clickListener.openPushEvent(pos, opened);
                break;
            case 5:
                clickListener.openMoveTrack(pos, opened);
                break;
            case 6:
                clickListener.openAlertLight(pos, opened);
                break;
            case 8:
                clickListener.openRBLight(pos, opened);
                break;
            case 12:
                clickListener.openCarCheck(opened);
                break;
            case 13:
                clickListener.openFireCheck(opened);
                break;
            case 17:
                clickListener.openHumanTrack(opened);
                break;
            case 15:
                clickListener.showDetectFrame(opened);
                break;
            case 19:
                clickListener.openCryCheck(opened);
                break;
            case 21:
                clickListener.openAnimalCheck(opened);
                break;
            case 18:
                clickListener.openPetCheck(opened);
                break;
            case 9:
                clickListener.openHumanDetect(pos, opened);
                break;
            case 20:
                clickListener.openPackageCheck(opened);
                break;
            case 16:
                clickListener.openSmokeCheck(opened);
                break;
            case 22:
                clickListener.openBirdCheck(opened);
                break;
            case 23:
                clickListener.openSquirrelCheck(opened);
                break;
            case 24:
                clickListener.openSquirrelRepellent(opened);
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect for rows bound after this call, because setItemClick attaches row tap handlers
     * only when a listener is already present.
     */
    public void setClickListener(OnSmartItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
