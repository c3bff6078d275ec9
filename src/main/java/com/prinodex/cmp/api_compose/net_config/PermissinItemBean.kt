/*
 * Models the rows of a permission list as a sealed type, so a `when` over it must handle all three
 * kinds. Each row holds icon, title and description resource ids, the permission strings it covers
 * and a checked flag.
 */
package com.prinodex.cmp.api_compose.net_config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Properties are open so the data subclasses can override them in their primary constructors and
 * get data-class equality and `copy`.
 */
sealed class PermissinItemBean(
    @DrawableRes open val imgId: Int,
    @StringRes open val titleId: Int,
    @StringRes open val descId: Int,
    open val permissions: List<String>,
    open val checked: Boolean,
) {
    /**
     * Takes no permissions argument and always hands the base an empty list, so this row's
     * permissions are empty.
     */
    data class LocalService(
        @DrawableRes override val imgId: Int,
        @StringRes override val titleId: Int,
        @StringRes override val descId: Int,
        override val checked: Boolean
    ) : PermissinItemBean(imgId, titleId, descId, listOf(), checked)


    data class GetLocal(
        @DrawableRes override val imgId: Int,
        @StringRes override val titleId: Int,
        @StringRes override val descId: Int,
        override val permissions: List<String>,
        override val checked: Boolean
    ) : PermissinItemBean(imgId, titleId, descId, permissions, checked)


    data class NearDevice(
        @DrawableRes override val imgId: Int,
        @StringRes override val titleId: Int,
        @StringRes override val descId: Int,
        override val permissions: List<String>,
        override val checked: Boolean
    ) : PermissinItemBean(imgId, titleId, descId, permissions, checked)
}
