/*
 * Holds the process-wide HTTP mode, which starts as RELEASE.
 */
package com.landalia.compo_api_shared.constants

import com.cydara.entity.HttpMode

object AppConfig {
    /**
     * Java sees this as a plain static field, without a getter or setter.
     */
    @JvmField
    var httpMode: HttpMode = HttpMode.RELEASE
}
