/*
 * Lists pixel formats whose int id is simply the declaration position, from AV_PIX_FMT_YUV420P at
 * 0 to AV_PIX_FMT_NV21 at 24, so reordering entries changes every later id.
 */
package com.gw.player.constants

enum class AVPixelFormat {
    AV_PIX_FMT_YUV420P,
    AV_PIX_FMT_YUYV422,
    AV_PIX_FMT_RGB24,
    AV_PIX_FMT_BGR24,
    AV_PIX_FMT_YUV422P,
    AV_PIX_FMT_YUV444P,
    AV_PIX_FMT_YUV410P,
    AV_PIX_FMT_YUV411P,
    AV_PIX_FMT_GRAY8,
    AV_PIX_FMT_MONOWHITE,
    AV_PIX_FMT_MONOBLACK,
    AV_PIX_FMT_PAL8,
    AV_PIX_FMT_YUVJ420P,
    AV_PIX_FMT_YUVJ422P,
    AV_PIX_FMT_YUVJ444P,
    AV_PIX_FMT_UYVY422,
    AV_PIX_FMT_UYYVYY411,
    AV_PIX_FMT_BGR8,
    AV_PIX_FMT_BGR4,
    AV_PIX_FMT_BGR4_BYTE,
    AV_PIX_FMT_RGB8,
    AV_PIX_FMT_RGB4,
    AV_PIX_FMT_RGB4_BYTE,
    AV_PIX_FMT_NV12,
    AV_PIX_FMT_NV21;


    companion object {

        /**
         * Scans the entries for a matching ordinal, so transform(23) yields AV_PIX_FMT_NV12;
         * negative values and values above 24 fall back to AV_PIX_FMT_YUV420P.
         */
        fun transform(value: Int): AVPixelFormat {
            for (format in AVPixelFormat.values()) {
                if (format.ordinal == value) {
                    return format
                }
            }
            return AV_PIX_FMT_YUV420P
        }
    }
}
