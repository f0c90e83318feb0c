/*
 * Stand-in for com.liveness.face_detection.CameraSourcePreview (a face-liveness SDK, not served
 * here): the view group that shows a camera source's preview. A device stand-in: there is no
 * camera, so it shows a plain dark frame while the source runs.
 */
package com.liveness.face_detection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {
    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the source and shows its preview; a null source stops the preview. */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        if (cameraSource == null) {
            stop();
            return;
        }
        this.cameraSource = cameraSource;
        cameraSource.start();
        setBackgroundColor(Color.DKGRAY);
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }
}
