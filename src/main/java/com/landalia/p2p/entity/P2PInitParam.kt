/*
 * Gathers the integer and byte-array values used to initialise P2P, and creates them through
 * Builder because the constructor is private. Each Builder setter stores one value and returns the
 * builder for chaining. build() copies all stored values into a new instance, so two build() calls
 * yield separate objects that share the same array references. Values never set stay 0 or null.
 * The properties are public vars, so callers can still change them after building.
 */
package com.landalia.p2p.entity

import java.util.Arrays

class P2PInitParam private constructor() {
    var userId = 0
    var customerID: IntArray? = null
    var password = 0
    var sessionId1 = 0
    var sessionId2 = 0
    var code1 = 0
    var code2 = 0
    var hostName: ByteArray? = null
    /**
     * Arrays.toString prints the array contents instead of identity hashes, and prints "null" for
     * an unset array.
     */
    override fun toString(): String {
        return "P2PInitParam{" +
                "userId=" + userId +
                ", customerID=" + Arrays.toString(customerID) +
                ", password=" + password +
                ", sessionId1=" + sessionId1 +
                ", sessionId2=" + sessionId2 +
                ", code1=" + code1 +
                ", code2=" + code2 +
                ", hostName=" + Arrays.toString(hostName) +
                '}'
    }

    class Builder {
        private var mUserId = 0
        private var mCustomerID: IntArray? = null
        private var mPassword = 0
        private var mSessionId1 = 0
        private var mSessionId2 = 0
        private var mCode1 = 0
        private var mCode2 = 0
        private var mHostName: ByteArray? = null
        fun setUserId(userId: Int): Builder {
            mUserId = userId
            return this
        }

        /**
         * Keeps a reference to the caller's array rather than a copy, so later edits to it show up
         * in every built instance.
         */
        fun setCustomerID(customerID: IntArray): Builder {
            mCustomerID = customerID
            return this
        }

        fun setPassword(password: Int): Builder {
            mPassword = password
            return this
        }

        fun setSessionId1(sessionId1: Int): Builder {
            mSessionId1 = sessionId1
            return this
        }

        fun setSessionId2(sessionId2: Int): Builder {
            mSessionId2 = sessionId2
            return this
        }

        fun setCode1(code1: Int): Builder {
            mCode1 = code1
            return this
        }

        fun setCode2(code2: Int): Builder {
            mCode2 = code2
            return this
        }

        /**
         * Unlike setCustomerID this accepts null, which clears a host name set earlier.
         */
        fun setHostName(hostName: ByteArray?): Builder {
            mHostName = hostName
            return this
        }

        fun build(): P2PInitParam {
            val p2PInitParam = P2PInitParam()
            p2PInitParam.hostName = mHostName
            p2PInitParam.userId = mUserId
            p2PInitParam.customerID = mCustomerID
            p2PInitParam.password = mPassword
            p2PInitParam.sessionId1 = mSessionId1
            p2PInitParam.sessionId2 = mSessionId2
            p2PInitParam.code1 = mCode1
            p2PInitParam.code2 = mCode2
            return p2PInitParam
        }
    }
}
