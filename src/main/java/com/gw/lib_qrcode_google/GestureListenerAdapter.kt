package com.gw.lib_qrcode_google

import android.view.GestureDetector

/**
 * 手势监听的基类
 */
abstract class GestureListenerAdapter : GestureDetector.OnGestureListener
