/*
 * Stand-in for com.google.android.gms.vision.face.FaceDetector (play-services-vision is not
 * served here). The face engine is the project's engine stand-in, stubs.device.FaceEngine (a
 * patch of skin-toned pixels, which the camera stand-ins' pictures carry); it tells whether a
 * face is there, not where, so a found face spans the frame.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import stubs.device.FaceEngine;

public class FaceDetector {

    private FaceDetector() {
    }

    public SparseArray<Face> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        SparseArray<Face> faces = new SparseArray<>();
        if (FaceEngine.hasFace(bitmap)) {
            faces.append(0, new Face(new PointF(0f, 0f), bitmap.getWidth(), bitmap.getHeight()));
        }
        return faces;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
