/*
 * Lets the user edit a device's timed defense plan: a start time, an end time and a seven-bit
 * weekday mask. The plan cached in DeviceInfoUtils for the contact's id sets the starting values
 * of the editable fields. The time picker and the weekday list change only these fields, and
 * checkHaveModify compares them with the cached plan to enable or disable the confirm icon.
 * Confirm sends the fields through TimeProtectPresenter. On success its callback copies them into
 * the cached plan, refreshes the cache, posts a SmartAlertEvent and closes the page; on failure it
 * restores the times and shows the error code.
 */
package com.landalia.device_setting.tdevice.timeprotect;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.contact.Contact;
import com.landalia.device_setting.tdevice.timeprotect.adapter.WeekAdapter;
import com.landalia.lib_base_architecture.trash.base.IotBaseFragment;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.pick_time_dialog.PickTimeDialog;
import com.landalia.res_shared.R;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.event.SmartAlertEvent;
import com.landalia.widget_common.titleview.GwCommonTitleView;

import app.nordarel.WeekDayItem;

import java.util.ArrayList;
import java.util.List;

public class TimeProtectFragment extends IotBaseFragment<TimeProtectPresenter> {

    /**
     * Indexes 0 to 6 used by getWeekName; index i labels the row whose state is bit i of
     * weekStatus, and index 0 takes the Sunday string.
     */
    private static final int WEEK_1 = 0, WEEK_2 = 1, WEEK_3 = 2, WEEK_4 = 3, WEEK_5 = 4, WEEK_6 = 5, WEEK_7 = 6;

    private static final String TAG = "TimeProtectFragment";

    /**
     * Plan object read from the cached ProWritable. It stays null when no ProWritable exists for
     * the contact, and it is updated in place after a successful write.
     */
    private ProWritable.Plan defensePlan;

    private CommonDialog notSaveDialog;
    private PickTimeDialog pickTimeDialog;
    private Contact contact;
    private WeekAdapter weekAdapter;
    private List<WeekDayItem> weeks;
    /**
     * Working copy being edited; weekStatus holds one bit per weekday, bit i for list row i, so
     * 0b0000101 (5) enables rows 0 and 2.
     */
    private int startHour, startMinute, endHour, endMinute, weekStatus;

    private GwCommonTitleView titleView;
    private ProWritable proWritable;

    private TextView tvStartTime, tvEndTime;

    /**
     * Passes the contact as a serializable argument under the key that getArgumentsInfo reads
     * back.
     */
    public static TimeProtectFragment newInstance(Contact contact) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("put_contact", contact);
        TimeProtectFragment newFragment = new TimeProtectFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void getArgumentsInfo() {
        contact = (Contact) getSerializable("put_contact");
        // When no ProWritable is cached, the four times keep their default of 0 and defensePlan
        // stays null.
        proWritable = DeviceInfoUtils.getInstance().getProWritable(contact.contactId);
        if (proWritable != null) {
            defensePlan = proWritable.guardParm.param.plan;
            startHour = defensePlan.start.hour;
            startMinute = defensePlan.start.minute;
            endHour = defensePlan.end.hour;
            endMinute = defensePlan.end.minute;
        }
    }

    @Override
    public int getLayoutId() {
        return com.prinodex.impl_main.R.layout.fragment_time_protect;
    }

    @Override
    public void initData() {
        // Fills weekAdapter, which initRecycler creates from initView, so this must run after
        // initView.
        initWeekData();
    }


