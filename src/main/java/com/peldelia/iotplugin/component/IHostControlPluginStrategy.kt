package com.peldelia.iotplugin.component

/**
 * @description App控制插件的接口
 */
interface IHostControlPluginStrategy {
}
