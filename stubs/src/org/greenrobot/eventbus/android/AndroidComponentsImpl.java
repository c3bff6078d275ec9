/*
 * Stand-in for the Android part of EventBus 3.3 (the "eventbus" AAR; the build serves only
 * eventbus-java): EventBus looks this class up by name when it runs on Android and refuses to
 * register subscribers without it. Logs through android.util.Log; main-thread subscribers are
 * called on the main looper.
 */
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import java.util.logging.Level;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new Logger() {
            @Override
            public void log(Level level, String msg) {
                if (level != Level.OFF) Log.println(priority(level), "EventBus", msg);
            }

            @Override
            public void log(Level level, String msg, Throwable th) {
                log(level, msg + "\n" + Log.getStackTraceString(th));
            }
        }, new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new HandlerPoster(eventBus, Looper.getMainLooper());
            }
        });
    }

    private static int priority(Level level) {
        int value = level.intValue();
        if (value < 800) return value < 500 ? Log.VERBOSE : Log.DEBUG;
        if (value < 900) return Log.INFO;
        return value < 1000 ? Log.WARN : Log.ERROR;
    }
}
