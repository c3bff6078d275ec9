package com.raltara.GWAdSDK

class RaltaraAdType {
    companion object {
        /**
         * The value argument is never read; each call returns a new RaltaraAdType.
         */
        fun getAdType(value: Int): Any {
            return RaltaraAdType()
        }
    }
}
