/*
 * Holds up to three candidate device addresses: gateway, DHCP server, and one derived from the
 * phone's address, plus a fixed default. allDevIp lists them in that order without duplicates.
 * getDevIp(type) picks one by the IP_TYPE constants, and getDevIp() returns the first non-empty
 * one in the same priority order. Because the default closes the list, neither allDevIp nor
 * getDevIp() comes back empty.
 */
package com.gw.cp_config_net.utils

/**
 * @Description dhcp、网关地址、手机ip+默认ip等获取
 * @param gatewayAddress String? 网关ip
 * @param dhcpServerIp String? ap_ip
 * @param speculateIpWithPhoneIp String? 使用手机ip+新ip
 */
class DevIpInfo(
    private var gatewayAddress: String? = null,
    private var dhcpServerIp: String? = null,
    private var speculateIpWithPhoneIp: String? = null
) {

    /**
     * The type codes 0 to 3 follow the same priority order used by getDevIp() and allDevIp.
     */
    companion object {
        const val IP_TYPE_GATEWAY: Int = 0x00

        const val IP_TYPE_DHCP_SERVER: Int = 0x01

        const val IP_TYPE_SPECULATE_IP: Int = 0x02

        const val IP_TYPE_DEFAULT: Int = 0x03

        const val DEFAULT_DEV_IP = "10.50.5.1"
    }

    /**
     * 获取所有 ip 地址
     * @return List<String>
     */
    fun allDevIp(): List<String> {
        val ips = mutableListOf<String>()
        if (!gatewayAddress.isNullOrEmpty()) {
            gatewayAddress?.let {
                if (!ips.contains(it)) {
                    ips.add(it)
                }
            }
        }
        if (!dhcpServerIp.isNullOrEmpty()) {
            dhcpServerIp?.let {
                if (!ips.contains(it)) {
                    ips.add(it)
                }
            }
        }
        if (!speculateIpWithPhoneIp.isNullOrEmpty()) {
            speculateIpWithPhoneIp?.let {
                if (!ips.contains(it)) {
                    ips.add(it)
                }
            }
        }
        // The default goes last unless one of the candidates already equals it.
        if (!ips.contains(DEFAULT_DEV_IP)) {
            ips.add(DEFAULT_DEV_IP)
        }
        return ips
    }

    /**
     * 根据类型获取对应的ip
     * @param ipType Int
     * @return String?
     */
    fun getDevIp(ipType: Int): String? {
        // Unlike getDevIp(), this returns the stored value as is, so a null or empty candidate
        // comes back unchanged. Unknown codes give null.
        return when (ipType) {
            IP_TYPE_GATEWAY -> {
                gatewayAddress
            }

            IP_TYPE_DHCP_SERVER -> {
                dhcpServerIp
            }

            IP_TYPE_SPECULATE_IP -> {
                speculateIpWithPhoneIp
            }

            IP_TYPE_DEFAULT -> {
                DEFAULT_DEV_IP
            }

            else -> {
                null
            }
        }
    }

    /**
     * 获取地址
     * @return String?
     */
    fun getDevIp(): String? {
        // An empty string counts as missing and falls through to the next candidate.
        return when {
            !gatewayAddress.isNullOrEmpty() -> {
                gatewayAddress
            }
            !dhcpServerIp.isNullOrEmpty() -> {
                dhcpServerIp
            }

            !speculateIpWithPhoneIp.isNullOrEmpty() -> {
                speculateIpWithPhoneIp
            }
            else -> {
                DEFAULT_DEV_IP
            }
        }
    }


}