    @Override
    public void initListener() {
        titleView.setOnCommonTitleClickListener(new GwCommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                if (checkHaveModify()) {
                    showNotSaveDialog();
                } else {

                    pop();
                }
            }

            @Override
            public void onRightClick(View view) {

                // A zero mask means no weekday is enabled, so the write is refused with a toast.
                // Otherwise the loading dialog opens, and the presenter callback closes it.
                if (weekStatus != 0) {
                    showLoadingDialog_3();
                    presenter.writeTimePlan(startHour, startMinute, endHour, endMinute, weekStatus);
                } else {
                    GwToast.show(getString(R.string.AA2270),1500);
                }

            }
        });

        weekAdapter.setCheckedChangeListener((int position, boolean isOpen) -> {
            // Adapter position p maps to bit p: with weekStatus 3 (0000011), checking position 2
            // gives 3 | 4 = 7.
            weekStatus = updateStatusType(weekStatus, position + 1, isOpen);
            RaltaraLogUtils.d(TAG, "Get Week Status：" + getBinary());
            // Recomputed after every toggle, so switching a day back to its saved state disables
            // confirm again.
            if (checkHaveModify()) {
                titleView.setRightRes(R.drawable.icon_common_confirm_black);
                titleView.enableRightIv(true);
            } else {
                titleView.setRightRes(R.drawable.icon_common_confirm_black_disable);
                titleView.enableRightIv(false);
            }
        });
    }

    @Override
    public void initView(View view) {
        titleView = $(view, com.prinodex.impl_main.R.id.title_time_protect);
        // Confirm starts disabled because nothing has been edited yet.
        titleView.setRightRes(R.drawable.icon_common_confirm_black_disable);
        titleView.enableRightIv(false);

        ConstraintLayout clStart = $(view, com.prinodex.impl_main.R.id.cl_start_time);
        ConstraintLayout clEnd = $(view, com.prinodex.impl_main.R.id.cl_end_time);

        tvStartTime = $(view, com.prinodex.impl_main.R.id.tv_start_time);
        tvEndTime = $(view, com.prinodex.impl_main.R.id.tv_end_time);

        clStart.setOnClickListener(v -> showPickTimeDialog(true));
        clEnd.setOnClickListener(v -> showPickTimeDialog(false));

        // Needs tvStartTime and tvEndTime bound above.
        setRightText();

        initRecycler(view);

    }

    @Override
    public void onBackPressed() {
        // Same unsaved-change check as the title's left button.
        if (checkHaveModify()) {
            showNotSaveDialog();
        } else {
            pop();
        }
    }

    @Override
    public TimeProtectPresenter getPresenter() {

        // The lambda serves as the TimeProtectView, and contact.contactId becomes the presenter's
        // device id; a result of 0 is success and any other value is shown as the error code.
        return new TimeProtectPresenter(result -> {
            dismissLoadingDialog_3();
            if (result == 0) {
                // Copies the written values into the cached plan object before refreshing the
                // cache, so later checkHaveModify calls compare against the new plan.
                defensePlan.start.hour = startHour;
                defensePlan.start.minute = startMinute;

                defensePlan.end.hour = endHour;
                defensePlan.end.minute = endMinute;

                defensePlan.weekdayEn = weekStatus;

                proWritable.guardParm.param.plan = defensePlan;
                RaltaraLogUtils.d(TAG, "setMdResult: " + proWritable.toString());
                DeviceInfoUtils.getInstance().refreshProWritAble(contact.contactId, proWritable);
                EventBus.getDefault().post(new SmartAlertEvent(SmartAlertEvent.Type.TYPE_TIME_PROTECT_OVER));
                pop();
            } else {
                // Restores the four times from defensePlan and redraws them. weekStatus keeps its
                // edited value, so the confirm state is recomputed rather than simply disabled.
                startHour = defensePlan.start.hour;
                startMinute = defensePlan.start.minute;
                endHour = defensePlan.end.hour;
                endMinute = defensePlan.end.minute;
                setRightText();
                boolean modified = checkHaveModify();
                titleView.setRightRes(modified ? R.drawable.icon_common_confirm_black : R.drawable.icon_common_confirm_black_disable);
                titleView.enableRightIv(modified);
                HttpErrorToastUtils.showErrorToast(String.valueOf(result));
            }
        }, contact.contactId);
    }

    private void setRightText() {
        // Times become milliseconds since midnight only for the comparison. Start 22:00 is
        // 79,200,000 and end 06:00 is 21,600,000, so end <= start and the AA2732 prefix is used;
        // equal times also take that branch.
        long start = startHour * 60 * 60 * 1000L + startMinute * 60 * 1000L;
        long end = endHour * 60 * 60 * 1000L + endMinute * 60 * 1000L;
        tvStartTime.setText(getPickData(startHour).concat(":").concat(getPickData(startMinute)));
        if (end <= start) {
            tvEndTime.setText(getString(R.string.AA2732).concat(" ").concat(getPickData(endHour)).concat(":").concat(getPickData(endMinute)));
        } else {
            tvEndTime.setText(getString(R.string.AA2731).concat(" ").concat(getPickData(endHour)).concat(":").concat(getPickData(endMinute)));
        }


    }

    private void showNotSaveDialog() {
        // Built once and reused; the listener is set again on every call, and the dialog is shown
        // only if it is not already visible.
        if (notSaveDialog == null) {
            notSaveDialog = new CommonDialog.Builder(_mActivity)
                    .isNoTitle(true)
                    .msg(getString(R.string.AA2624))
                    .rightBtn(getString(R.string.confirm))
                    .leftBtn(getString(R.string.cancel_txt))
                    .build();
            notSaveDialog.setLeftBtnColor(getResources().getColor(R.color.black_40));
        }
        notSaveDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onRightBtnClick() {
                // Confirming leaves the page without writing, so the edits are discarded.
                pop();
            }

            @Override
            public void onLeftBtnClick() {
            }
        });
        if (!notSaveDialog.isShowing()) {
            notSaveDialog.show();
        }
    }

    private void showPickTimeDialog(boolean isStart) {
        // Built once, but the hour and minute lists and the listener are replaced on each call, so
        // the captured isStart matches the row that was tapped.
        if (pickTimeDialog == null) {
            pickTimeDialog = new PickTimeDialog.Builder(_mActivity)
                    .titleRes(R.string.time_control)
                    .gravity(Gravity.BOTTOM)
                    .build();
        }
        List<String> pickHour = new ArrayList<>();
        List<String> pickMin = new ArrayList<>();
        // Builds 24 two-digit hour labels, "00" to "23", and below them 60 minute labels. This
        // matches getPickData's format, so setSelectHour and setSelectMin can find the current
        // value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                pickHour.add("0" + i);
            } else {
                pickHour.add(i + "");
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                pickMin.add("0" + i);
            } else {
                pickMin.add(i + "");
            }
        }
        pickTimeDialog.setData(pickHour, pickMin);
        pickTimeDialog.setOnPickTimeListener(new PickTimeDialog.OnPickTimeListener() {
            @Override
            public void onClose() {
                RaltaraLogUtils.i(TAG, "onConfirm close");
                pickTimeDialog.dismiss();
            }

            @Override
            public void onConfirm(@NonNull String time, @NonNull String hour, @NonNull String min) {
                RaltaraLogUtils.i(TAG, "onConfirm Time:" + time + ",hour:" + hour + ",min:" + min);
                if (isStart) {
                    // The picked strings are parsed back to ints with GwNumUtils.
                    startHour = GwNumUtils.INSTANCE.parseInt(hour);
                    startMinute = GwNumUtils.INSTANCE.parseInt(min);
                } else {
                    endHour = GwNumUtils.INSTANCE.parseInt(hour);
                    endMinute = GwNumUtils.INSTANCE.parseInt(min);
                }

                if (checkHaveModify()) {
                    titleView.setRightRes(R.drawable.icon_common_confirm_black);
                    titleView.enableRightIv(true);
                } else {
                    titleView.setRightRes(R.drawable.icon_common_confirm_black_disable);
                    titleView.enableRightIv(false);
                }

                setRightText();
                pickTimeDialog.dismiss();
            }
        });
        // Preselects the current start or end value in the picker.
        pickTimeDialog.setSelectHour(isStart ? getPickData(startHour) : getPickData(endHour));
        pickTimeDialog.setSelectMin(isStart ? getPickData(startMinute) : getPickData(endMinute));
        pickTimeDialog.show();
    }

    private String getPickData(int value) {
        // Pads to two digits: 7 gives "07" and 12 gives "12".
        return value < 10 ? ("0" + value) : (value + "");
    }

    private boolean checkHaveModify() {
        // Compares against the plan freshly fetched from the cache, not against the defensePlan
        // field. With no cached plan it reports no change, which keeps confirm disabled.
        ProWritable.Plan defensePlan = DeviceInfoUtils.getInstance().getDefensePlan(contact.contactId);
        if (defensePlan == null) {
            return false;
        }
        return startHour != defensePlan.start.hour
                || startMinute != defensePlan.start.minute
                || endHour != defensePlan.end.hour
                || endMinute != defensePlan.end.minute
                || weekStatus != defensePlan.weekdayEn;
    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = $(view, com.prinodex.impl_main.R.id.recycler_week);
        weekAdapter = new WeekAdapter(com.prinodex.impl_main.R.layout.item_week_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(weekAdapter);
    }

    private void initWeekData() {
        weeks = new ArrayList<>();
        // Without a ProWritable the mask starts at 0, every row is unchecked, and confirm refuses
        // to write until a day is chosen.
        int weekState = proWritable != null ? proWritable.guardParm.param.plan.weekdayEn : 0;
        weekStatus = weekState;
        RaltaraLogUtils.d(TAG, "Get Week Status:" + getBinary());
        for (int i = 0; i <= 6; i++) {
            // >>> binds tighter than &, so this reads bit i: for mask 5, rows 0 and 2 get state 1.
            int state = weekState >>> i & 1;
            WeekDayItem dayItem = new WeekDayItem(getWeekName(i), state);
            weeks.add(dayItem);
        }
        weekAdapter.setNewData(weeks);
    }

    private String getWeekName(int i) {
        switch (i) {
            case WEEK_1:
                return getString(R.string.time_sun);
            case WEEK_2:
                return getString(R.string.time_mon);
            case WEEK_3:
                return getString(R.string.time_tue);
            case WEEK_4:
                return getString(R.string.time_wen);
            case WEEK_5:
                return getString(R.string.time_thur);
            case WEEK_6:
                return getString(R.string.time_fri);
            case WEEK_7:
                return getString(R.string.time_sat);
            default:
                return "";
        }
    }

    private boolean getStatusType(int state, int bit) {
        // bit is 1-based: bit 3 tests mask value 4, so state 3 gives false and state 7 gives true.
        state = state >> (bit - 1);
        return (state & 1) == 1;
    }

    private int updateStatusType(int state, int bit, boolean enable) {
        if (enable) {
            state = state | (1 << (bit - 1));
        } else {
            // Clearing is done by subtraction, so it runs only when the bit is set; subtracting an
            // unset bit would change other bits. Example: disabling bit 1 of state 5 gives 4.
            if (!getStatusType(state, bit)) {
                // Not set status.
                return state;
            }
            state = state - (1 << (bit - 1));
        }
        return state;
    }

    private String getBinary() {
        StringBuilder sb = new StringBuilder();
        // Writes the seven low bits from bit 6 down to bit 0, so weekStatus 5 logs "0000101".
        for (int i = 6; i >= 0; i--) {
            sb.append((weekStatus >>> i) & 1);
        }
        return sb.toString();
    }

    @Override
    public boolean getNeedInterceptBack() {
        // Always true; onBackPressed above then applies the unsaved-change check.
        return true;
    }
}
