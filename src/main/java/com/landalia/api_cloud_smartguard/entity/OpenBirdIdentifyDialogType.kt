/*
 * Lists the two kinds of bird-identify dialog that can be opened.
 */
package com.landalia.api_cloud_smartguard.entity

enum class OpenBirdIdentifyDialogType {

	IDENTIFY,

	SQUIRREL
}
