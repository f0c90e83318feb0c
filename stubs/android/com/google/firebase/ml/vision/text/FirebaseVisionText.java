/*
 * Stand-in for Firebase ML Kit's FirebaseVisionText: the text a recognizer read, all blocks
 * joined with line breaks.
 */
package com.google.firebase.ml.vision.text;

public class FirebaseVisionText {
    private final String text;

    public FirebaseVisionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
