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

    public void setAlarmType(int i10) {
        this.alarmType = i10;
    }

    /**
     * Copies i11 bytes starting at offset i10 of bArr into a new array, so later changes to bArr
     * do not reach saasData. saasDataLen is set separately and is not compared with i11.
     */
    public void setSaasData(byte[] bArr, int i10, int i11) {
        this.saasData = new byte[i11];
        System.arraycopy(bArr, i10, this.saasData, 0, i11);
    }

    public void setSaasDataLen(int i10) {
        this.saasDataLen = i10;
    }

    public void setTimeZone(int i10) {
        this.timeZone = i10;
    }

    public void setUtcPts(long j10) {
        this.utcPts = j10;
    }

    @Override
    public String toString() {
        return "VSEIData{timeZone=" + this.timeZone + ", utcPts=" + this.utcPts + ", alarmType=" + this.alarmType + ", saasDataLen=" + this.saasDataLen + "}";
    }
}
