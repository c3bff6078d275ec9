/*
 * Supplies a language-dependent default list of nickname entries and moves one local file,
 * scenarios.json under the storage document path, to and from disk. write2Disk streams an OkHttp
 * ResponseBody into that file, and readFromDisk later returns its contents as one string. The two
 * methods share only the file at PATH. Both run synchronously on the calling thread and report
 * through a DiskOperatorListener: onStart first, then onError and/or onFinish, with every callback
 * skipped when the listener is null.
 */
package com.landalia.compo_impl_confignet.utils;

import android.util.Log;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_utils.local.LanguageTypeUtil;
import com.landalia.compo_impl_confignet.entity.NicknameBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * HttpResponse 工具方法
 */
public class ResponseBodyUtil {

    private final static String TAG = "WriteResponseBodyUtil";
    /**
     * Built once when the class loads; both disk methods target this single file, so each
     * successful write replaces what the next read returns.
     */
    private final static String PATH = StorageManager.getDocPath() + File.separator + "scenarios.json";

    /**
     * Returns a fresh mutable list of nine id/name pairs on each call. Chinese is tested before
     * Korean, and any other language falls back to English. The ids differ by language (1-9,
     * 101-109, 61-69), so an id stored under one locale does not match the same entry in another.
     */
    public static List<NicknameBean> getDefaultData() {
        List<NicknameBean> list = new ArrayList<>();
        if (LanguageTypeUtil.isChineseLang(AppEnv.APP)) {
            list.add(new NicknameBean("1", "看家防盗"));
            list.add(new NicknameBean("2", "照顾老人"));
            list.add(new NicknameBean("3", "看宝宝"));
            list.add(new NicknameBean("4", "看宠物"));
            list.add(new NicknameBean("5", "店铺"));
            list.add(new NicknameBean("6", "车库"));
            list.add(new NicknameBean("7", "仓库"));
            list.add(new NicknameBean("8", "院子"));
            list.add(new NicknameBean("9", "其他"));
        } else if (LanguageTypeUtil.isKoLang(AppEnv.APP)) {
            list.add(new NicknameBean("101", "차고"));
            list.add(new NicknameBean("102", "창고"));
            list.add(new NicknameBean("103", "가정"));
            list.add(new NicknameBean("104", "노인"));
            list.add(new NicknameBean("105", "아가"));
            list.add(new NicknameBean("106", "애완 동물"));
            list.add(new NicknameBean("107", "가게"));
            list.add(new NicknameBean("108", "안마당"));
            list.add(new NicknameBean("109", "다른"));
        } else {
            list.add(new NicknameBean("61", "Garage"));
            list.add(new NicknameBean("62", "Warehouse"));
            list.add(new NicknameBean("63", "House"));
            list.add(new NicknameBean("64", "Elder"));
            list.add(new NicknameBean("65", "Baby"));
            list.add(new NicknameBean("66", "Pet"));
            list.add(new NicknameBean("67", "Shop"));
            list.add(new NicknameBean("68", "Courtyard"));
            list.add(new NicknameBean("69", "Other"));
        }
        return list;
    }

    /**
     * Reads PATH as UTF-8 text. onFinish is reached on every path, even after onError, and carries
     * whatever was read so far; that is an empty string when the file is missing.
     */
    public static void readFromDisk(DiskOperatorListener listener) {
        if (null != listener) {
            listener.onStart();
        }

        File file = new File(PATH);
        StringBuilder sb = new StringBuilder();
        // 文件存在
        if (file.isFile() && file.exists()) {
            try {
                InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), "utf-8");
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String line;
                // readLine drops line terminators, so lines are joined with no separator: a file
                // holding "{" and "\"a\":1}" on two lines yields "{\"a\":1}".
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                streamReader.close();

            } catch (UnsupportedEncodingException e) {
                if (null != listener) {
                    listener.onError("file catch unsupported encoding!");
                }
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                if (null != listener) {
                    listener.onError("file not found!");
                }
                e.printStackTrace();
            } catch (IOException e) {
                if (null != listener) {
                    listener.onError("file read error");
                }
                e.printStackTrace();
            }
        } else {
            if (null != listener) {
                listener.onError("file is not a file or file is not existing!");
            }
        }
        if (null != listener) {
            listener.onFinish(sb.toString());
        }

    }

    /**
     * 写入本地磁盘
     *
     * @param body     ResponseBody
     * @param listener DiskOperatorListener
     */
    public static void write2Disk(ResponseBody body, DiskOperatorListener listener) {
        if (null != listener) {
            listener.onStart();
        }
        try {
            File futureStudioIconFile = new File(PATH);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown; the value only feeds the log line
                // and does not bound the loop.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // FileOutputStream creates the file or truncates an existing one, so a failed
                // download leaves a partial or empty file in place of the old one.
                outputStream = new FileOutputStream(futureStudioIconFile);

                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // is written as 4096, 4096 and 1808 bytes.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                // Success passes an empty result; the data is reachable only by reading PATH, for
                // example through readFromDisk.
                if (null != listener) {
                    listener.onFinish("");
                }
            } catch (IOException e) {
                if (null != listener) {
                    listener.onError(e.getMessage());
                }
            } finally {
                // These closes also run after a copy failure. An IOException thrown by close
                // escapes to the outer catch and is reported through onError, possibly after
                // onFinish was already called.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    public interface DiskOperatorListener {
        void onStart();

        void onError(String msg);

        void onFinish(String result);
    }


}
