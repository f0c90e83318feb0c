/*
 * Stand-in for com.liveness.face_detection.GraphicOverlay (a face-liveness SDK, not served
 * here): the view the SDK draws detection results on. A device stand-in: there is no detection
 * here, so it stays empty.
 */
package com.liveness.face_detection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
