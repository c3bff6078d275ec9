package com.raltara.pano;

/**
 * Stand-in for the panorama renderer's listener (com.raltara.pano, a native GL library not
 * served here).
 */
public interface PanoListener {
    void onPanoReady();

    void onFrameReady();

    void onImageLoaded(int duration, String uri);

    void onImageSaved(int code, String uri);
}
