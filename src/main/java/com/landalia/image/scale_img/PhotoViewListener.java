package com.landalia.image.scale_img;

/**
 * Taps on a photo page of the viewer.
 */
public interface PhotoViewListener {
    void onPhotoClicked();
}
