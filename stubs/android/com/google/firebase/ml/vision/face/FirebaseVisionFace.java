/*
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFace (Firebase ML Kit vision, not
 * served here): one face found in a picture.
 */
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

public class FirebaseVisionFace {

    private final Rect boundingBox;

    public FirebaseVisionFace(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
