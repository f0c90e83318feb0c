/*
 * Stand-in for com.google.firebase.ml.vision.FirebaseVision (Firebase ML Kit vision, served only
 * from Google's repository). An engine stand-in: its face detector finds faces the plain way
 * (stubs.device.FaceEngine); its on-device text recognizer has no recognition model (see
 * text.FirebaseVisionTextRecognizer). Only the members the project calls are present.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionFaceDetector getVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        return new FirebaseVisionFaceDetector(options);
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
