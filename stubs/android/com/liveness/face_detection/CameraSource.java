/*
 * Stand-in for the camera source of the face-liveness SDK (not served here), the thing a
 * CameraSourcePreview starts: the project's FaceProcessor is one. A device stand-in: there is no
 * camera here, so starting it only records that it runs; FaceProcessor makes its own placeholder
 * frames.
 */
package com.liveness.face_detection;

import java.io.IOException;

public class CameraSource {
    private boolean running;
    private boolean released;

    /** Starts the camera; fails once the source has been released. */
    public void start() throws IOException {
        if (released) {
            throw new IOException("the camera source has been released");
        }
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        released = true;
    }
}
