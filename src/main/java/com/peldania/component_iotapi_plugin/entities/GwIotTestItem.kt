/*
 * Defines a closed set of test entries, each a singleton with an id, a fixed display label and a
 * factory for its screen. Only GwIotPlayer builds a fragment, and every other entry returns null,
 * so callers must handle a null fragment for those choices.
 */
package com.peldania.component_iotapi_plugin.entities

import androidx.fragment.app.Fragment
import com.peldania.component_iotapi_plugin.test.fragments.gwiot_player.TestGwIotPlayerFragment
import java.util.UUID

sealed interface GwIotTestItem {
    /**
     * Each entry assigns a random UUID once, when the object is first initialised. It stays fixed
     * for the process but differs on the next launch, so a stored id won't match after a restart.
     */
    val id: String
    val name: String
    /**
     * Returns a new fragment on each call where the entry has a screen. Null means the entry has
     * no fragment of its own.
     */
    fun createFragment(): Fragment?


    data object GwIotPlayer : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "测试GwIot播放器"

        override fun createFragment(): Fragment? {
            return TestGwIotPlayerFragment()
        }

    }

    /**
     * Being a data object, its toString is just the object name, for example FeedbackWithUI. The
     * user-facing label comes from name instead.
     */
    data object FeedbackWithUI : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "问题域反馈(带UI)"

        override fun createFragment(): Fragment? {
            return null
        }

    }

    data object FeedbackWithOutUI : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "问题域反馈(不带UI)"

        override fun createFragment(): Fragment? {
            return null
        }

    }

    data object AnalysisQRCode : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "解析二维码"

        override fun createFragment(): Fragment? {
            return null
        }

    }

    data object ScanQRCode : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "扫描二维码"

        override fun createFragment(): Fragment? {
            return null
        }

    }

    data object SmartGuard : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "测试智能守护"

        override fun createFragment(): Fragment? {
            return null
        }

    }
    data object BIGVIP : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "大会员"
        override fun createFragment(): Fragment? {
            return null
        }
    }
    data object BIGVIP_CUSTOMURL : GwIotTestItem {
        override val id: String = UUID.randomUUID().toString()
        override val name: String
            get() = "大会员固定URL"
        override fun createFragment(): Fragment? {
            return null
        }
    }

}
