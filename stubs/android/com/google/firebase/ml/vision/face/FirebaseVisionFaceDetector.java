/*
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector (Firebase ML Kit
 * vision, not served here). An engine stand-in: a picture holds one face when
 * stubs.device.FaceEngine finds one in it, none otherwise; the answer comes as a finished Task.
 */
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

import stubs.device.FaceEngine;

public class FirebaseVisionFaceDetector implements Closeable {

    private final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        if (!FaceEngine.hasFace(image.getBitmap())) {
            return Tasks.forResult(Collections.<FirebaseVisionFace>emptyList());
        }
        Rect whole = new Rect(0, 0, image.getBitmap().getWidth(), image.getBitmap().getHeight());
        return Tasks.forResult(Collections.singletonList(new FirebaseVisionFace(whole)));
    }

    @Override
    public void close() {
    }
}
