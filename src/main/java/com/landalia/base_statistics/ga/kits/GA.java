/*
 * Sends analytics events through one lazily built Google Analytics tracker. init has to run first:
 * it sets isInit only when GwStatisticsKits reports isGoogle, and until then every send method
 * logs an error and returns. All send paths end in the two labelled onEvent methods, which set the
 * tracker's screen name and send one event hit.
 */
package com.landalia.base_statistics.ga.kits;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_statistics.GwStatisticsKits;

import java.util.Map;

/**
 * 原google自带统计
 */
public class GA {

    public interface IGAEvent {
    }

    /**
     * Volatile so the unlocked null check in getTracker sees a tracker fully built by another
     * thread.
     */
    private static volatile Tracker sTracker;


    private static boolean isInit=false;

    private final static Object sTrackerLocker = new Object();

    private static final String TAG = "GA";

    private static final String PROPERTY_ID =
            "UA-000000000-0";// 正式

    private static Tracker getTracker() {
        if (sTracker == null) {
            synchronized (sTrackerLocker) {
                // Second check under the lock, so two threads that both passed the first check
                // still build only one tracker.
                if (sTracker == null) {
                    sTracker = GoogleAnalytics.getInstance(GwStatisticsKits.getApp()).newTracker(PROPERTY_ID);
                }
            }
        }
        return sTracker;
    }

    public static void init() {
        //判断是否为google版本
        if(!GwStatisticsKits.INSTANCE.isGoogle()){
            RaltaraLogUtils.i(TAG,"app is local");
            return;
        }
        // On builds where isGoogle is false this flag stays false, so every event call only logs
        // and returns.
        isInit=true;
        getTracker();
    }

    public static void onEvent(String eventName, String label) {
        RaltaraLogUtils.d(TAG, "onEvent event_id:" + eventName);

        if(!isInit){
            RaltaraLogUtils.e(TAG,"GA is not init");
            return;
        }

        Tracker tracker = getTracker();
        if (tracker != null) {
            RaltaraLogUtils.e(TAG, "onEvent谷歌统计开始 event_id = " + eventName);
            tracker.setScreenName(eventName);
            // The event name fills both category and action; e.g. onEvent("share", "menu") sends
            // category share, action share, label menu.
            tracker.send(new HitBuilders.EventBuilder().setCategory(eventName).setAction(eventName).setLabel(label)
                    .build());
        }


    }

    public static void onEventEnd(String event, String label){
        if(!isInit){
            RaltaraLogUtils.e(TAG,"GA is not init");
            return;
        }
        onEvent(event+"_END",label);
    }

    public static void onEventStart(String event, String label){
        if(!isInit){
            RaltaraLogUtils.e(TAG,"GA is not init");
            return;
        }
        // The suffix marks the phase: onEventStart("pay", l) sends event pay_START, and onEventEnd
        // sends pay_END.
        onEvent(event+"_START",label);
    }


    public static void onEvent(String eventId, Map<String, String> parms) {
        if(!isInit){
            RaltaraLogUtils.e(TAG,"GA is not init");
            return;
        }
        // eventId doubles as the label.
        onEvent(eventId, eventId, parms);
    }

    public static void onEvent(String eventId, String label, Map<String, String> parms) {
        if(!isInit){
            RaltaraLogUtils.e(TAG,"GA is not init");
            return;
        }

        Tracker tracker = GA.getTracker();

        if (tracker != null) {
            tracker.setScreenName(eventId);
            // setAll adds each parms entry to the hit after category, action and label are set.
            tracker.send(new HitBuilders.EventBuilder().setCategory(eventId).setAction(eventId).setLabel(label)
                    .setAll(parms).build());
        }


    }
}
