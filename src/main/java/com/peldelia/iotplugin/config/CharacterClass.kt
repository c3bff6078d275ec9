/*
 * Holds a compile-time text constant reported after configuration is saved.
 */
package com.peldelia.iotplugin.config

object CharacterClass {
    /**
     * 配置成功
     */
    const val CONFIG_SAVE_SUCCESS = "配置保存成功，重启应用后生效"
}
