/*
 * JSON entity with nullable title, content and redirect URL fields, each null until set.
 */
package com.landalia.api_operation.promotion.float_window.entity

import com.landalia.lib_json_kit.IJsonEntity

class ListIconBean : IJsonEntity {
    var title: String? = null
    var content: String? = null
    var redirectUrl: String? = null
}
