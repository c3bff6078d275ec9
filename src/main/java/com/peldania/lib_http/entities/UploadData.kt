/*
 * Carries an optional resId that can change later and implements IJsonEntity.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class UploadData(
    var resId: String? = null,
) : IJsonEntity
