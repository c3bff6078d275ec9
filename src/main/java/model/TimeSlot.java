package model;

import com.hdl.ruler.bean.VideoType;

/**
 * One detection row of cloud playback: when it happened (epoch millis as text), its picture and
 * the kind of event.
 */
public class TimeSlot {
    public String time;
    public String imageUrl;
    public VideoType eventType;

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public VideoType getEventType() {
        return eventType;
    }
}
