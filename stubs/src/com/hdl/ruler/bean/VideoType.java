/*
 * Stand-in for the ruler view library's VideoType (com.hdl.ruler.bean), which is not served.
 * Called members only: the kinds of recorded video a span of the time ruler stands for.
 */
package com.hdl.ruler.bean;

public enum VideoType {
    VIDEO_DEFAULT,
    VIDEO_MD,
    VIDEO_PIR,
    VIDEO_BODYDETECT,
    VIDEO_FORCE,
    VIDEO_DOORBELL
}
