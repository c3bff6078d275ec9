/*
 * Converts YUV frame data into tightly packed byte arrays. imageToByteArray copies each plane of
 * an android.media.Image row by row into one array, plane after plane, dropping row padding and
 * gaps between samples; planes after the first are read at half width and half height.
 * convertI420ToNv12 turns a buffer holding separate U and V planes after Y into one with Y
 * followed by alternating U and V bytes.
 */
package com.gw.player.kits;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public abstract class ImageConverter {

    /**
     * 按平面拷贝图像数据，去掉行尾填充和像素间隔
     */
    public static byte[] imageToByteArray(Image image) {
        byte[] data;
        int format = image.getFormat();
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Sized from the format's bits per pixel: a 4x2 image at 12 bits gives 4*2*12/8 = 12
        // bytes, that is 8 Y bytes plus 2 U and 2 V.
        data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        int offset = 0;
        // Largest row stride across all planes, so the scratch row below can hold a full row of
        // any plane.
        int maxRowStride = planes[0].getRowStride();
        for (Image.Plane plane : planes) {
            if (maxRowStride < plane.getRowStride()) {
                maxRowStride = plane.getRowStride();
            }
        }
        byte[] rowData = new byte[maxRowStride];

        for (int i = 0; i < planes.length; ++i) {
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            // Integer division drops an odd column: width 5 reads 2 chroma samples per row.
            final int w = (i == 0) ? width : width / 2;
            final int h = (i == 0) ? height : height / 2;

            for (int row = 0; row < h; ++row) {
                int bytesPerPixel = ImageFormat.getBitsPerPixel(format) / 8;
                int length;
                // When samples sit next to each other, a row is copied straight into the output
                // without the scratch buffer.
                if (pixelStride == bytesPerPixel) {
                    length = w * bytesPerPixel;
                    buffer.get(data, offset, length);
                    offset += length;
                } else {
                    // Reads up to the last sample's bytes only: with pixelStride 2, w 2 and 1 byte
                    // per sample, length is 1*2+1 = 3 and samples come from offsets 0 and 2.
                    length = (w - 1) * pixelStride + bytesPerPixel;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; ++col) {
                        data[offset] = rowData[col * pixelStride];
                        ++offset;
                    }
                }
                // Skips the padding only between rows, so the read never needs bytes after the
                // last sample of the final row.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
            // Resets the plane buffer's position so the Image can be read again after this call.
            buffer.rewind();
        }

        return data;
    }

    /**
     * I420 转 NV12
     *
     * @param src   输入码流
     * @param dst   输出nv12
     * @param w     图像宽
     * @param h     图像高
     */
    public static void convertI420ToNv12(byte[] src, byte[] dst, int w, int h) {

        // A source shorter than one full frame leaves dst untouched and returns without signalling
        // anything.
        if (src.length < w * h * 3 / 2) {
            return;
        }
        final int ySize = w * h;
        // Samples per chroma plane: for 4x2, ySize is 8 and uv is 2, so U sits at 8 and 9 and V at
        // 10 and 11.
        final int uv = w * h / 4;
        // Y分量
        System.arraycopy(src, 0, dst, 0, ySize);

        // U 分量的平面视图中的偏移量为 [nWidth*nHeight, nWidth*nHeight*5/4],
        // V 分量的平面视图中的偏移量为 [nWidth*nHeight*5/4, nWidth*nHeight*3/2).

        // UV分量在NV12中为：UVUV...
        for (int i = 0; i < uv; ++i) {

            // U 分量
            final int u = src[ySize + i];

            // V 分量
            final int v = src[ySize + uv + i];

            // Pair i lands at ySize+2i and ySize+2i+1; for 4x2 the output tail is U0, V0, U1, V1
            // at 8 to 11.
            dst[ySize + 2 * i] = (byte) u;
            dst[ySize + 2 * i + 1] = (byte) v;
        }
    }
}
