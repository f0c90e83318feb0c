/*
 * Tests the two picture steps under Robolectric: the face check through FacePresenter and the save
 * through SaveBitmapPresenter, both built on one BitmapUtil and ThreadService. Each view callback
 * is recorded as a string in a list, and the test asserts the order of those strings. Work runs
 * off the main thread and reports back through the main looper. So every call is followed by
 * await, which lets the posted callback arrive before the next call starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.co.fensalia.android.dtacone.facedector.FaceDetectorFactory;
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection;
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;

/** The picture steps of a registration: the face check on a photo and saving a photo or signature. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationImageStepsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BitmapUtil bitmapUtil = new BitmapUtil(app);
    private final ThreadService threadService = new ThreadService();

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper each round so
     * that posted callbacks run. It returns quietly on timeout, so a lost callback shows up as a
     * failed list assertion instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A 120 by 160 bitmap filled with one colour. The expected outcomes show that the grey one
     * gives no face and the skin-tone one is detected.
     */
    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void customerPhotoWithoutAFaceIsRetakenUntilTheLimitThenLeftToTheRetailer() throws Exception {
        AppConfig2 config = new AppConfig2(app);
        // Set before the presenter is built. With 1, the assertion expects the second faceless
        // photo to be handed to the retailer instead of reported as not found again.
        config.putInt("face.detected.customer", 1);
        List<String> outcomes = new ArrayList<>();
        FacePresenter presenter = new FacePresenter(bitmapUtil, new RxFaceDetection(new FaceDetectorFactory(), threadService), config,
                new RxBitmap(threadService, bitmapUtil), threadService);
        presenter.attachView(new FaceView(outcomes));

        BitmapCollection grey = new BitmapCollection("compare.jpg", picture(Color.GRAY));
        presenter.detectFace(grey);
        // Waiting for each outcome before the next detectFace keeps the three checks in order, so
        // the outcome count matches the number of calls.
        await(() -> outcomes.size() == 1);
        presenter.detectFace(grey);
        await(() -> outcomes.size() == 2);
        presenter.detectFace(new BitmapCollection("compare.jpg", picture(Color.rgb(232, 201, 168))));
        await(() -> outcomes.size() == 3);

        assertEquals(List.of("not found", "confirm by retailer", "detected"), outcomes);
    }

    @Test
    public void signatureIsSavedThenTheScreenGoesOnAndAMissingPictureIsAnError() throws Exception {
        SaveBitmapPresenter presenter = new SaveBitmapPresenter(threadService, bitmapUtil, new IdCardWatermarker(app, bitmapUtil));
        List<String> events = new ArrayList<>();
        presenter.attachView(new SaveBitmapPresenter.SaveListener() {
            @Override
            public void onBitmapSaved() {
                events.add("saved");
            }

            @Override
            public void showError(String message) {
                events.add("error");
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });

        presenter.saveBitmap(new BitmapCollection("signature.jpg", picture(Color.WHITE)));
        await(() -> events.size() == 1);
        // No bitmap at all: an error is expected and no file should be written under this name.
        presenter.saveBitmap(new BitmapCollection("signature_pure.png", null));
        await(() -> events.size() == 2);

        assertEquals(List.of("saved", "error"), events);
        // getImage resolves the file by name. The signature must exist as a file, and the failed
        // save must leave nothing behind.
        assertTrue(bitmapUtil.getImage("signature.jpg").isFile());
        assertFalse(bitmapUtil.getImage("signature_pure.png").exists());
    }

    /**
     * Turns each callback into a label. onDismiss and onAction record nothing because the tests
     * never expect them.
     */
    private static class FaceView implements FacePresenter.FaceView {
        private final List<String> outcomes;

        FaceView(List<String> outcomes) {
            this.outcomes = outcomes;
        }

        @Override
        public void showDetected() {
            outcomes.add("detected");
        }

        @Override
        public void showConfirmByRtr() {
            outcomes.add("confirm by retailer");
        }

        @Override
        public void showNotFound() {
            outcomes.add("not found");
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onAction() {
        }
    }
}
