/*
 * Models the permission items in a list. Each item carries image and text resource IDs, the
 * Android permission strings it covers and a checked flag. The class is sealed to three kinds, so
 * a when over them can be exhaustive.
 */
package com.gw.cp_config_net.api.interfaces

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Properties are open so that each data subclass can override them, and its equals, copy and
 * toString then cover the same values the superclass receives.
 */
sealed class PermissinItemBean(
    @param:DrawableRes
    open val imgId: Int,
    @StringRes
    open val titleId: Int,
    @StringRes
    open val descId: Int,
    open val permissions: List<String>,
    open val checked: Boolean,
) {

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

    //本地服务权限项，没有对应的权限列表
    data class LocalService(
        @DrawableRes override val imgId: Int,
        @StringRes override val titleId: Int,
        @StringRes override val descId: Int,
        override val checked: Boolean
    ) : PermissinItemBean(imgId, titleId, descId, emptyList(), checked)
}
