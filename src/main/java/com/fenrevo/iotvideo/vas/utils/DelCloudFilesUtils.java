/*
 * Deletes a device's cloud video files in a time range through the VAS service and, when asked,
 * the events as well. Without events, the caller's listener is handed straight to the one service
 * call. With events, the video deletion runs first, and only a response whose code is 0 starts the
 * event deletion. Both steps report to the caller through one decorator around its listener.
 */
package com.fenrevo.iotvideo.vas.utils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.fenrevo.iotvideo.utils.LogUtils;
import com.fenrevo.iotvideo.utils.rxjava.SBListenerStartDecorator;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;
import com.fenrevo.iotvideo.vas.VasMgr;
import com.fenrevo.iotvideo.vas.VasService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Vas service delete设备云文件工具类
 */
public class DelCloudFilesUtils {
    private static final String TAG = DelCloudFilesUtils.class.getSimpleName();

    public static void deleteVideoFiles(final String devId,
                                        final long startTime,
                                        final long endTime,
                                        boolean isIncludeEvents,
                                        SubscriberListener listener) {
        LogUtils.i(TAG, String.format(Locale.CHINA, "deleteVideoFilesWithDeviceId : isIncludeEvents = %s devId = %s startTime = %d endTime = %d", isIncludeEvents, devId, startTime, endTime));
        final VasService vasService = VasMgr.getVasService();
        // Without events there is no second step, so the caller's listener goes to the service
        // unchanged.
        if (!isIncludeEvents) {
            vasService.deleteVideoFilesWithDeviceId(devId, startTime, endTime, listener);
            return;
        }
        // One decorator serves both steps: it receives the first step's start and failure, and it
        // is the listener of the event deletion, so that step's outcome reaches the caller.
        final SBListenerStartDecorator decorator = new SBListenerStartDecorator(listener, 1);
        vasService.deleteVideoFilesWithDeviceId(devId, startTime, endTime, new SubscriberListener() {
            @Override
            public void onStart() {
                decorator.onStart();
            }

            @Override
            public void onSuccess(@NonNull JsonObject response) {
                LogUtils.i(TAG, "deleteVideoFilesWithDeviceId onSuccess : response = " + response);
                // Success needs a numeric code field equal to 0. A response without code, or with
                // any other value, goes to onFail as invalid data, and no events are deleted.
                if (response.has("code") && response.get("code").getAsInt() == 0) {
                    List<Long> eventsStartTimeList = new ArrayList<>();
                    // The list holds only startTime; endTime is not passed to the event deletion.
                    eventsStartTimeList.add(startTime);
                    vasService.deleteEventsWithStartTime(devId, eventsStartTimeList, decorator);
                } else {
                    decorator.onFail(new Throwable("invalid data"));
                }
            }

            @Override
            public void onFail(@NonNull Throwable e) {
                LogUtils.e(TAG, "deleteVideoFilesWithDeviceId onFail : e = " + e.getMessage());
                decorator.onFail(e);
            }
        });
    }
}
