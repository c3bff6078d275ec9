/*
 * Opens one camera through the legacy Camera API, runs its preview into an offscreen
 * SurfaceTexture and hands each preview frame to every registered IAVSender as an AVData with
 * width, height and a millisecond pts counted from opening. Camera and texture are guarded by the
 * object lock, while the sender list is copy-on-write so frames can be delivered while senders
 * come and go. switchCamera flips the camera id and, if a camera is open, releases and reopens it.
 */
package com.landalia.p2p.videoplayer.capture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.landalia.p2p.utils.LogUtils;
import com.landalia.p2p.videoplayer.codec.AVData;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 摄像头采集：预览帧（NV21）以AVData发给所有发送者
 */
public class VideoCapture implements IVideoCapture {
    private static final String TAG = "VideoCapture";
    /**
     * Each add or remove copies the list, so sendFrame iterates a snapshot without locking.
     */
    private final List<IAVSender> mAVSenderList = new CopyOnWriteArrayList<>();
    private final String mSavePreviewPath;
    private Camera mCamera;
    private SurfaceTexture mPreviewTexture;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Reset on every open, so pts restarts at 0 after a camera switch.
     */
    private long mStartTime;

    public VideoCapture(String savePreviewPath) {
        mSavePreviewPath = savePreviewPath;
    }

    @Override
    public void addAVSender(@NonNull IAVSender avSender) {
        if (!mAVSenderList.contains(avSender)) {
            mAVSenderList.add(avSender);
        }
    }

    @Override
    public void removeAVSender(@NonNull IAVSender avSender) {
        mAVSenderList.remove(avSender);
    }

    @Override
    public synchronized void openCamera(Context context, Surface surface) {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            // An offscreen texture gives the preview a target without any visible view.
            mPreviewTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mPreviewTexture);
            mStartTime = System.currentTimeMillis();
            mCamera.setPreviewCallback((data, camera) -> sendFrame(data, camera));
            mCamera.startPreview();
            LogUtils.i(TAG, "openCamera id:" + mCameraId + " savePreviewPath:" + mSavePreviewPath);
        } catch (Exception e) {
            LogUtils.e(TAG, "openCamera failure:" + e.getMessage());
            // Releasing undoes a half-finished open, leaving mCamera null so openCamera can be
            // tried again.
            release();
        }
    }

    private void sendFrame(byte[] data, Camera camera) {
        if (data == null || mAVSenderList.isEmpty()) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        AVData avData = new AVData();
        // The array is wrapped, not copied, so every sender gets the same AVData and the same
        // bytes.
        avData.setData(ByteBuffer.wrap(data));
        avData.setSize(data.length);
        avData.setWidth(size.width);
        avData.setHeight(size.height);
        avData.setPts(System.currentTimeMillis() - mStartTime);
        for (IAVSender sender : mAVSenderList) {
            // Rewinding before each sender keeps one that reads the buffer from leaving it at the
            // end for the next.
            avData.getData().position(0);
            sender.sendVideoData(avData);
        }
    }

    @Override
    public void switchCamera(Context context) {
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // When no camera is open only the id changes, and the next openCamera uses it.
        if (mCamera != null) {
            release();
            openCamera(context, null);
        }
    }

    @Override
    public synchronized boolean isCameraOpen() {
        return mCamera != null;
    }

    @Override
    public synchronized void startPreview(Surface surface) {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public synchronized void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    @Override
    public synchronized void release() {
        if (mCamera != null) {
            // Clearing the callback first stops sendFrame from running against a camera being torn
            // down.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mPreviewTexture != null) {
            mPreviewTexture.release();
            mPreviewTexture = null;
        }
    }
}
