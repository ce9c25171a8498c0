package com.heartrate.app.core.util;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.pelrolor.yvx.snf.view.CircleCameraPreview;

import java.io.IOException;
import java.util.List;

/**
 * Back camera of the measurement screen (android.hardware.Camera): NV21 preview frames in the
 * round preview, with the flash as a torch so the finger on the lens is lit. The camera is opened
 * on the first startPreview(); after release() every call does nothing.
 */
@SuppressWarnings("deprecation")
public class CameraHelper {
    private static final String TAG = "CameraHelper";

    /** Receives each preview frame (NV21) with the preview size. */
    public interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private final CircleCameraPreview preview;
    private Camera camera;
    private PreviewFrameCallback frameCallback;
    private int previewWidth;
    private int previewHeight;
    private boolean released;

    /**
     * frameCallback is read once, so the null check and the call see the same receiver; the size
     * is the one fixed in openCamera.
     */
    private final Camera.PreviewCallback cameraCallback = (data, cam) -> {
        PreviewFrameCallback callback = frameCallback;
        if (callback != null && data != null) {
            callback.onPreviewFrame(data, previewWidth, previewHeight);
        }
    };

    /** The preview's holder becomes the camera's display (activity: the screen it serves). */
    public CameraHelper(Activity activity, CircleCameraPreview preview) {
        this.preview = preview;
        // A surface that appears after the preview started is attached when it is created.
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // With no camera yet there is nothing to attach; startPreview sets the display
                // itself once it opens.
                if (camera != null) {
                    setDisplay();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /** Sets (or with null clears) the frame receiver; it may be set before the camera opens. */
    public void setPreviewCallback(PreviewFrameCallback callback) {
        // Kept while the camera is closed; startPreview installs it after opening.
        frameCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback == null ? null : cameraCallback);
        }
    }

    /** Opens the camera if needed, turns the torch on and starts the preview. */
    public void startPreview() {
        // After release nothing reopens the camera. A failed open leaves camera null, so the next
        // call tries again.
        if (released || (camera == null && !openCamera())) {
            return;
        }
        // Display, frame callback and torch are set before the preview starts, so the first frames
        // are already lit and delivered.
        setDisplay();
        camera.setPreviewCallback(frameCallback == null ? null : cameraCallback);
        openFlashLight();
        // A start failure is only logged; the camera stays open with the torch on until release().
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            Log.e(TAG, "startPreview failed", e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void openFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** Turns the torch off and frees the camera; the helper cannot be used again. */
    public void release() {
        // Set first, so even a helper whose camera never opened refuses later startPreview calls.
        released = true;
        if (camera == null) {
            return;
        }
        // Torch off while the camera is still open; setFlashMode does nothing once camera is null.
        closeFlashLight();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private boolean openCamera() {
        // Falls back to camera 0 when no back-facing camera is listed.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open camera " + id, e);
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        // The smallest preview size is plenty for an average colour and keeps each frame cheap.
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size smallest = sizes.get(0);
            for (Camera.Size size : sizes) {
                if (size.width * size.height < smallest.width * smallest.height) smallest = size;
            }
            parameters.setPreviewSize(smallest.width, smallest.height);
        }
        camera.setParameters(parameters);
        // Read back after setParameters, so the reported frame size is the one the camera
        // accepted.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        return true;
    }

    private void setDisplay() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay failed", e);
        }
    }

    /** Sets the flash mode if the camera is open and supports it. */
    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A camera without a flash gives null or a list without the mode; then nothing
            // changes.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "flash mode " + mode + " failed", e);
        }
    }
}
