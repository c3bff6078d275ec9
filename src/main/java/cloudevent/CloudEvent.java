package cloudevent;

import com.hdl.ruler.bean.VideoType;

/**
 * One detected event inside a cloud recording: its kind, its span in milliseconds within the day
 * that starts at dayStart, its picture and its alarm time. Events sort by start time.
 */
public class CloudEvent implements Comparable<CloudEvent> {
    private VideoType videoType;
    private long dayStart;
    private long startTime;
    private long endTime;
    private String alarmPicturePath;
    private boolean isLoad;
    private String alarmTime;

    public CloudEvent(VideoType videoType, long dayStart, long startTime, long endTime) {
        this.videoType = videoType;
        this.dayStart = dayStart;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    public long getDayStart() {
        return dayStart;
    }

    /**
     * The start time in milliseconds, as text.
     */
    public String getStartTime() {
        return String.valueOf(startTime);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getImgUrl() {
        return alarmPicturePath;
    }

    public void setAlarmPicturePath(String alarmPicturePath) {
        this.alarmPicturePath = alarmPicturePath;
    }

    /**
     * Every cloud event is a span of recorded video.
     */
    public boolean getVideo() {
        return true;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    @Override
    public int compareTo(CloudEvent other) {
        return Long.compare(startTime, other.startTime);
    }
}
