/*
 * Stand-in for Firebase ML Kit's on-device text recognizer. An engine stand-in: there is no
 * recognition model here, so a readable image (a bitmap that is there and not recycled) yields
 * no text, and the app's OCR step falls back to the retailer typing the fields; a missing image
 * fails the task as the engine does.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (image == null || image.getBitmap() == null || image.getBitmap().isRecycled()) {
            return Tasks.forException(new IllegalArgumentException("No image to read"));
        }
        return Tasks.forResult(new FirebaseVisionText(""));
    }
}
