/*
 * Models one timed guard period: an enable byte, a weekday bit mask, and start and end hours and
 * minutes. These six bytes are read by the byte-array constructor and written by toBytes in the
 * same order. Bit 7 of the enable byte is the on/off flag, read by getEnabledBit and changed by
 * setEnableFlag; mode and enabled are copies taken when the bytes are parsed. The class also
 * formats times and weekday names, orders periods by start minute, and carries all fields through
 * a Parcel.
 */
package com.landalia.device_setting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.res_shared.R_2;

public class DefenceWorkGroup implements Comparable<DefenceWorkGroup>, Cloneable, Parcelable {
    public byte enableByte;
    public byte weekdayMask;
    public byte startHour;
    public byte startMinute;
    public byte endHour;
    public byte endMinute;
    /**
     * Set from getMode() only in the byte-array constructor; later changes to enableByte leave it
     * as it was.
     */
    public int mode;
    public int enabled; // 1:启用 0:未启用
    public long createdAt;
    public long updatedAt;
    /**
     * Seven day-name resource ids; index i names the day at index i of getWeekdayBits.
     */
    public static int[] weekNameIds;

    static {
        weekNameIds = new int[]{R_2.string.time_mon, R_2.string.time_tue, R_2.string.time_wen, R_2.string.time_thur, R_2.string.time_fri,
                R_2.string.time_sat, R_2.string.time_sun};
    }

    public String getEndTimeText() {
        // Pads single-digit values, e.g. 9 and 5 give "09:05".
        String textH = endHour < 10 ? "0" + endHour : endHour + "";
        String textM = endMinute < 10 ? "0" + endMinute : endMinute + "";
        return textH + ":" + textM;
    }

    public int getModeValue(){
         return getMode();
    }


    public int getMode() {
        // Returns what ByteUtils.changeByteFalse gives for position 7, the same value
        // setEnableFlag(false) would store.
        return ByteUtils.changeByteFalse(enableByte, 7);
    }

    public String getWeekdaysText() {
        StringBuffer weekdays = getWeekdayNames();
        return new StringBuffer().append("(").append(weekdays).append(")").toString();
    }

    public StringBuffer getWeekdayNames() {
        int[] bytes = getWeekdayBits();
        StringBuffer names = new StringBuffer();
        // Reads only indexes 0 to 6 of the eight-entry array, one for each day name; each set day
        // adds its name and a comma.
        for (int position = 0; position < bytes.length - 1; position++) {
            if (bytes[position] == 1) {
                int nameId = weekNameIds[position];
                names.append(GwContextUtils.getString(nameId)).append(",");
            }
        }
        // Trims the trailing comma, so days 0 and 2 give the first and third names joined by one
        // comma; no day set gives the not-set text instead.
        if (names.lastIndexOf(",") != -1) {
            names.deleteCharAt(names.lastIndexOf(","));
        } else {
            int nameId = R_2.string.repeate_not_set;
            names.append(GwContextUtils.getString(nameId));
        }
        return names;
    }


    public DefenceWorkGroup() {
        super();
    }

