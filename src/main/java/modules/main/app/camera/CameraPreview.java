/*
 * Picks a camera id at construction. Once the camera field holds an open Camera, it chooses the
 * supported preview size nearest the requested one and sizes the surface buffer to it.
 * getPreviewSize needs camera set, and configure needs previewSize set.
 */
package modules.main.app.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.milolive.social.view.MeSurfaceView;

/**
 * The self preview of the match screen on the legacy camera: the front camera (else the first),
 * shown in a surface of previewWidth x previewHeight px at the supported size closest to it.
 */
public class CameraPreview {
    public Camera camera;
    public int cameraId;
    public final int previewWidth;
    public final int previewHeight;
    public Camera.Size previewSize;
    public boolean configured;
    public final SurfaceHolder holder;
    public final MeSurfaceView surfaceView;

    public CameraPreview(SurfaceHolder holder, MeSurfaceView surfaceView, int previewWidth, int previewHeight) {
        this.holder = holder;
        this.surfaceView = surfaceView;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Every camera is checked and each front-facing one overwrites cameraId, so the last front
        // camera wins; with none, cameraId keeps its default 0.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = id;
            }
        }
    }

    /**
     * The supported preview size closest to width x height; the preview is turned 90 degrees, so
     * the camera's width is compared with the height asked for.
     */
    public Camera.Size getPreviewSize(int width, int height) {
        Camera.Size best = null;
        for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
            // Strict less-than keeps the earlier size on a tie; an empty size list returns null.
            if (best == null || distance(size, width, height) < distance(best, width, height)) {
                best = size;
            }
        }
        return best;
    }

    private static int distance(Camera.Size size, int width, int height) {
        // For a request of 720 x 1280, a 1280 x 720 size scores |1280-1280| + |720-720| = 0, the
        // best possible.
        return Math.abs(size.width - height) + Math.abs(size.height - width);
    }

    /** Gives the surface the (turned) preview size's buffer, so the image is not stretched. */
    public void configure() {
        holder.setFixedSize(previewSize.height, previewSize.width);
    }
}
