/*
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions (Firebase ML
 * Kit vision, not served here): the detector settings; the stand-in detector reads none of them.
 */
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFaceDetectorOptions {

    public static final int FAST = 1;
    public static final int NO_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 1;

    final int performanceMode;
    final int landmarkMode;
    final int classificationMode;
    final int contourMode;

    FirebaseVisionFaceDetectorOptions(int performanceMode, int landmarkMode, int classificationMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
        this.contourMode = contourMode;
    }

    public static class Builder {
        private int performanceMode = FAST;
        private int landmarkMode = NO_LANDMARKS;
        private int classificationMode = NO_CLASSIFICATIONS;
        private int contourMode = 1;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            contourMode = mode;
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(performanceMode, landmarkMode, classificationMode, contourMode);
        }
    }
}