    public void setEndHour(byte endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(byte endMinute) {
        this.endMinute = endMinute;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getStartTimeText() {
        String textH = startHour < 10 ? "0" + startHour : startHour + "";
        String textM = startMinute < 10 ? "0" + startMinute : startMinute + "";
        return textH + ":" + textM;
    }

    public byte getStartHour() {
        return startHour;
    }

    public byte getStartMinute() {
        return startMinute;
    }

    public byte getEndHour() {
        return endHour;
    }

    public byte getEndMinute() {
        return endMinute;
    }


    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(byte startMinute) {
        this.startMinute = startMinute;
    }

    public void setEnableByte(byte enableByte) {
        this.enableByte = enableByte;
    }

    /**
     * postition is the bit position handed to ByteUtils, not a getWeekdayBits index, because
     * getWeekdayBits reorders the entries.
     */
    public void setWeekdayEnabled(int postition, boolean enabled) {
        if (enabled) {
            weekdayMask = ByteUtils.changeBitTrue(weekdayMask, postition);
        } else {
            weekdayMask = ByteUtils.changeByteFalse(weekdayMask, postition);
        }
    }

    public byte getEnableByte() {
        return enableByte;
    }

    /**
     * Changes only bit 7; the mode and enabled fields are not refreshed.
     */
    public void setEnableFlag(boolean enabled) {
        if (enabled) {
            enableByte = ByteUtils.changeBitTrue(enableByte, 7);
        } else {
            enableByte = ByteUtils.changeByteFalse(enableByte, 7);
        }

    }

    public byte getWeekdayMask() {
        return weekdayMask;
    }

    public void setWeekdayMask(byte weekdayMask) {
        this.weekdayMask = weekdayMask;
    }

    public byte[] toBytes() {
        // Uses the order the byte-array constructor reads, so new DefenceWorkGroup(g.toBytes())
        // rebuilds the same six bytes.
        byte[] result = {enableByte, weekdayMask, startHour, startMinute, endHour, endMinute};
        return result;
    }

    /**
     * 解析数据
     */
    public DefenceWorkGroup(byte[] bytes) {
        // Needs at least six bytes; fewer throw ArrayIndexOutOfBoundsException. createdAt and
        // updatedAt stay 0.
        this.enableByte = bytes[0];
        this.weekdayMask = bytes[1];
        this.startHour = bytes[2];
        this.startMinute = bytes[3];
        this.endHour = bytes[4];
        this.endMinute = bytes[5];
        this.mode = getMode();
        this.enabled = getEnabledBit();
    }

    /**
     * 是否启用flag 0:未启用 1:启用
     */
    public int getEnabledBit() {
        // The 0xff mask stops sign extension, so 0x80 (-128) shifts to 1 rather than -1.
        if (((enableByte & 0xff) >> 7) == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取开始时间分钟数量
     */
    public long getStartTotalMinutes() {
        // Minutes since midnight, e.g. 08:30 gives 8 * 60 + 30 = 510.
        return startHour * 60 + startMinute;
    }

    public long getEndTotalMinutes() {
        return endHour * 60 + endMinute;
    }


    @Override
    public int compareTo(DefenceWorkGroup o) {
        // Orders by start time only; two periods with the same start compare equal whatever their
        // end or weekdays.
        return getStartTotalMinutesBoxed().compareTo(o.getStartTotalMinutesBoxed());
    }


    @Override
    public DefenceWorkGroup clone() {
        try {
            // A shallow copy is complete here because every instance field is a primitive.
            return (DefenceWorkGroup) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Long getStartTotalMinutesBoxed() {
        return getStartTotalMinutes();
    }

    public int[] getWeekdayBits() {
        // Copies getByteBinnery entries from index 1 on, bytes.length - 2 of them, into positions
        // 0 upward, then puts entry 0 at position 6. With eight entries, entries 1 to 6 land at 0
        // to 5 and position 7 stays 0.
        int[] result = new int[8];
        int[] bytes = ByteUtils.getByteBinnery(weekdayMask, true);
        System.arraycopy(bytes, 1, result, 0, bytes.length - 2);
        result[6] = bytes[0];
        return result;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with enabled last after the two timestamps;
     * changing one order without the other scrambles the values.
     */
    public DefenceWorkGroup(Parcel in) {
        this.enableByte = in.readByte();
        this.weekdayMask = in.readByte();
        this.startHour = in.readByte();
        this.startMinute = in.readByte();
        this.endHour = in.readByte();
        this.endMinute = in.readByte();
        this.mode = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.enabled = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enableByte);
        dest.writeByte(this.weekdayMask);
        dest.writeByte(this.startHour);
        dest.writeByte(this.startMinute);
        dest.writeByte(this.endHour);
        dest.writeByte(this.endMinute);
        dest.writeInt(this.mode);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeInt(this.enabled);
    }

    public static final Parcelable.Creator<DefenceWorkGroup> CREATOR = new Parcelable.Creator<DefenceWorkGroup>() {
        @Override
        public DefenceWorkGroup createFromParcel(Parcel source) {
            return new DefenceWorkGroup(source);
        }

        @Override
        public DefenceWorkGroup[] newArray(int size) {
            return new DefenceWorkGroup[size];
        }
    };
}
