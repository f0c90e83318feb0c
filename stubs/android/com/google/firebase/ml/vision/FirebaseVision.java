/*
 * Stand-in for Firebase ML Kit's FirebaseVision (firebase-ml-vision, served only from Google's
 * repository): the entry point the OCR step takes its on-device text recognizer from. An engine
 * stand-in: see FirebaseVisionTextRecognizer.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
