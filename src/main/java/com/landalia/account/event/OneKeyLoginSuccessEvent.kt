/*
 * Carries a single mutable success flag as a JSON entity.
 */
package com.landalia.account.event

import com.landalia.lib_json_kit.IJsonEntity

class OneKeyLoginSuccessEvent(var success: Boolean) : IJsonEntity
