package logcore;

import com.orhanobut.logger.LogAdapter;

/** Stand-in for the plugin logger fork's front class (not served); adapters go to the served Logger. */
public final class Logger {
    private Logger() {
    }

    public static void addAdapter(LogAdapter adapter) {
        com.orhanobut.logger.Logger.addLogAdapter(adapter);
    }
}
