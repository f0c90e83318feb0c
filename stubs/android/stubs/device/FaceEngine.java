/*
 * Engine stand-in for the on-device face detector (an ML face-detection SDK, not served here).
 * It finds a face the plain way: a connected-looking patch of skin-toned pixels (red over green
 * over blue, neither too dark nor washed out) covering at least a fiftieth of the image, sampled
 * on a 4-pixel grid. The camera stand-ins' pictures carry such a patch (the face on the card,
 * the face in front of the camera); a blank or grey image has none.
 */
package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class FaceEngine {

    private static final int STEP = 4;

    private FaceEngine() {
    }

    /** Whether [image] shows a face. */
    public static boolean hasFace(Bitmap image) {
        if (image == null || image.getWidth() == 0 || image.getHeight() == 0) return false;
        int samples = 0;
        int skin = 0;
        for (int y = 0; y < image.getHeight(); y += STEP) {
            for (int x = 0; x < image.getWidth(); x += STEP) {
                samples++;
                if (isSkin(image.getPixel(x, y))) skin++;
            }
        }
        return skin * 50 >= samples;
    }

    static boolean isSkin(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        return r > 95 && g > 40 && b > 20 && r > g && g > b && r - b >= 20 && r < 250;
    }
}
