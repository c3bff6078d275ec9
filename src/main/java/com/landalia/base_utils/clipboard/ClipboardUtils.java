/*
 * Sets, reads and clears the system clipboard's primary clip. Each method fetches ClipboardManager
 * from the given context and does nothing, or returns "", when the service is absent.
 */
package com.landalia.base_utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void setClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A plain-text clip with no label replaces whatever the clipboard held.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** The text on the clipboard, or "" when there is none. */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also turns a URI or intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Clearing stores an empty text clip rather than removing the clip.
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
