/*
 * Holds one local photo or video record: its file, type, display name and recording date and time
 * strings. Resolution, size and format are worked out from the file on each call rather than
 * cached. Records sort by the recDate string, and two records count as equal when their file names
 * match, so sets and maps treat same-named files as one record.
 */
package com.landalia.image.scale_img.entity;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.bitmap_utils.BitmapUtils;
import com.landalia.base_utils.file.GwFileUtils;

import java.io.File;
import java.io.Serializable;

public class LocalRec implements Serializable, Comparable<LocalRec> {
    public String localName;
    public String recDate, recTime;
    public File file;// 照片或录像文件
    /**
     * Only Type.TypeVideo is checked for; any other value takes the image path in getResolution.
     */
    public int type;// 图片或视频

    private long lastModify;// file.lastModify
    private int[] Resolution = new int[2]; //宽和高 "宽,高",如1920,1080
    private String fileSize; //文件大小，byte单位

    private String Subtype = "0"; //子类型，预留字段
    private String cutRatio = "100";
    /**
     * Parses the stored string with GwNumUtils; any exception gives 0, and the default "0" also
     * gives 0.
     */
    public int getSubtype() {
        try {
            return GwNumUtils.INSTANCE.parseInt(Subtype);
        }catch (Exception e){
            return 0;
        }
    }

    public void setSubtype(String subtype) {
        Subtype = subtype;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getRecDate() {
        return recDate;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    @Override
    public String toString() {
        return "LocalRec{" +
                "localName='" + localName + '\'' +
                ", recDate='" + recDate + '\'' +
                ", recTime='" + recTime + '\'' +
                ", file=" + file +
                ", type=" + type +
                ", lastModify=" + lastModify +
                '}';
    }


    /**
     * Returns the file name up to its first underscore, e.g. "123_a.jpg" gives "123". A name with
     * no underscore (index -1) or one starting with "_" (index 0) gives an empty string. The file
     * must be set.
     */
    public String getContactId() {
        int index = file.getName().indexOf("_");
        return file.getName().substring(0, index > 0 ? index : 0);
    }

    /**
     * Compares strings character by character, so dates sort in time order only when written in a
     * fixed-width form with the largest unit first, such as yyyy-MM-dd.
     */
    @Override
    public int compareTo(@NonNull LocalRec o) {
        return recDate.compareTo(o.getRecDate());

    }

    /**
     * Equality uses only the file name, not the path, type or dates; hashCode hashes the same
     * name, so the two agree.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj ==null||!(obj instanceof LocalRec))
            return false;
        LocalRec item = (LocalRec) obj;
        return item.getFile().getName().equals(file.getName());
    }

    @Override
    public int hashCode() {
        return file == null ? 0 : file.getName().hashCode();
    }

    public static class Type {
        public static int TypeImage = 0;
        public static int TypeVideo = 1;
    }

    /**
     * Reads file.length() on every call and formats it with GwFileUtils.displayFileSize.
     */
    public String getFileSize() {
        return GwFileUtils.displayFileSize(file.length());
    }
    /**
     * Videos take width and height from MediaMetadataRetriever metadata, and images take them from
     * BitmapUtils.getDrawableWAndH. The result goes into the Resolution field, so a value given
     * through setResolution is overwritten. Any exception returns a new {0, 0}.
     */
    public int[] getResolution() {
        int [] resultArray = {0,0};
        try {
            if(type == Type.TypeVideo){
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(file.getPath());
                    String width  = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽度
                    String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高度

                    Resolution[0] = GwNumUtils.INSTANCE.parseInt(width);
                    Resolution[1] = GwNumUtils.INSTANCE.parseInt(height);
                } finally {
                    // Runs in finally so the retriever is released even when setDataSource or
                    // parsing throws.
                    mmr.release();
                }
            }else {
                Resolution = BitmapUtils.getDrawableWAndH(file.getPath());
            }
            return Resolution;
        } catch (Exception e) {
            e.printStackTrace();
            return resultArray;
        }
    }

    public void setResolution(int [] resolution){
        Resolution = resolution;
    }

    /**
     * 文件格式： jpg、mp4 等
     */
    public String getFileFormat() {
        // Takes the text after the last dot, e.g. "clip.mp4" gives "mp4". With no dot, lastIndexOf
        // returns -1, so +1 gives 0 and the whole name comes back. A null file gives an empty
        // string.
        String format = "";
        if (file != null) {
            try {
                String fileName = file.getName();
                format = fileName.substring(fileName.lastIndexOf(".")+1) ;
            } catch (Exception e) {
                format = "";
            }
        }
        return format;
    }

    public void setCutRatio(String cutRatio) {
        this.cutRatio = cutRatio;
    }

    public String getCutRatio() {
        return cutRatio;
    }


}
