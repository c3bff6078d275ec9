/*
 * Keeps short-lived records of tids and device ids for guest bind and guest unbind events, so
 * callers can ask whether either id was seen recently. addBindTid and addGuestUnbind each append
 * the pair to their own two lists and start a one-shot Timer that removes that pair 30 seconds
 * later. isGuestBind and isGuestUnbind report whether the device id or the tid is currently held.
 * All four lists are shared state guarded by the instance monitor: the public methods are
 * synchronized, and the timer tasks lock the same object before removing.
 */
package com.landalia.t_saas.kits;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuestBindAndUnbindUtils {

    /**
     * Bind tids and bind device ids are added and removed as pairs, and each list can hold
     * duplicates, one entry for each add call.
     */
    private List<String> guestBindTids = new ArrayList<>();
    private List<String> guestBindDids = new ArrayList<>();
    private List<String> guestUnbindTids = new ArrayList<>();
    private List<String> guestUnbindDids = new ArrayList<>();

    public static synchronized GuestBindAndUnbindUtils getInstance() {
        return SingleHolder.getInstance10();
    }

    /**
     * Does a linear scan without its own lock, but it is only called from the synchronized query
     * methods, so it runs under the instance lock.
     */
    private boolean isBindDeviceId(String deviceId) {
        if (null == guestBindDids || guestBindDids.isEmpty()) return false;
        for (String id : guestBindDids) {
            if (id.equals(deviceId)) {
                return true;
            }
        }

        return false;
    }

    private boolean isBindTencentId(String thirdPartId) {
        if (null == guestBindTids || guestBindTids.isEmpty())
            return false;
        for (String id : guestBindTids) {
            if (id.equals(thirdPartId)) {
                return true;
            }
        }

        return false;
    }

    private boolean isUnBindDeviceId(String deviceId) {
        if (null == guestUnbindDids || guestUnbindDids.isEmpty()) return false;
        for (String id : guestUnbindDids) {
            if (id.equals(deviceId)) {
                return true;
            }
        }

        return false;
    }

    private boolean isUnBindTencentId(String thirdPartId) {
        if (null == guestUnbindTids || guestUnbindTids.isEmpty()) return false;
        for (String id : guestUnbindTids) {
            if (id.equals(thirdPartId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Example: adding t1 at 0s and again at 10s stores two t1 entries and starts two timers. The
     * 30s timer removes one entry, so isGuestBind still matches t1 until the 40s timer removes the
     * other.
     */
    public synchronized void addBindTid(@NonNull final String tid, final String deviceId) {
        if (null == guestBindTids) {
            guestBindTids = new ArrayList<>();
        }
        if (null == guestBindDids) {
            guestBindDids = new ArrayList<>();
        }
        guestBindTids.add(tid);
        guestBindDids.add(deviceId);

        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Removal runs on the timer's own thread, so it must take the same lock as the
                // adders and queries; remove drops only the first equal entry.
                synchronized (GuestBindAndUnbindUtils.this) {
                    guestBindTids.remove(tid);
                    guestBindDids.remove(deviceId);
                }
                // Each add call creates a fresh Timer, and cancelling it after its single task
                // ends that timer's background thread.
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 30000L); // 30s

    }

    public synchronized void addGuestUnbind(@NonNull final String tid, final String deviceId) {
        if (null == guestUnbindTids) {
            guestUnbindTids = new ArrayList<>();
        }
        if (null == guestUnbindDids) {
            guestUnbindDids = new ArrayList<>();
        }
        guestUnbindTids.add(tid);
        guestUnbindDids.add(deviceId);

        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (GuestBindAndUnbindUtils.this) {
                    guestUnbindTids.remove(tid) ;
                    guestUnbindDids.remove(deviceId);
                }
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 30000L); // 30s
    }


    /**
     * Returns true when either id matches, so a matching device id alone is enough even if the tid
     * differs.
     */
    public synchronized boolean isGuestBind(@NonNull String tid, String did) {
        return (isBindDeviceId(did) || isBindTencentId(tid));
    }

    public synchronized boolean isGuestUnbind(@NonNull String tid, String did) {
        return (isUnBindDeviceId(did) || isUnBindTencentId(tid));
    }


    public static class SingleHolder {
        private static final GuestBindAndUnbindUtils INSTANCE = new GuestBindAndUnbindUtils();

        private SingleHolder() {
        }

        public static GuestBindAndUnbindUtils getInstance10() {
            return INSTANCE;
        }

    }


}
