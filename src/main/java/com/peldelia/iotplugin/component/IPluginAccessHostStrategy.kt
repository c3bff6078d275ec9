package com.peldelia.iotplugin.component

/**
 * @description 插件与App通信的接口
 */
interface IPluginAccessHostStrategy {
}
