/*
 * Sends an edited time plan to a device and reports the outcome to its view. writeTimePlan packs
 * the start, end and weekday mask into a ProWritable.Plan, serializes it with GsonUtils and passes
 * the JSON to IotDeviceWriteUtils.writeScheduleAlert for deviceId. Success is reported as code 0
 * and failure as the listener's error number.
 */
package com.landalia.device_setting.tdevice.timeprotect;

import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;

public class TimeProtectPresenter extends IotBasePresenter<TimeProtectPresenter.TimeProtectView> {

    public String deviceId;

    /**
     * onWriteResult receives 0 after a successful write and errorNo after a failed one.
     */
    public interface TimeProtectView extends IView {
        void onWriteResult(int code);
    }

    public TimeProtectPresenter(TimeProtectView view, String deviceId) {
        super(view);
        this.deviceId = deviceId;
    }

    /**
     * plan is the weekday bitmask, stored as weekdayEn.
     */
    public void writeTimePlan(int startHour, int startMinute, int endHour, int endMinute, int plan) {
        ProWritable.Plan plan1 = new ProWritable.Plan();

        ProWritable.Plan.Time start = new ProWritable.Plan.Time();
        start.hour = startHour;
        start.minute = startMinute;

        ProWritable.Plan.Time end = new ProWritable.Plan.Time();
        end.hour = endHour;
        end.minute = endMinute;

        plan1.setEnd(end);
        plan1.setStart(start);
        plan1.setWeekdayEn(plan);

        String writeJson = GsonUtils.entity2Json(plan1);
        IotDeviceWriteUtils.getInstance()
                .writeScheduleAlert(deviceId, writeJson, new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        // The view may be null, so each callback checks it before reporting.
                        if (view != null) {
                            view.onWriteResult(0);
                        }
                    }

                    @Override
                    public void onWriteFailed(int errorNo, String reqId) {
                        if (view != null) {
                            view.onWriteResult(errorNo);
                        }
                    }
                });
    }
}
