/*
 * Singleton that delegates every interface call to one IoTVideoInnerInitializer instance.
 */
package com.landalia.iotvideo.init

object IoTVideoInitializer  : IIoTVideoInitializer by IoTVideoInnerInitializer()
