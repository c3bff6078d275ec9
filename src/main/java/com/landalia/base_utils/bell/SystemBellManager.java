package com.landalia.base_utils.bell;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * Looks up the ringtone a user picked for calls: a ringtone of the system, or an audio file on the
 * phone's storage, each by its id. The result holds "bellId", "name" and "path" (what a player
 * opens); it is empty when the ringtone is gone.
 */
public class SystemBellManager {
    private static final SystemBellManager INSTANCE = new SystemBellManager();

    public static SystemBellManager getInstance() {
        return INSTANCE;
    }

    private SystemBellManager() {
    }

    public HashMap<String, String> findSystemBellById(Context context, int bellId) {
        HashMap<String, String> bell = new HashMap<>();
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = null;
        try {
            cursor = manager.getCursor();
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getInt(RingtoneManager.ID_COLUMN_INDEX) == bellId) {
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    bell.put("bellId", String.valueOf(bellId));
                    bell.put("name", cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                    bell.put("path", uri == null ? "" : uri.toString());
                    break;
                }
            }
        } catch (RuntimeException e) {
            // No ringtone provider: nothing is found.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bell;
    }

    public HashMap<String, String> findSdBellById(Context context, int bellId) {
        HashMap<String, String> bell = new HashMap<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(bellId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                bell.put("bellId", String.valueOf(bellId));
                bell.put("name", cursor.getString(1));
                bell.put("path", cursor.getString(2));
            }
        } catch (RuntimeException e) {
            // No media provider or no storage permission: nothing is found.
        }
        return bell;
    }
}
