/*
 * Holds the WeChat app id, secret and pay id. It can only be created through the Builder, because
 * the constructor is private, and each builder setter returns the builder so calls can be chained.
 */
package com.landalia.impl_third.entity

/**
 * 功能描述: 微信配置实体类
 */
class WeChatConfig private constructor(builder: Builder) {
    var appId: String? = builder.appId
    var appSecret: String? = builder.appSecret
    var appPayId: String? = builder.appPayId

    class Builder {
        var appId: String? = null
        var appSecret: String? = null
        var appPayId: String? = null

        constructor()

        fun appId(appId: String?): Builder {
            this.appId = appId
            return this
        }

        fun appSecret(appSecret: String?): Builder {
            this.appSecret = appSecret
            return this
        }

        fun appPayId(appPayId: String?): Builder {
            this.appPayId = appPayId
            return this
        }

        /**
         * Each call creates a new config from the builder's current values; changing the builder
         * afterwards leaves built configs untouched.
         */
        fun build(): WeChatConfig {
            return WeChatConfig(this)

        }
    }
}
