/*
 * A device found by a local-network search, also in AP mode, held as public fields and
 * serializable so it can be passed along whole; isSame tells whether two search results describe
 * the same device state.
 */
package com.landalia.lib_saas.entity;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Objects;

/**
 * 局域网（含AP模式）搜索到的设备
 */
public class LocalDevice implements Serializable {
    public String contactId;
    public String tencentId;
    public String name;
    /**
     * 设备标记：0 未设置初始密码，2 已加入设备列表
     */
    public int flag;
    public int type;
    public int subType;
    public int mainType;
    public int customId;
    public int contactNewId;
    public int leftlength;
    public int localP2PIP;
    public int localP2PPort;
    /**
     * The address the search reply came from; isSame compares this one, not ipadressAddress.
     */
    public InetAddress address;
    /**
     * 设备局域网地址（与Contact.ipadressAddress同名，AP模式下与address相同）
     */
    public InetAddress ipadressAddress;
    /**
     * 设备加密类型，0 未加密；转成Contact时存入configFunction
     */
    public int encryptType;
    public int apModeState;
    public int defenceState;
    public boolean hasOwner;
    public String mac;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InetAddress getAddress() {
        return address;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Any non-zero encryptType counts as encrypted.
     */
    public boolean isEncrypt() {
        return encryptType != 0;
    }

    /**
     * 搜索结果是否与另一设备一致（不比较布防状态）
     */
    public boolean isSame(LocalDevice other) {
        // Compares contactId, name, address, type, subType, flag and apModeState only, with null
        // equal to null; mac, defenceState, encryptType, hasOwner and the other fields may differ.
        // A null other gives false.
        return other != null
                && Objects.equals(contactId, other.contactId)
                && Objects.equals(name, other.name)
                && Objects.equals(address, other.address)
                && type == other.type
                && subType == other.subType
                && flag == other.flag
                && apModeState == other.apModeState;
    }

    @Override
    public String toString() {
        // Lists the fields isSame compares, except apModeState.
        return "LocalDevice{contactId='" + contactId + "', name='" + name + "', type=" + type
                + ", subType=" + subType + ", flag=" + flag + ", address=" + address + '}';
    }
}
