/*
 * Callbacks by which a layer above the player asks its host to hide or show controls, send PTZ
 * commands, zoom, change zoom progress or definition, and switch panorama mode.
 */
package com.landalia.impl_monitor.ui.fragment

interface IPlayerUpperLayerCallback {

    /**
     * 需要隐藏控制UI的回调
     */
    fun onHideControl()

    /**
     * 需要展示控制UI的回调
     */
    fun onShowControl()

    /**
     * PTZ相关控制回调
     */
    fun onPtzControl(control: Int, data: ByteArray?)

    /**
     * 放大视频视图回调
     */
    fun onZoomAdd()

    /**
     * 缩小视频视图回调
     */
    fun onZoomReduce()

    /**
     * 改变ZoomProgress回调
     */
    fun onZoomChange(progress: Int)

    /**
     * definition值修改回调
     */
    fun onDefinitionChange(definition: Int)

    /**
     * 切换全景模式
     */
    fun onPanoramaModeSelected(panoramaMode: Int)

}
