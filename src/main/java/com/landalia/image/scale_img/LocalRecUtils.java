/*
 * Finds locally stored screenshot images (.jpg/.jpeg) and recorded videos (.mp4, .MP4, .ts) and
 * orders them newest first by last-modified time. Image folders are read one level deep, while
 * video folders are walked recursively. getInfo then wraps each file as a LocalRec, with a date
 * taken from its name or modification time, and the by-id lookups keep only names containing the
 * contact id. Video paths map to sibling first-frame .jpg paths, which GetFirstFrameThread fills
 * in the background and delVideoFileFirstFrameImg removes. The only shared state is the storage
 * root, which is read once when the class loads.
 */
package com.landalia.image.scale_img;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.base_utils.bitmap_utils.BitmapUtils;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.image.scale_img.entity.LocalRec;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LocalRecUtils {
    public static final String TAG = "LocalRecUtils";
    /**
     * Resolved once, when the class is initialised; the screenshot and history video lookups build
     * their folder paths from it.
     */
    public static final String BASE_SDCARD_PATH= Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 按修改时间 对List倒序
     */
    public static void LocalRecReverse(List<LocalRec> list) {
        // The list is copied to an array so Arrays.sort can order it, then written back, so the
        // caller's own list object ends up reordered.
        LocalRec[] files=list.toArray(new LocalRec[list.size()]);
        if (files != null || files.length > 0) {
            Arrays.sort(files, new Comparator<LocalRec>() {
                @Override
                public int compare(LocalRec file1, LocalRec file2) {

                    // Later modification sorts first: times 200 and 100 give diff 100, so the
                    // method returns -1 and 200 comes first. Returning only the sign avoids
                    // narrowing a long difference to int.
                    long diff = file1.file.lastModified() - file2.file.lastModified();
                    if (diff > 0) {
                        return -1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }
            });
            // Cleared and refilled from the sorted array so the change is visible through the
            // caller's reference.
            list.clear();
            for (int i = 0; i < files.length; i++) {
                list.add(files[i]);
            }
        }
    }

    /**
     * 删除MP4文件的第一帧 截图文件
     */
    public static void delVideoFileFirstFrameImg(File file) {
        // The thumbnail path comes from the same suffix mapping used when the thumbnail is
        // written; the result of delete is ignored.
        File f = new File(getVideoFileFirstFrameImg(file));
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * 按修改时间 对File[]倒序
     */
    public static void fileReverse(File[] files) {
        // A null or empty array is left untouched; otherwise the array is sorted in place with the
        // same newest-first order as the list overloads.
        if (files == null || files.length <= 0) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {

                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }
        });
    }

    /**
     * 获得指定id的本地图片
     */
    public static List<LocalRec> getAllLocalImgById(String contactId, String path) {
        // The files arrive newest first from getLocalImageList, and that order is kept. Entries
        // dated "1970-01-01" are names getInfo could not place a date in. The id test is a
        // substring match, so id "12" also matches names containing "123".
        List<LocalRec> list = new ArrayList<>();
        List<File> fileList = getLocalImageList(path);
        for (int i = 0; i< fileList.size(); i++){
            LocalRec info = getInfo(fileList.get(i), LocalRec.Type.TypeImage);
            if (!info.recDate.equals("1970-01-01") && info.getLocalName().contains(contactId)) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 获得指定id的视频组
     */
    public static List<LocalRec> getAllLocalVedioById(String contactId) {
        List<LocalRec> list = new ArrayList<>();
        // Scans the default video folder recursively; like the image lookup, it drops the
        // "1970-01-01" placeholder dates and names that do not contain contactId.
        List<File> vedioList = getLocalRecFile();
        for (int i = 0; i< vedioList.size(); i++){
            LocalRec info = getInfo(vedioList.get(i), LocalRec.Type.TypeVideo);
            if (!info.recDate.equals("1970-01-01")&& info.getLocalName().contains(contactId)) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 获取所有MP4的文件
     */
    private static void getAllMP4Files(String filePath,
                                       List<File> list) {
        // A missing path adds nothing, and a failed or null listFiles counts as an empty folder.
        // Subdirectories are searched depth-first, with matches appended to the shared list.
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = null;
            try {
                files = file.listFiles();
            } catch (Exception e) {
            }
            if (files == null) {
                files = new File[]{};
            }

            for (File f : files) {
                if (f.isDirectory()) {
                    getAllMP4Files(f.getAbsolutePath(), list);
                    continue;
                }
                // The extension test is case-sensitive, so ".mp4" and ".MP4" match but ".Mp4" does
                // not.
                if (f.getName().endsWith(".mp4") || f.getName().endsWith(".MP4")||f.getName().endsWith(".ts")) {
                    list.add(f);
                }
            }
        }
    }

    /**
     * 获取指定ID所有MP4的文件
     */
    private static void getAllMP4FilesById(String id, String filePath,
                                       List<File> list) {
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = null;
            try {
                files = file.listFiles();
            } catch (Exception e) {
            }
            if (files == null) {
                files = new File[]{};
            }

            for (File f : files) {
                if (f.isDirectory()) {
                    // The id is passed down so each subdirectory is filtered the same way.
                    getAllMP4FilesById(id, f.getAbsolutePath(), list);
                    continue;
                }
                if (f.getName().contains(id)&&f.getName().endsWith(".mp4") || f.getName().endsWith(".MP4")||f.getName().endsWith(".ts")) {
                    list.add(f);
                }
            }
        }
    }




    /**
     * 获取本地历史图片
     */
    public static List<File> getHistoryImageFile() {
        // Reads the "screenshot" folder under the storage root, one level only, and accepts ".jpg"
        // but not ".jpeg". If the folder is missing, an empty list is returned.
        File[] files = new File[] {};
        List<File> fileKind = new ArrayList<File>();
        String filePath = BASE_SDCARD_PATH + File.separator + "screenshot";
        File file = new File(filePath);
        if (file.exists()) {

            FileFilter ff = new FileFilter() {

                @Override
                public boolean accept(File file) {
                    return file.getName().endsWith(".jpg");
                }
            };
            try {
                // If listFiles throws, files keeps its empty initial array; sorting happens inside
                // the same try block.
                files = file.listFiles(ff);
                fileReverse(files);
            } catch (Exception e) {
            }

            // listFiles returns null when the path is not a readable directory, so that case falls
            // back to an empty array.
            if (files == null) {
                files = new File[] {};
            }

            fileKind = new ArrayList<File>();

            for (int i = 0; i < files.length; i++) {
                fileKind.add(files[i]);
            }
        }
        return fileKind;
    }


    /**
     * 获取本地视频文件并倒序
     */
    public static List<File> getHistoryRecFile() {
        List<File> list = new ArrayList<File>();
        // Searches the "gwellvideorec" folder under the storage root recursively, then sorts the
        // result newest first with the List overload of fileReverse.
        String filePath = BASE_SDCARD_PATH + File.separator + "gwellvideorec";
        getAllMP4Files(filePath, list);
        fileReverse(list);
        return list;
    }
    /**
     * 根据Mp4Path   返回Mp4第一帧截图的full path
     */
    public static String getVideoFileFirstFrameImg(File file) {
        // A null file or empty path logs an error and yields "", so no thumbnail path is derived.
        if (file==null|| TextUtils.isEmpty(file.getPath())) {
            Log.e(TAG, "file!=null&& !TextUtils.isEmpty(file.getPath()");
            return "";
        }
        String mp4Path = file.getPath();
        // Only a trailing "MP4", "mp4" or "ts" is replaced with "jpg". For example, "/v/a.mp4"
        // becomes "/v/a.jpg".
        return toFirstFrameImgPath(mp4Path);
    }



    /**
     * String overload of the same mapping: an empty or null string gives "", and anything else
     * goes through toFirstFrameImgPath.
     */
    public static String getVideoFileFirstFrameImg(String file) {
        if (TextUtils.isEmpty(file)) {
            return "";
        } else {
            String mp4Path = file;
            return toFirstFrameImgPath(mp4Path);
        }
    }

    /**
     * The match is on the raw string end, not on a dot, so "/v/parts" becomes "/v/parjpg". Paths
     * ending in neither suffix come back unchanged.
     */
    private static String toFirstFrameImgPath(String mp4Path) {
        if (mp4Path.endsWith("MP4") || mp4Path.endsWith("mp4")) {
            return mp4Path.substring(0, mp4Path.length() - 3) + "jpg";
        }
        if (mp4Path.endsWith("ts")) {
            return mp4Path.substring(0, mp4Path.length() - 2) + "jpg";
        }
        return mp4Path;
    }


    public static LocalRec getInfo(File file, int type) {
        String fileName = file.getName();
        Log.d(TAG, "filename:" + fileName + ";type:" + type);
        // Splits the name on underscore, hyphen, dot, space or "#"; for example, "p_a_b_c_d.jpg"
        // gives [p, a, b, c, d, jpg], which is six parts.
        String[] splitName = fileName.split("_|-|\\.| |#");
        Log.d(TAG, "getInfo fileName split:" + Arrays.toString(splitName));
        LocalRec screenItem = null;
        LocalRec videoItem = null;
        // Only one of the two items is built. Video type returns videoItem, image type returns
        // screenItem, and any other type returns null.
        if (type == LocalRec.Type.TypeImage) {
            screenItem = new LocalRec();
            screenItem.localName = fileName;
            // 文件名拆分后的段数决定日期、子类型和裁剪比例所在的位置
            if (splitName.length <= 4) {
                screenItem.recDate = "1970-01-01";
            } else if (splitName.length <= 9) {
                screenItem.recDate = splitName[1] + "-" + splitName[2] + "-" + splitName[3];
            } else if (splitName.length == 13) {
                screenItem.recDate = splitName[6] + "-" + splitName[7] + "-" + splitName[8];
                screenItem.setSubtype(splitName[2]);
            } else if (splitName.length > 13) {
                screenItem.recDate = splitName[7] + "-" + splitName[8] + "-" + splitName[9];
                screenItem.setSubtype(splitName[2]);
                screenItem.setCutRatio(splitName[6]);
            }
            screenItem.setLastModify(file.lastModified());
            screenItem.file = file;
            screenItem.type = LocalRec.Type.TypeImage;
        }
        if (type == LocalRec.Type.TypeVideo) {
            videoItem = new LocalRec();
            videoItem.localName = fileName;
            // Video dates come from the file's modification time, not its name. This date is
            // computed before the part count is checked, even when it goes unused.
            String date = GwTimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd");
            // Video names with 9 or fewer parts get the placeholder date; 13 or more parts take
            // the subtype from part 2, and more than 13 also take the cut ratio from part 6.
            if (splitName.length <= 9) {
                videoItem.recDate = "1970-01-01";
            } else if (splitName.length == 13) {
                videoItem.recDate = date;
                videoItem.setSubtype(splitName[2]);
            } else if (splitName.length > 13) {
                videoItem.recDate = date;
                videoItem.setSubtype(splitName[2]);
                videoItem.setCutRatio(splitName[6]);
            }
            videoItem.setLastModify(file.lastModified());
            videoItem.file = file;
            videoItem.type = LocalRec.Type.TypeVideo;
            return videoItem;
        }
        return screenItem;
    }

    //获得本地图片列表
    public static List<File> getLocalImageList(String baseFilePath) {
        // Lists one folder, not recursively, keeping ".jpg" and ".jpeg" (case-sensitive), newest
        // first. A missing folder yields an empty list.
        File[] files = new File[] {};
        List<File> fileKind = new ArrayList<File>();
        String filePath = baseFilePath;
        File file = new File(filePath);
        if (file.exists()) {

            FileFilter ff = new FileFilter() {

                @Override
                public boolean accept(File file) {
                    return file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg");
                }
            };
            try {
                files = file.listFiles(ff);
                fileReverse(files);
            } catch (Exception e) {
            }
            if (files == null) {
                files = new File[] {};
            }
            fileKind = new ArrayList<File>();
            for (int i = 0; i < files.length; i++) {
                fileKind.add(files[i]);
            }
        }
        return fileKind;
    }

    //获得指定id的本地图片列表
    public static List<File> getLocalImageListById(String contactId,String baseFilePath) {
        File[] files = new File[] {};
        List<File> fileKind = new ArrayList<File>();
        String filePath = baseFilePath;
        File file = new File(filePath);
        if (file.exists()) {

            FileFilter ff = new FileFilter() {

                @Override
                public boolean accept(File file) {
                    // contactId is captured by the filter, so only image names containing it as a
                    // substring are listed.
                    return (file.getName().endsWith(".jpg") ||file.getName().endsWith(".jpeg"))&& file.getName().contains(contactId);
                }
            };
            try {
                files = file.listFiles(ff);
                fileReverse(files);
            } catch (Exception e) {
            }
            if (files == null) {
                files = new File[] {};
            }
            fileKind = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                fileKind.add(files[i]);
            }
        }
        return fileKind;
    }

    //获得本地视频列表
    public static List<File> getLocalRecFile() {
       // Passing null makes the String overload fall back to the configured local video path.
       return getLocalRecFile(null);
    }

    /**
     * 根据id  获得对应视频列表
     */
    public static List<File> getLocalRecFileById(String id) {
        List<File> fileKind = new ArrayList<>();
        // Walks the configured video folder recursively, then sorts the collected files newest
        // first.
        getMP4FilesByContactId(id, VideoRecordConstants.Companion.getLOCAL_VIDEO_PATH(), fileKind);
        fileReverse(fileKind);
        return fileKind;

    }

    /**
     * 根据id  获得对应视频列表
     */
    private static void getMP4FilesByContactId(String id,String filePath,
                                              List<File> list) {
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = null;
            try {
                files = file.listFiles();
            } catch (Exception e) {
            }
            if (files == null) {
                files = new File[]{};
            }

            for (File f : files) {
                if (f.isDirectory()) {
                    getMP4FilesByContactId(id,f.getAbsolutePath(), list);
                    continue;
                }
                // Both conditions must hold: the name contains the id and ends in one of the three
                // video extensions.
                if (f.getName().contains(id)&&(f.getName().endsWith(".mp4") || f.getName().endsWith(".MP4")||f.getName().endsWith(".ts"))) {
                    list.add(f);
                }
            }
        }
    }


    /**
     * 持久化到file文件
     * 获取本地 mp4文件  首帧
     * @param mp4FilePath mp4文件路径
     */
    public static void persistLocalVideoFirstFrame(String mp4FilePath) {
        // Thumbnail extraction runs off the caller's thread, and no handle is returned, so callers
        // cannot wait for it or learn whether it succeeded.
        Thread thread = new GetFirstFrameThread(mp4FilePath);
        //设置线程的优先级
        thread.setPriority(Thread.MAX_PRIORITY);
        //启动线程
        thread.start();
    }
    /**
     * 获取本地视频文件并倒序
     */
    public static List<File> getLocalRecFile(String pathName) {
        List<File> list = new ArrayList<>();
        // A null or empty pathName falls back to the configured local video path.
        String filePath = !TextUtils.isEmpty(pathName)?pathName: VideoRecordConstants.Companion.getLOCAL_VIDEO_PATH();
        getAllMP4Files(filePath, list);
        fileReverse(list);
        return list;
    }

    public static void fileReverse(List<File> fileKind) {
        // Same array-sort-and-refill approach as LocalRecReverse, applied to plain files.
        File[] files=fileKind.toArray(new File[fileKind.size()]);
        if (files != null || files.length > 0) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {

                    long diff = file1.lastModified() - file2.lastModified();
                    if (diff > 0) {
                        return -1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }
            });
            fileKind.clear();
            for (int i = 0; i < files.length; i++) {
                fileKind.add(files[i]);
            }
        }
    }


    /**
     * Writes one video's first-frame thumbnail to the .jpg path derived from the video path.
     */
    public static class GetFirstFrameThread extends Thread {
        String pathname;

        public GetFirstFrameThread(String path) {
            this.pathname = path;
        }

        @Override
        public void run() {
            String videoFileFirstFrameImg = getVideoFileFirstFrameImg(pathname);
            // MINI_KIND asks for a small thumbnail. A null result, when no frame can be extracted,
            // means nothing is written.
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(pathname, MediaStore.Video.Thumbnails.MINI_KIND);
            if (videoThumbnail != null) {
                byte[] bytes = BitmapUtils.bmpToByteArray(videoThumbnail, true);
                FileOutputStream fos = null;
                try {
                    // Creates or overwrites the file at the derived path; write errors are printed
                    // rather than rethrown.
                    fos = new FileOutputStream(videoFileFirstFrameImg);
                    fos.write(bytes);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally so it is released even when the write fails.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
