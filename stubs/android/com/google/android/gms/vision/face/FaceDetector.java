/*
 * Stand-in for com.google.android.gms.vision.face.FaceDetector (play-services-vision is not
 * served here): finds the faces in a frame with the platform's android.media.FaceDetector, which
 * needs an RGB_565 bitmap of even width.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {
    private static final int MAX_FACES = 10;

    private FaceDetector() {
    }

    public SparseArray<Face> detect(Frame frame) {
        Bitmap source = frame.getBitmap();
        int width = source.getWidth() & ~1;
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, source.getHeight()).copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        SparseArray<Face> faces = new SparseArray<>();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            // A face box is about two eye distances wide and a little taller.
            faces.append(i, new Face(new PointF(mid.x - eyes, mid.y - eyes), 2 * eyes, 2.5f * eyes));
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
