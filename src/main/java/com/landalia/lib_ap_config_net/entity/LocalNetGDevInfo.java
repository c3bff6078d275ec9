/*
 * Parses a device reply from a local-network search into a LocalNetGDevInfo and serializes one
 * back into a 1024-byte request. getLocalNetDevInfo reads fixed 4-byte fields by absolute offset
 * and uses bits of the rightCount word to choose which optional fields to read. It then marks the
 * result as unassociated unless its customer id is accepted by the static iCustomer list. getBytes
 * writes the eight header ints, while getString and putString address 64-byte zero-terminated text
 * slots starting at offset 512. The address and name are not filled by parsing and change only
 * through their setters.
 */
package com.landalia.lib_ap_config_net.entity;

import config.CustomerIdConfig;

import utils.DeviceByteUtils;

import com.raltara.loglibs.RaltaraLogUtils;

import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public class LocalNetGDevInfo {
    private final static String TAG = "LocalNetDevInfo";
    /**
     * Width in bytes of each text slot used by getString and putString; putString keeps one byte
     * for the terminating zero, so at most 63 content bytes fit.
     */
    public static final int DEFAULT_STRING_PARAMETER_LENGTH = 64;

    /**
     * 设备的自定义联网信息
     */
    public static int[] iCustomer = CustomerIdConfig.getInstance().getCustomerIds();

    /**
     * Written into cmd to mark a packet that failed to parse or matched no iCustomer entry; a cmd
     * other than 1 or 2 makes the parser return null instead.
     */
    public static final int NO_ASSOCIATED_DATA_PACKET = 9999;

    /**
     * Substituted by getBytes when leftLength is 0.
     */
    public static final int DEFAULT_LEFT_LENGTH = 28;

    public static final int DEFAULT_RIGHT_COUNT = 0;

    private int cmd;
    private int error_code;
    private int leftLength;
    private int rightCount;
    private int devId;
    private int type;
    private int flag;
    private int subType;
    /**
     * Stays 0 unless rightCount bit 0 is set, in which case it holds the int at offset 68.
     */
    private int customId = 0;
    private String mac = "";
    /**
     * True only when the int at offset 88 equals 1; contactNewId is read from offset 92 only in
     * that case.
     */
    private boolean isFoundNewId;
    private int contactNewId;
    /**
     * Lower 16 bits of the word at offset 84, so always 0 to 65535; set only when rightCount bit 6
     * is clear.
     */
    private int localP2PPort;
    /**
     * Upper 16 bits of the word at offset 84, sign-extended through a short, so 0xFFFF there is
     * stored as -1.
     */
    private int localP2PIP;

    private String name = "";
    /**
     * Not set by getLocalNetDevInfo; equals compares it by its host address text.
     */
    private InetAddress mInetAddress = null;

    public LocalNetGDevInfo() {
    }

    /**
     * Returns null for a cmd other than 1 or 2; otherwise it returns an object, whose cmd becomes
     * NO_ASSOCIATED_DATA_PACKET if any step throws or no iCustomer entry accepts the packet.
     * Offsets are absolute, so the buffer's position does not matter, and ints are read in the
     * buffer's current byte order.
     */
    public static LocalNetGDevInfo getLocalNetDevInfo(ByteBuffer buffer) {
        LocalNetGDevInfo localNetDevInfo = new LocalNetGDevInfo();
        try {
            // 获取返回包的命令号, 看是否是设备返回的，搜索包命令号为1, 查询包命令号为2
            int cmd = buffer.getInt(0);
            if (1 != cmd && 2 != cmd) {
                RaltaraLogUtils.e(TAG, "getLocalNetDevInfo failure:cmd is invalid");
                return null;
            }
            // Sets the limit to 200 so every absolute read, the last ending at byte 96, passes the
            // limit check; a buffer whose capacity is below 200 throws here, and the catch flags
            // the packet.
            buffer.limit(200);

            localNetDevInfo.setCmd(buffer.getInt(0));
            localNetDevInfo.setError_code(buffer.getInt(4));
            localNetDevInfo.setLeftLength(buffer.getInt(8));
            localNetDevInfo.setRightCount(buffer.getInt(12));
            // setId stores into devId, the int at offset 16.
            localNetDevInfo.setId(buffer.getInt(16));
            localNetDevInfo.setType(buffer.getInt(20));
            localNetDevInfo.setFlag(buffer.getInt(24));

            // When bit 6 of rightCount is set, each optional field is read only if its own bit is
            // set: bit 0 gives the customer id at 68, bit 4 the subtype at 80, bit 7 the new-id
            // flag at 88 and the id at 92, and bit 8 the MAC at 60 and 64. The P2P word is not
            // read on this path.
            if (DeviceByteUtils.isBitSet(localNetDevInfo.getRightCount(), 6)) {
                if (DeviceByteUtils.isBitSet(localNetDevInfo.getRightCount(), 0)) {

                    // 接入的usrid，CustomerID，确定是谁接入
                    int customerId = buffer.getInt(68);
                    // Offset 12 holds rightCount, so this tests the same bit 0 already checked
                    // above.
                    if ((buffer.getInt(12) & 1) != 0) {
                        localNetDevInfo.setCustomId(customerId);
                    } else {
                        localNetDevInfo.setCustomId(0);
                    }

                }

                if (DeviceByteUtils.isBitSet(localNetDevInfo.getRightCount(), 4)) {
                    localNetDevInfo.setSubType(buffer.getInt(80));

                }

                if (DeviceByteUtils.isBitSet(localNetDevInfo.getRightCount(), 7)) {
                    localNetDevInfo.setFoundNewId(buffer.getInt(88) == 1);
                    if (localNetDevInfo.isFoundNewId()) {
                        localNetDevInfo.setContactNewId(buffer.getInt(92));
                    }
                }

                if (DeviceByteUtils.isBitSet(localNetDevInfo.getRightCount(), 8)) {
                    // buffer.array() needs an array-backed buffer, and its indices count from the
                    // start of that array. The two bytes at 60 and the four at 64 are each
                    // reversed and then joined: AA BB and 01 02 03 04 become the hex of BB AA 04
                    // 03 02 01.
                    byte[] bytes = buffer.array();
                    byte[] mac0 = new byte[2];
                    byte[] mac1 = new byte[4];
                    System.arraycopy(bytes, 60, mac0, 0, 2);
                    System.arraycopy(bytes, 64, mac1, 0, 4);
                    mac0 = DeviceByteUtils.reverseBytes(mac0);
                    mac1 = DeviceByteUtils.reverseBytes(mac1);
                    byte[] mac = new byte[6];
                    System.arraycopy(mac0, 0, mac, 0, 2);
                    System.arraycopy(mac1, 0, mac, 2, 4);
                    localNetDevInfo.setMac(DeviceByteUtils.bytesToHexString(mac, ""));
                }

            } else {
                // Without bit 6, every field is read unconditionally, including the P2P word at 84
                // and the MAC.
                localNetDevInfo.setSubType(buffer.getInt(80));
                // 接入的usrid，CustomerID，确定是谁接入
                int customerId = buffer.getInt(68);
                localNetDevInfo.setFoundNewId(buffer.getInt(88) == 1);
                if (localNetDevInfo.isFoundNewId()) {
                    localNetDevInfo.setContactNewId(buffer.getInt(92));
                }
                // 设置设备的P2P端口和大小端
                int p2PPort = buffer.getInt(84);
                // Example: the word 0x00021F90 gives port 0x1F90 = 8080 and localP2PIP 2.
                localNetDevInfo.setLocalP2PPort(p2PPort & 0xFFFF);
                localNetDevInfo.setLocalP2PIP((short) (p2PPort >> 16));
                if ((buffer.getInt(12) & 1) != 0) {
                    localNetDevInfo.setCustomId(customerId);
                } else {
                    localNetDevInfo.setCustomId(0);
                }
                // 设置mac信息
                byte[] bytes = buffer.array();
                byte[] mac0 = new byte[2];
                byte[] mac1 = new byte[4];
                System.arraycopy(bytes, 60, mac0, 0, 2);
                System.arraycopy(bytes, 64, mac1, 0, 4);

                mac0 = DeviceByteUtils.reverseBytes(mac0);
                mac1 = DeviceByteUtils.reverseBytes(mac1);
                byte[] mac = new byte[6];
                System.arraycopy(mac0, 0, mac, 0, 2);
                System.arraycopy(mac1, 0, mac, 2, 4);
                localNetDevInfo.setMac(DeviceByteUtils.bytesToHexString(mac, ""));
            }

            // 根据自定义的联网信息，计算是否可以返回
            for (int i : iCustomer) {
                // 判断Device 是否支持custom=0 的配网方式
                if (i == 0) return localNetDevInfo;
                // Entries are checked in order. A 0 entry accepts the packet even when rightCount
                // bit 0 is clear, while a nonzero entry needs bit 0 set and the int at 68 equal to
                // it. With iCustomer {5}, a packet carrying customer id 7 falls through and gets
                // cmd 9999; with {5, 0}, the same packet is returned as parsed.
                if ((buffer.getInt(12) & 1) != 0) {
                    if (buffer.getInt(68) == i) { // 设备自定义信息与配置相同，返回
                        return localNetDevInfo;
                    }
                }
            }
            // 其他全部包剔除
            localNetDevInfo.setCmd(NO_ASSOCIATED_DATA_PACKET);
            return localNetDevInfo;
        } catch (Exception e) {
            // Any exception, such as one from a buffer without a backing array, still yields an
            // object, so callers must check cmd as well as null.
            localNetDevInfo.setCmd(NO_ASSOCIATED_DATA_PACKET);
            RaltaraLogUtils.e(TAG, "getLocalNetDevInfo error:" + e.getMessage());
            return localNetDevInfo;
        }
    }

    public int getCmd() {
        return cmd;
    }

    public int getContactNewId() {
        return contactNewId;
    }

    public int getCustomId() {
        return customId;
    }

    public int getError_code() {
        return error_code;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return devId;
    }

    public InetAddress getInetAddress() {
        return mInetAddress;
    }

    public int getLeftLength() {
        return leftLength;
    }

    public int getLocalP2PIP() {
        return localP2PIP;
    }

    public int getLocalP2PPort() {
        return localP2PPort;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public boolean isFoundNewId() {
        return isFoundNewId;
    }

    /**
     * Changes the passed object by setting its leftLength to 28 when it is 0. It writes cmd,
     * error_code, leftLength, rightCount, devId, type, flag and subType as big-endian ints at
     * offsets 0 to 31 of a fresh buffer; subType goes to offset 28 here, not to offset 80 where
     * parsing reads it. The whole 1024-byte backing array is returned with bytes 32 to 1023 left
     * zero, and clear only resets position and limit.
     */
    public static byte[] getBytes(LocalNetGDevInfo localNetDevInfo) {
        if (localNetDevInfo.getLeftLength() == 0) {
            localNetDevInfo.setLeftLength(DEFAULT_LEFT_LENGTH);
        }
        if (localNetDevInfo.getRightCount() == 0) {
            localNetDevInfo.setRightCount(DEFAULT_RIGHT_COUNT);
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        byteBuffer.putInt(localNetDevInfo.getCmd());
        byteBuffer.putInt(localNetDevInfo.getError_code());
        byteBuffer.putInt(localNetDevInfo.getLeftLength());
        byteBuffer.putInt(localNetDevInfo.getRightCount());
        byteBuffer.putInt(localNetDevInfo.getId());
        byteBuffer.putInt(localNetDevInfo.getType());
        byteBuffer.putInt(localNetDevInfo.getFlag());
        byteBuffer.putInt(localNetDevInfo.getSubType());

        byte[] buf = byteBuffer.array();
        byteBuffer.clear();
        return buf;
    }

    /**
     * Reads the text slot for order, which starts at 512 + order * 64; order 2 covers bytes 640 to
     * 703. The bytes before the first zero are decoded with the platform default charset. With no
     * zero in the 64 bytes the result is "", and a slot past the end of the array throws
     * ArrayIndexOutOfBoundsException. In a 1024-byte array from getBytes, orders 0 to 7 fit.
     */
    public static String getString(ByteBuffer buffer, int order) {
        byte[] bytes = buffer.array();

        int startIndex = 512 + order * DEFAULT_STRING_PARAMETER_LENGTH;
        for (int index = 0; index < DEFAULT_STRING_PARAMETER_LENGTH; index++) {
            if (bytes[startIndex + index] == 0) {
                System.out.println(startIndex + ":" + (startIndex + index));
                return new String(bytes, startIndex, index);
            }
        }
        return "";
    }

    /**
     * Writes up to 63 bytes of content, encoded with the platform default charset, into slot order
     * with absolute puts, then a zero terminator. For example, "abc" at order 0 fills bytes 512 to
     * 514 with the zero at 515, and a 70-byte string keeps 63 bytes with the zero at 575, which
     * can cut a multi-byte character. An index at or past the limit throws
     * IndexOutOfBoundsException. The return value is order plus 64, so order 1 returns 65.
     */
    public static int putString(ByteBuffer buffer, String content, int order) {
        int startIndex = 512 + order * DEFAULT_STRING_PARAMETER_LENGTH;
        byte[] bytes = content.getBytes();
        for (int i = 0; i < bytes.length && i < DEFAULT_STRING_PARAMETER_LENGTH - 1; i++) {
            buffer.put(startIndex + i, bytes[i]);
        }
        buffer.put(startIndex + Math.min(bytes.length, DEFAULT_STRING_PARAMETER_LENGTH - 1), (byte) 0);
        return order + DEFAULT_STRING_PARAMETER_LENGTH;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setContactNewId(int contactNewId) {
        this.contactNewId = contactNewId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFoundNewId(boolean foundNewId) {
        isFoundNewId = foundNewId;
    }

    public void setId(int id) {
        this.devId = id;
    }

    public void setInetAddress(InetAddress inetAddress) {
        this.mInetAddress = inetAddress;
    }

    public void setLeftLength(int leftLength) {
        this.leftLength = leftLength;
    }

    public void setLocalP2PIP(int localP2PIP) {
        this.localP2PIP = localP2PIP;
    }

    public void setLocalP2PPort(int localP2PPort) {
        this.localP2PPort = localP2PPort;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An argument that is not a LocalNetGDevInfo, including null, falls back to Object identity
     * and so compares unequal. All scalar fields, mac and name must match, and the argument's mac
     * and name must be non-null because their equals is called. Addresses count as equal when both
     * are null or both give the same host address text, and as unequal when only one is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalNetGDevInfo)) {
            return super.equals(obj);
        }

        if (obj == this) return true;

        LocalNetGDevInfo data = (LocalNetGDevInfo) obj;
        if (data.cmd == this.cmd &&
                data.devId == this.devId &&
                data.isFoundNewId == this.isFoundNewId &&
                data.contactNewId == this.contactNewId &&
                data.customId == this.customId &&
                data.flag == this.flag &&
                data.mac.equals(this.mac) &&
                data.error_code == this.error_code &&
                data.leftLength == this.leftLength &&
                data.type == this.type &&
                data.subType == this.subType &&
                data.rightCount == this.rightCount &&
                data.localP2PIP == this.localP2PIP &&
                data.localP2PPort == this.localP2PPort &&
                data.name.equals(this.name)
        ) {
            if (data.mInetAddress != null || this.mInetAddress != null) {
                if (data.mInetAddress == null)
                    return false;

                if (this.mInetAddress == null ||
                        !this.mInetAddress.getHostAddress().equals(data.mInetAddress.getHostAddress()))
                    return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "LocalNetDevInfo{" +
                "cmd=" + cmd +
                ", error_code=" + error_code +
                ", leftLength=" + leftLength +
                ", rightCount=" + rightCount +
                ", devId=" + devId +
                ", type=" + type +
                ", flag=" + flag +
                ", subType=" + subType +
                ", customId=" + customId +
                ", mac='" + mac + '\'' +
                ", isFoundNewId=" + isFoundNewId +
                ", contactNewId=" + contactNewId +
                ", localP2PPort=" + localP2PPort +
                ", localP2PIP=" + localP2PIP +
                ", name='" + name + '\'' +
                ", mInetAddress=" + mInetAddress +
                '}';
    }

    /**
     * Hashes only devId, which stays consistent with equals because equal objects share devId; it
     * logs on every call, including each lookup as a hash key.
     */
    @Override
    public int hashCode() {
        RaltaraLogUtils.i(TAG, "hashCode");
        return Objects.hash(devId);
    }
}
