package logtools;

import android.content.Context;
import android.util.Log;

import java.io.File;

/** Stand-in for the plugin logger fork's log helper (not served). */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static String getLogDir(Context context) {
        return new File(context.getFilesDir(), "log").getAbsolutePath();
    }
}
