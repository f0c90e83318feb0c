/*
 * Stand-in for com.google.android.cameraview.CameraView (Google's CameraView sample, never
 * published to a registry). A device stand-in: there is no camera here, so the preview is a plain
 * grey frame and takePicture() hands the callbacks a small generated JPEG (a card with a skin-toned face
 * on it, which stubs.device.FaceEngine finds), so that the project's
 * camera screens run. Only the members the project calls are present.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** Width and height of the generated picture (4:3, like a camera frame). */
    private static final int PICTURE_WIDTH = 640;
    private static final int PICTURE_HEIGHT = 480;

    /** Receives camera events; every method does nothing unless overridden. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Opens the camera and tells the callbacks; does nothing when it is open already. */
    public void start() {
        if (opened) {
            return;
        }
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    /** Closes the camera and tells the callbacks; does nothing when it is closed. */
    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Takes a picture while the camera is open: the callbacks get a generated JPEG. Like the real
     * view, nothing happens while the camera is closed.
     */
    public void takePicture() {
        if (!opened) {
            return;
        }
        byte[] jpeg = generatePicture();
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onPictureTaken(this, jpeg);
        }
    }

    private static byte[] generatePicture() {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(PICTURE_WIDTH / 8f, PICTURE_HEIGHT / 6f,
                PICTURE_WIDTH * 7 / 8f, PICTURE_HEIGHT * 5 / 6f, paint);
        paint.setColor(Color.rgb(232, 201, 168));
        canvas.drawCircle(PICTURE_WIDTH / 4f, PICTURE_HEIGHT / 2f, PICTURE_HEIGHT / 6f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
