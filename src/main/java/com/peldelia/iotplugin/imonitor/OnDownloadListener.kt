/*
 * Single-method callback asked to download, reporting a Boolean result through the given listener.
 */
package com.peldelia.iotplugin.imonitor

import com.fenrevo.iotvideo.utils.rxjava.IResultListener

interface OnDownloadListener {
    fun download(listener: IResultListener<Boolean>)
}
