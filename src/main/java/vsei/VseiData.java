package vsei;

public final class VseiData {
    public int alarmType;
    public int saasDataLen;
    public byte[] saasData = null;
    public int timeZone;
    public long utcPts;

    public long getUtcPts() {
        return this.utcPts;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Copies length bytes of data, starting at offset, into a new array, so later changes to data
     * do not reach saasData. saasDataLen is set separately and is not compared with length.
     */
    public void setSaasData(byte[] data, int offset, int length) {
        this.saasData = new byte[length];
        System.arraycopy(data, offset, this.saasData, 0, length);
    }

    public void setSaasDataLen(int saasDataLen) {
        this.saasDataLen = saasDataLen;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUtcPts(long utcPts) {
        this.utcPts = utcPts;
    }

    @Override
    public String toString() {
        return "VSEIData{timeZone=" + this.timeZone + ", utcPts=" + this.utcPts + ", alarmType=" + this.alarmType + ", saasDataLen=" + this.saasDataLen + "}";
    }
}
