/*
 * Sends one saved log file to a collector and deletes older files. startUpload runs uploadAndPrune
 * on a new thread through UploadRunnable. uploadAndPrune sorts the directory's file names, skips
 * today's yyyyMMdd.log, and wraps the newest remaining file's text in JSON for
 * LogCollector.logCollect. It then deletes files by their position in the sorted list. Because the
 * method is synchronized, two uploads on one uploader never overlap.
 */
package log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import collector.LogCollector;
import common.SettingItem;

public final class LogUploader {
    public File logDir = null;
    public LogCollector collector = null;

    public LogUploader(String logPath, LogCollector collector) {
        this.logDir = new File(logPath);
        this.collector = collector;
    }

    /**
     * Builds {"type":"id","error":err} and returns an empty string if building fails.
     */
    public static String buildErrorJson(String err) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("type", "id");
            jo.put("error", err);
            return jo.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    public final void startUpload() {
        new Thread(new UploadRunnable(this)).start();
    }

    public final synchronized void uploadAndPrune() throws JSONException {
        if (this.logDir == null) return;

        if (this.logDir.exists() && this.logDir.isDirectory() && logDir.list().length != 0) {
            List<String> fileList = new ArrayList<String>();
            for (String file : logDir.list()) {
                fileList.add(file);
            }
            Collections.sort(fileList);

            String lastFile = fileList.get(fileList.size() - 1);

            int idx = fileList.size();
            Date now = Calendar.getInstance().getTime();

            // 跳过当天的日志文件
            if (lastFile.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
                if (fileList.size() >= 2) {
                    // 倒数第二个文件
                    lastFile = fileList.get(fileList.size() - 2);
                    idx = idx - 1;
                } else {
                    // 只有一个文件，不删除
                    return;
                }
            }

            String uploadFile = SettingItem.readFile(logDir.getAbsolutePath(), lastFile);

            String json = buildErrorJson(uploadFile);
            boolean collected = this.collector.logCollect(json);
            // 如果采集成功，删除此文件
            if (!collected) {
                // Example with three sorted files, the last being today's: idx becomes 2 and the
                // second file is uploaded. On success files 0 and 1 are deleted. On failure idx
                // drops to 1 and only file 0 is deleted, so the unsent file stays.
                idx = idx - 1;
            }

            // 删除文件
            for (int i = 0; i < idx; i++) {
                String file = fileList.get(i);
                new File(logDir, file).delete();
            }
        }
    }

    public static void runUpload(LogUploader uploader) throws JSONException {
        uploader.uploadAndPrune();
    }
}
