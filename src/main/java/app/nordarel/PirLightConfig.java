/*
 * Holds a light configuration as seven single bytes plus a short level, converted to and from a
 * 9-byte record in field order. toggleSwitch keeps the three light modes mutually exclusive when
 * one is turned on, and getSensitivityText maps the sensitivity byte to display text. clone
 * returns a field-for-field copy, which is a full copy because every field is a primitive.
 */
package app.nordarel;

import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.byte_utils.ByteUtils;
import com.landalia.res_shared.R;

public class PirLightConfig implements Cloneable {
    /** ADC 上阈值 */
    public byte adcMaxValue;

    public byte adcMinValue;

    public byte pwmLightLux;

    public byte adcLightDetectSensi;

    public byte pirLightTurnOnSwitch;

    public byte manualTurnFlag;

    public byte adcLightSwitch;
    /**
     *  灯光持续时间等级
     */
    public short lightKeepTimeLevel;



    /**
     * 将当前配置转成一个字节数组
     *
     * @return 字节数组
     */
    public byte[] toBytes() {
        // Bytes 0 to 6 are the byte fields in declaration order, and bytes 7 and 8 hold
        // lightKeepTimeLevel in the order ByteUtils.shortToByte2 produces.
        byte[] pirLightConfigByte = new byte[9];
        pirLightConfigByte[0] = adcMaxValue;
        pirLightConfigByte[1] = adcMinValue;
        pirLightConfigByte[2] = pwmLightLux;
        pirLightConfigByte[3] = adcLightDetectSensi;
        pirLightConfigByte[4] = pirLightTurnOnSwitch;
        pirLightConfigByte[5] = manualTurnFlag;
        pirLightConfigByte[6] = adcLightSwitch;
        byte[] shortByte = ByteUtils.shortToByte2(lightKeepTimeLevel);
        // Copies however many bytes shortToByte2 returns, starting at index 7, so it must return
        // two to fit the 9-byte array.
        System.arraycopy(shortByte, 0, pirLightConfigByte, 7, shortByte.length);
        return pirLightConfigByte;
    }

    /**
     * 从字节数组中读取配置
     *
     * @param bytes  源字节数组
     * @param offset 字节数组的偏移量
     */
    public void fromBytes(byte[] bytes, int offset) {
        // Reads 9 bytes starting at offset, so the array needs at least offset + 9 entries. The
        // short is read with ByteUtils.byte2ToShort, the counterpart of the call in toBytes.
        this.adcMaxValue = bytes[offset];
        this.adcMinValue = bytes[offset + 1];
        this.pwmLightLux = bytes[offset + 2];
        this.adcLightDetectSensi= bytes[offset + 3];
        this.pirLightTurnOnSwitch = bytes[offset + 4];
        this.manualTurnFlag= bytes[offset + 5];
        this.adcLightSwitch= bytes[offset + 6];
        this.lightKeepTimeLevel = ByteUtils.byte2ToShort(bytes, offset + 7);
    }



    /**
     * 切换开关: 0 人体感应亮灯, 1 手动开灯, 2 光敏开关; 打开其中一个会关闭另外两个
     */
    public void toggleSwitch(int which) {
        // Turning one mode on turns the other two off, but turning a mode off changes only that
        // mode. For example, with which 1 and manualTurnFlag 2, manualTurnFlag becomes 1 and both
        // other switches become 0. Manual uses 2 as its off value, and any other value of which
        // changes nothing.
        switch (which) {
            case 0:
                if (this.pirLightTurnOnSwitch == 1) {
                    this.pirLightTurnOnSwitch = 0;
                } else {
                    this.pirLightTurnOnSwitch = 1;
                    this.manualTurnFlag = 2;
                    this.adcLightSwitch = 0;
                }
                break;
            case 1:
                if (this.manualTurnFlag == 1) {
                    this.manualTurnFlag = 2;
                } else {
                    this.manualTurnFlag = 1;
                    this.pirLightTurnOnSwitch = 0;
                    this.adcLightSwitch = 0;
                }
                break;
            case 2:
                if (this.adcLightSwitch == 1) {
                    this.adcLightSwitch = 0;
                } else {
                    this.adcLightSwitch = 1;
                    this.manualTurnFlag = 2;
                    this.pirLightTurnOnSwitch = 0;
                }
                break;
        }
    }

    public String getSensitivityText() {
        // Values 0 to 3 map to four level strings; anything else, including negative bytes, shows
        // the same text as 0.
        switch (this.adcLightDetectSensi) {
            case 0:
                return GwContextUtils.getString(R.string.pir_numberlevel1);
            case 1:
                return GwContextUtils.getString(R.string.center);
            case 2:
                return GwContextUtils.getString(R.string.pir_numberlevel3);
            case 3:
                return GwContextUtils.getString(R.string.pir_numberlevel4);
            default:
                return GwContextUtils.getString(R.string.pir_numberlevel1);
        }

    }

    @Override
    public PirLightConfig clone() {
        try {
            // The class implements Cloneable, so super.clone does not throw here; the null return
            // below covers only the checked exception.
            return (PirLightConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "PirLight [AdcMaxValue=" + adcMaxValue + ", AdcMinValue=" + adcMinValue
                + ", PwmLightLux=" + pwmLightLux + ", AdcLightDetectSensi=" + adcLightDetectSensi
                + ", PirLightTurnOnSwitch=" + pirLightTurnOnSwitch + ", ManualTurnFlag="
                + manualTurnFlag + ", AdcLightSwitch=" + adcLightSwitch + ", LightKeepTimeLevel="
                + lightKeepTimeLevel + "]";
    }
}
