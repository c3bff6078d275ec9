/*
 * Carries a Google sign-in outcome: a required success flag plus optional account fields and error
 * text, each nullable field defaulting to null.
 */
package com.landalia.impl_third.login.entity

import android.net.Uri
import com.landalia.lib_json_kit.IJsonEntity

data class GoogleLoginResult(
    val success: Boolean,
    val idToken: String? = null,
    val id: String? = null,
    val displayName: String? = null,
    val givenName: String? = null,
    val phoneNumber: String? = null,
    val profilePictureUri: Uri? = null,
    val error: String? = null
): IJsonEntity
